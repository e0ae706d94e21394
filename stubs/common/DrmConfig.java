package common;

import java.util.UUID;

/** Stand-in for media3's MediaItem.DrmConfiguration (renamed): the DRM scheme and licence uri. */
public final class DrmConfig {
    public final UUID scheme;
    public final String licenseUri;

    public DrmConfig(UUID scheme, String licenseUri) {
        this.scheme = scheme;
        this.licenseUri = licenseUri;
    }
}
