package app.loader;

import java.io.IOException;

/** Stand-in for media3's Loader.Callback (renamed): told how each load ends. */
public interface TransferListener {
    void onLoadFinished(TransferSource source, long startMs, long endMs);

    /** The load was cancelled; released says the loader itself is being released. */
    void onTransferInit(TransferSource source, long startMs, long endMs, boolean released);

    void onLoadRetry(TransferSource source, long startMs, long endMs, int retryCount);

    LoadErrorAction onLoadError(TransferSource source, long startMs, long endMs, IOException error, int errorCount);
}
