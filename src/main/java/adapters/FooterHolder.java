/*
 * Caches the title text and the action row of one footer item so binding code can reach them
 * directly. It sets no listeners or styles itself.
 */
package adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetro.rebuild.R;

public final class FooterHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout actionRow;
    public final TextView titleText;

    public FooterHolder(View v) {
        super(v);
        titleText = v.findViewById(R.id.title);
        actionRow = v.findViewById(R.id.activity_root);
    }
}
