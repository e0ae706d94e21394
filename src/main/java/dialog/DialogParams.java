package dialog;

import android.content.DialogInterface;

/** What a DialogBuilder's dialog shows: title, message, buttons and whether it can be cancelled. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
