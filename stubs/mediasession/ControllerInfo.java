package mediasession;

/** Stand-in for media3's MediaSession.ControllerInfo (renamed): a connected controller. */
public final class ControllerInfo {
    public final String packageName;

    public ControllerInfo(String packageName) {
        this.packageName = packageName;
    }
}
