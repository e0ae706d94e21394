package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

/**
 * A stored account of the users list: its name, its server and the row that takes clicks.
 */
public final class UserHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final TextView nameText;
    public final TextView urlText;

    public UserHolder(View v) {
        super(v);
        container = v.findViewById(R.id.lay_item);
        nameText = v.findViewById(R.id.txt_name);
        urlText = v.findViewById(R.id.txt_username);
    }
}
