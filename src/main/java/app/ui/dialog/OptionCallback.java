package app.ui.dialog;

/** Marks a playlist callback as the one the options of its screen report to. */
public interface OptionCallback {
}
