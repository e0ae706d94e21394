/*
 * Handles catch-up category events from CatchUpActivity: selecting an item asks the activity's
 * loader to load that position, and clicking one opens CatchUpLiveActivity with the category's id
 * and name as the "cat_id" and "cat_name" extras.
 */
package app.listeners;

import android.content.Intent;

import adapters.CategoryClickListener;
import models.Category;
import adapters.ItemSelectListener;

import com.welmetro.rebuild.activity.CatchUpActivity;
import com.welmetro.rebuild.activity.CatchUpLiveActivity;

public final class CatchUpCategoryListener implements ItemSelectListener, CategoryClickListener {

    public final CatchUpActivity activity;

    public CatchUpCategoryListener(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos) {
        activity.loader.load(pos);
    }

    @Override
    public void onCategoryClick(int pos) {
        int date = CatchUpActivity.NO_FLAGS;
        Intent intent = new Intent(activity, CatchUpLiveActivity.class);
        // pos indexes activity.items, which must hold a Category at that position, or the cast
        // throws ClassCastException.
        intent.putExtra("cat_id", ((Category) activity.items.get(pos)).id);
        intent.putExtra("cat_name", ((Category) activity.items.get(pos)).name);
        activity.startActivity(intent);
    }
}
