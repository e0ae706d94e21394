package J0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for media3's SphericalGLSurfaceView (obfuscated name) as DeferredTask2 releases it:
 * its surface u, surface texture t, and the players' listeners n told when the surface goes.
 */
public final class k_2 {
    public Surface u;
    public SurfaceTexture t;
    public final CopyOnWriteArrayList<app.player.PlayerHolder> n = new CopyOnWriteArrayList<>();
}
