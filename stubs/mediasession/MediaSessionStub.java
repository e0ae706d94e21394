package mediasession;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's MediaSessionStub (renamed): answers controllers; keeps what it sent. */
public final class MediaSessionStub {
    public final List<CommandResult> sent = new ArrayList<>();

    public void sendCommand(int sequence, CommandResult result, identity.MediaIdentity identity, boolean checkCommand) {
        sent.add(result);
    }
}
