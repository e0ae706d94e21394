package identity;

/** Stand-in for media3's session ControllerCb (renamed): the controller a result is sent back to. */
public final class MediaIdentity {
}
