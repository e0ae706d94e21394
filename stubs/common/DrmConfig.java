package common;

/** Stand-in for media3's MediaItem.DrmConfiguration (renamed): an item's DRM settings. */
public final class DrmConfig {
}
