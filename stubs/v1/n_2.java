// Stand-in for the option-row holder that the code names v1.n_2 (media3-ui, AAR, not on Maven Central).
package v1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** An option row: u is its label (the row's first TextView), v its selected mark (the row's last child). */
public class n_2 extends RecyclerView.ViewHolder {

    public final TextView u;
    public final View v;

    public n_2(View itemView) {
        super(itemView);
        ViewGroup row = (ViewGroup) itemView;
        TextView label = null;
        for (int i = 0; i < row.getChildCount() && label == null; i++) {
            if (row.getChildAt(i) instanceof TextView) label = (TextView) row.getChildAt(i);
        }
        u = label;
        v = row.getChildAt(row.getChildCount() - 1);
    }
}
