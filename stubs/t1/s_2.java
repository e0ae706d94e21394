package t1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's controller binder proxy (obfuscated name): keeps the player infos sent to it. */
public class s_2 {
    public final List<r0_2> sent = new ArrayList<>();

    /** Sends player info to the controller (onPlayerInfoChanged). */
    public void f(int sequence, r0_2 playerInfo, boolean excludeTimeline, boolean excludeTracks, int controllerVersion) {
        sent.add(playerInfo);
    }
}
