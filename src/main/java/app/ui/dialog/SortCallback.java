package app.ui.dialog;

/** Called after the sort dialog stored a new order, so the list reloads. */
public interface SortCallback {
    void onRefresh();
}
