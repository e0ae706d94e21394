// Stand-in for the settings-row holder that the code names v1.m_2 (media3-ui, AAR, not on Maven Central).
package v1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A settings row of a q_2 control view: u its title and v its value (the row's TextViews), w its icon. */
public class m_2 extends RecyclerView.ViewHolder {

    public final q_2 controlView;
    public final TextView u;
    public final TextView v;
    public final ImageView w;

    public m_2(q_2 controlView, View itemView) {
        super(itemView);
        this.controlView = controlView;
        ArrayList<TextView> texts = new ArrayList<>();
        ImageView icon = null;
        ArrayList<View> queue = new ArrayList<>();
        queue.add(itemView);
        for (int i = 0; i < queue.size(); i++) {
            View view = queue.get(i);
            if (view instanceof TextView) texts.add((TextView) view);
            if (view instanceof ImageView && icon == null) icon = (ImageView) view;
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) queue.add(((ViewGroup) view).getChildAt(c));
            }
        }
        u = texts.isEmpty() ? null : texts.get(0);
        v = texts.size() < 2 ? null : texts.get(1);
        w = icon;
    }
}
