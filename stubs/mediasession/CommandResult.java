package mediasession;

/** Stand-in for media3's SessionResult sender (renamed): a result code for a controller's command. */
public final class CommandResult {
    public final MediaSessionStub stub;
    public final int resultCode;

    public CommandResult(MediaSessionStub stub, int resultCode) {
        this.stub = stub;
        this.resultCode = resultCode;
    }
}
