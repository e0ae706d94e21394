package com.welmetro.rebuild.activity;

import android.net.Uri;
import android.os.Bundle;

import app.content.RemoteFetchTask;
import app.database.DatabaseHelper2;
import app.database.StorageHelper;
import app.listeners.ThemeRequestHelper;
import app.player.TaskRunnable;
import app.player2.AppUtils;

import base.BaseActivity;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

/**
 * Opens an account's get.php link handed in from outside: with a user name and password the
 * account signs in on the link's server (ThemeRequestHelper kind 0 stores it and opens the main
 * screen); otherwise the link's playlist is fetched (TaskRunnable case 1).
 */
public class GetActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    public LoadingDialog progressDialog;
    public StorageHelper cacheHelper;
    public StorageHelper sharedPref;
    public DatabaseHelper2 dbHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_get;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(this);
        cacheHelper = new StorageHelper(this, 0);
        sharedPref = new StorageHelper(this, 1);
        dbHelper = new DatabaseHelper2(this);
        Uri link = getIntent().getData();
        String user = link.getQueryParameter("username");
        String pass = link.getQueryParameter("password");
        if (user != null && pass != null) {
            String server = link.getScheme() + "://" + link.getAuthority();
            new RemoteFetchTask(new ThemeRequestHelper(this, server, user, user, pass, server), server,
                    AppUtils.buildRequestParams(user, pass)).execute();
        } else {
            new TaskRunnable(this, link.toString(), link.toString(), 1).run();
        }
    }
}
