/*
 * Launch flow that gates entry behind storage permission and the lock screen. On a first launch,
 * as reported by isFirstTimeLoadAd, it requests WRITE_EXTERNAL_STORAGE if that permission is
 * missing and shows StartFragment. On later launches, loadApp requests the permission or, once it
 * is granted, starts MAppLockActivity for request 144. A RESULT_OK for 144, or any result for 143,
 * leads to goToMainActivity, which clears the first-time flag and opens MainActivity.
 * EasyPermissions receives the permission results and calls loadApp again through
 * AfterPermissionGranted once the permission is granted; a denial closes the activity.
 */
package com.talvilin.hidepictures;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.base.BaseActivity;
import app.billing.state.AlbumState;
import app.onboarding.StartFragment;
import app.storage.MediaFileManager;
import app.storage.PreferenceHelper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.b.a.a.g;
import c.b.a.a.h;

import com.android.billingclient.api.Purchase;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.List;

public class StartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, h {
    /**
     * Used by both requestPermissions calls, so AfterPermissionGranted routes a grant back to
     * loadApp.
     */
    private static final int RC_LOAD_APP = 1143;

    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        // Later launches ask in loadApp.
        if (AlbumState.getInstance().isFirstTimeLoadAd(getApplicationContext())
                && !EasyPermissions.hasPermissions(this, requiredPermissions)) {
            // The request is made here, but loadApp below runs immediately anyway and shows
            // StartFragment without waiting for the answer.
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.request_permission_storage),
                    RC_LOAD_APP,
                    requiredPermissions);
        }
        loadApp();
    }

    @pub.devrel.easypermissions.AfterPermissionGranted(RC_LOAD_APP)
    public void loadApp() {
        // A first launch shows StartFragment whatever the permission state; later launches need
        // the permission before the lock screen opens.
        if (AlbumState.getInstance().isFirstTimeLoadAd(getApplicationContext())) {
            StartFragment fragment = new StartFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        } else {
            if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
                EasyPermissions.requestPermissions(
                        this,
                        getResources().getString(R.string.request_permission_storage),
                        RC_LOAD_APP,
                        requiredPermissions);
            } else {
                Intent intent = new Intent(this, MAppLockActivity.class);
                // Matched in onActivityResult, where only RESULT_OK continues to MainActivity.
                startActivityForResult(intent, 144);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 143 proceeds whatever resultCode it carries.
            case 143: {
                goToMainActivity();
                break;
            }
            case 144: {
                if (resultCode == RESULT_OK) {
                    goToMainActivity();
                } else {
                    // A non-OK result from the lock screen closes this activity instead of opening
                    // MainActivity.
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the callbacks below and the
        // AfterPermissionGranted call to loadApp.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void goToMainActivity() {
        // Clearing "first_time_load_ad" sends later launches down the permission and lock path in
        // loadApp.
        if (AlbumState.getInstance().isFirstTimeLoadAd(getApplicationContext())) {
            PreferenceHelper.getInstance().setBooleanPreference(getApplicationContext(), "first_time_load_ad", Boolean.FALSE);
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void g(g billingResult, List<Purchase> list) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "onPermissionsGranted");
        // The folder is created with mkdir only when it does not exist yet.
        File folder = new File(MediaFileManager.getInstance().getAppFolderPath(getApplicationContext()));
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdir();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "onPermissionsDenied");
        // Any denial ends the activity, so the flow never continues without storage access.
        finish();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "onRationaleAccepted");
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "onRationaleDenied");
    }
}
