package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

/**
 * A found-account row of InfoAdapter mode 1: its title and the button that signs in with it.
 */
public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final View actionButton;

    public HeaderHolder(View v) {
        super(v);
        titleText = v.findViewById(R.id.title_text);
        actionButton = v.findViewById(R.id.btn_login);
    }
}
