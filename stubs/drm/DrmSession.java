package drm;

/** Stand-in for media3's DefaultDrmSessionManager (renamed): a manager for one item's DRM settings. */
public final class DrmSession extends DrmSessionManager {
    public final common.DrmConfig config;

    public DrmSession(common.DrmConfig config) {
        this.config = config;
    }
}
