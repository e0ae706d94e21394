/*
 * Handles the two buttons of the single-URL screen, with the branch fixed by the mode given at
 * construction. Mode 0 validates the URL and name fields and, if both hold text, starts an
 * ActivityTask in mode 0. Any other mode records "single_stream" as the source, opens
 * SingleStreamActivity and closes this screen.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welmetro.rebuild.R;
import com.welmetro.rebuild.activity.AddSingleURLActivity;
import com.welmetro.rebuild.activity.SingleStreamActivity;

import app.player2.AppUtils;

public final class AddSingleURLClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 submits the form, and any other value leaves for the stream
     * screen.
     */
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleURLClickListener(AddSingleURLActivity addSingleURLActivity, int i) {
        this.mode = i;
        this.activity = addSingleURLActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddSingleURLActivity addSingleURLActivity = activity;
                // Errors from an earlier attempt are cleared first, so only the current problems
                // are shown.
                addSingleURLActivity.urlInput.setError(null);
                addSingleURLActivity.nameInput.setError(null);
                String textUrl = addSingleURLActivity.urlInput.getText().toString();
                String textName = addSingleURLActivity.nameInput.getText().toString();

                View focusView = null;
                boolean cancel = false;

                // Both fields are checked before anything returns. When both are empty, both get
                // errors and focus goes to nameInput, because its assignment comes last.
                if (TextUtils.isEmpty(textUrl)) {
                    addSingleURLActivity.urlInput.setError(
                            AppUtils.formatMessage(addSingleURLActivity.getString(R.string.text_field_can_not_be_empty)));
                    focusView = addSingleURLActivity.urlInput;
                    cancel = true;
                }
                if (TextUtils.isEmpty(textName)) {
                    addSingleURLActivity.nameInput.setError(
                            AppUtils.formatMessage(addSingleURLActivity.getString(R.string.text_field_can_not_be_empty)));
                    focusView = addSingleURLActivity.nameInput;
                    cancel = true;
                }

                // focusView cannot be null here, because cancel is only ever set together with it.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    new ActivityTask(addSingleURLActivity, 0).start2();
                }
                return;
            default:
                AddSingleURLActivity addSingleURLActivity2 = activity;
                addSingleURLActivity2.settings.recordSource("single_stream");
                Intent intent = new Intent(addSingleURLActivity2, SingleStreamActivity.class);
                intent.setFlags(67108864);
                addSingleURLActivity2.startActivity(intent);
                // finish runs after startActivity so that this form does not stay on the back
                // stack behind SingleStreamActivity.
                addSingleURLActivity2.finish();

        }

    }
}
