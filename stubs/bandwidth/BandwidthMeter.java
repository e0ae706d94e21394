package bandwidth;

/** Stand-in for media3's DefaultBandwidthMeter (renamed): the transfer listener a data source reports to. */
public final class BandwidthMeter {
    /** Bitrate estimate in bits per second; media3's start estimate, nothing is measured here. */
    public long bitrateEstimate = 1_000_000;
}
