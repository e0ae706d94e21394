package app.callbacks;

import java.util.ArrayList;

/**
 * Receives a channel list load: onStart before it, onEnd with "1" or "0" and the channels.
 */
public interface ChannelListCallback {
    void onStart();

    void onEnd(String status, ArrayList list);
}
