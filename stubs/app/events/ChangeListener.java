// Stand-in for the media library's player listener (an AAR, not on Maven Central); the code only keeps one.
package app.events;

/** A listener for changes of a player's state. */
public interface ChangeListener {
}
