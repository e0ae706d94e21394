package support;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;

import app.media.OrientationHelper;

/** Helpers of the emoji font loading: the provider lookup and waiting for a loaded result. */
public final class FontHelper {

    private FontHelper() {
    }

    /**
     * The downloadable emoji font provider for the given loader config. The app bundles no
     * downloadable emoji font loader, so none is found and the caller reports that.
     */
    public static OrientationHelper findProvider(Object config) {
        return null;
    }

    /** The value of a finished future, waiting without interruption. */
    public static Object awaitResult(ListenableFuture future) throws ExecutionException {
        return Uninterruptibles.getUninterruptibly(future);
    }
}
