package com.welmetro.rebuild.activity;

import android.os.Bundle;
import android.view.View;

import adapters.SelectorAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActivityActionListener;
import app.items.NotificationItem;
import app.listeners.ActivityClickListener;
import app.media.TaggedHolder;
import app.player2.AppUtils;
import app.player2.AppUtils2;

import base.BaseActivity;

import com.welmetro.rebuild.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The notifications screen that the home screens open: lists the panel's notifications (a click
 * opens NotificationsWebActivity on the one chosen); its back button closes it.
 */
public class NotificationsActivity extends BaseActivity {

    /** The notifications last loaded, which NotificationsWebActivity shows by position. */
    public static ArrayList<NotificationItem> notifications = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyRtlIfNeeded(this);
        AppUtils2.hideStatusBar(this);
        findViewById(R.id.iv_back).setOnClickListener(new ActivityClickListener(9, this));
        new Thread(this::loadNotifications).start();
    }

    /** Asks the panel for its notifications and lists them; status rows ("success") add nothing. */
    private void loadNotifications() {
        ArrayList<NotificationItem> list = new ArrayList<>();
        try {
            String json = AppUtils.postRequest(AppUtils.serverUrl("https://panel.iptv.example/api.php"),
                    new TaggedHolder(this).buildRequestBody("get_notification", "", "", "", ""));
            JSONArray rows = new JSONObject(json).getJSONArray("NEMOSOFTS_APP");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (!row.has("success")) {
                    list.add(new NotificationItem(row.optString("title"), row.optString("message"), row.optString("date")));
                }
            }
        } catch (Exception ignored) {
            // No answer lists nothing.
        }
        runOnUiThread(() -> {
            notifications = list;
            findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new SelectorAdapter(list, new ActivityActionListener(18, this), 2));
        });
    }
}
