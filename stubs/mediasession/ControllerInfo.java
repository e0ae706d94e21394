package mediasession;

/** Stand-in for media3's MediaSession.ControllerInfo (renamed): a connected controller. */
public final class ControllerInfo {
}
