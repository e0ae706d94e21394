package d0;

import android.net.Uri;

/**
 * Stand-in for media3's MediaItem (obfuscated name; the code also calls it common.MediaRequest):
 * an id, its local configuration (uri and DRM) when it is played from a uri, and its metadata.
 */
public final class G {
    public final String id;
    public final w_2 clipping;
    public final common.MediaItemHolder localConfig;
    public final A_2 liveConfig;
    public final J_2 metadata;
    public final C_2 requestMetadata;

    public G(String id, w_2 clipping, common.MediaItemHolder localConfig, A_2 liveConfig, J_2 metadata,
             C_2 requestMetadata) {
        this.id = id;
        this.clipping = clipping;
        this.localConfig = localConfig;
        this.liveConfig = liveConfig;
        this.metadata = metadata;
        this.requestMetadata = requestMetadata;
    }

    /** An item playing uri, with no DRM (MediaItem.fromUri). */
    public static G fromUri(Uri uri) {
        return new G("", new w_2(new u_2()), new common.MediaItemHolder(uri, null), new A_2(new z_2()),
                new J_2(new I_2()), new C_2(null));
    }
}
