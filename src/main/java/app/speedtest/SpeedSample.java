package app.speedtest;

import java.math.BigDecimal;

/**
 * One measurement of a speed test, in bits per second: the rate over the first half of the
 * transfer and over the second half.
 */
public final class SpeedSample {
    public final BigDecimal startSpeed;
    public final BigDecimal endSpeed;

    public SpeedSample(BigDecimal startSpeed, BigDecimal endSpeed) {
        this.startSpeed = startSpeed;
        this.endSpeed = endSpeed;
    }
}
