package app.ui.dialog;

/** A SortCallback under the name the live TV screen gives it. */
public interface SortListener extends SortCallback {
}
