/*
 * Handles two events from CategoriesActivity. A category click passes its index to the activity's
 * loader. Selecting an item opens an EPG screen for the Category at that position, with its id and
 * name as extras.
 */
package app.listeners;

import android.content.Intent;

import com.welmetro.rebuild.activity.CategoriesActivity;
import com.welmetro.rebuild.activity.EPGOneActivity;
import com.welmetro.rebuild.activity.EPGTwoActivity;

import adapters.CategoryClickListener;
import models.Category;
import adapters.ItemSelectListener;

public final class CategoriesListener implements ItemSelectListener, CategoryClickListener {
    public final CategoriesActivity activity;

    public CategoriesListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(int index) {
        activity.loader.select(index);
    }

    @Override
    public void onItemSelected(int position) {
        Intent intent;
        // The is_theme_epg preference picks the screen. A value of 1 opens EPGOneActivity. A value
        // of 2, which is also the default when the key is unset, opens EPGTwoActivity, and so does
        // any other value.
        if (activity.itemListener.prefs.getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (activity.itemListener.prefs.getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }

        intent.putExtra("cat_id", ((Category) activity.items.get(position)).id);
        intent.putExtra("cat_name", ((Category) activity.items.get(position)).name);
        activity.startActivity(intent);
    }
}
