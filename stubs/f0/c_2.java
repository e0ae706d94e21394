package f0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's CueGroup (obfuscated name): the subtitle cues shown now. */
public final class c_2 {
    public final List<Object> cues = new ArrayList<>();
}
