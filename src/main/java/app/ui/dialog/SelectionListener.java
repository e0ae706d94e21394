package app.ui.dialog;

/** Receives the value picked in a grid dialog. */
public interface SelectionListener {
    void onSelected(int value);
}
