package controls;

/** Told when a player level bar (brightness or volume) is dragged; see LevelChangeAdapter. */
public interface LevelChangeListener {
}
