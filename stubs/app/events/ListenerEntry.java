// Stand-in for the media library's listener-set entry (an AAR, not on Maven Central).
package app.events;

import gestures.LevelChangeAdapter;

/** A listener with the events collected for it since the last delivery. */
public final class ListenerEntry {

    public final Object key;
    public LevelChangeAdapter state = new LevelChangeAdapter();
    public boolean pending;
    public boolean removed;

    public ListenerEntry(Object key) {
        this.key = key;
    }
}
