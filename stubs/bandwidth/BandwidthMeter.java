package bandwidth;

/** Stand-in for media3's DefaultBandwidthMeter (renamed): the transfer listener a data source reports to; nothing is measured here. */
public final class BandwidthMeter {
}
