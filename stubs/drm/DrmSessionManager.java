package drm;

/**
 * Stand-in for media3's DrmSessionManager (renamed; PlayerSingleURLActivity called it
 * drm.DrmManager): UNSUPPORTED is the manager for items without DRM.
 */
public class DrmSessionManager {
    public static final DrmSessionManager UNSUPPORTED = new DrmSessionManager();
}
