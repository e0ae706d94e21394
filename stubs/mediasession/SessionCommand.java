package mediasession;

/** Stand-in for media3's pending session command entry (renamed): the controller it came from. */
public final class SessionCommand {
    public final identity.MediaIdentity identity;

    public SessionCommand(identity.MediaIdentity identity) {
        this.identity = identity;
    }
}
