package com.welmetro.rebuild.activity;

import android.os.Bundle;

import app.database.DatabaseHelper2;
import app.database.StorageHelper;

import base.BaseActivity;

import dialogs.LoadingDialog;

import com.welmetro.rebuild.R;

/**
 * Sign-in host for an account handed in from outside: ThemeRequestHelper (kind 0) stores the
 * account through its helpers and opens the main screen.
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
    }
}
