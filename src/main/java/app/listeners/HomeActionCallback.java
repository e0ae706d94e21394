package app.listeners;

import app.ui.dialog.CancelCallback;
import app.ui.dialog.ConfirmCallback2;

import com.welmetro.rebuild.activity.UiBlackPantherActivity;

/**
 * Answers of the home menu's dialogs: the update dialog reloads live TV (7), films (5) or series
 * (6); the prompt (1) signs out as UiBlackPantherCallback does.
 */
public final class HomeActionCallback implements ConfirmCallback2, CancelCallback {
    public final UiBlackPantherActivity activity;
    public final int kind;

    public HomeActionCallback(UiBlackPantherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void runAction() {
        switch (kind) {
            case 5:
                activity.openMovies();
                break;
            case 6:
                activity.openSeries();
                break;
            default:
                activity.openLiveTv();
        }
    }

    @Override
    public void onLogout() {
        new UiBlackPantherCallback(activity, kind).onLogout();
    }
}
