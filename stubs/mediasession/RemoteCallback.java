package mediasession;

/** Stand-in for media3's session ControllerCb (renamed) a callback is sent through. */
public interface RemoteCallback {
}
