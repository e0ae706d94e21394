package app.ui.dialog;

/** Runs the action that the action dialog (DialogHelper.showActionDialog) asks to confirm. */
public interface ConfirmCallback2 {
    void runAction();
}
