package mediasession;

/** Stand-in for media3's MediaSessionImpl.RemoteControllerTask (renamed): work for one controller. */
public interface ControllerCallback {
    void execute(ControllerInfo info, RemoteCallback callback);
}
