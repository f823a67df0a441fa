/*
 * Runs once per process start to set up app-wide services before any activity. It registers
 * AppForegroundTracker for activity lifecycle events, calls incrementCounter for "time_load_app",
 * and logs that count together with the "time_free_ad" preference. It then initializes
 * AudienceNetworkAds. Finally it creates a d_2 whose purchase callback g is empty and passes to
 * its c method an InAppPurchaseChecker holding the AlbumState singleton and that same client.
 */
package com.talvilin.hidepictures;

import android.app.Application;
import android.util.Log;

import app.ads.AppForegroundTracker;
import app.billing.state.AlbumState;
import app.billing.state.InAppPurchaseChecker;
import app.storage.PreferenceHelper;

import c.b.a.a.d_2;
import c.b.a.a.g;
import c.b.a.a.h;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.AudienceNetworkAds;

import java.util.List;

public class MApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppForegroundTracker());
        // Runs before the first log line, so the logged count reflects this call.
        AlbumState.getInstance().incrementCounter(getApplicationContext(), "time_load_app");
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "TimeLoadApp = " +  AlbumState.getInstance().getAppLoadCount(getApplicationContext()));
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "TimeFreeAds = " +  PreferenceHelper.getInstance().getPreferences(getApplicationContext()).getInt("time_free_ad", 0));
        AudienceNetworkAds.initialize(this);
        AlbumState albumState = AlbumState.getInstance();
        d_2 billingClient = new d_2(true, this, new h() {
            @Override
            public void g(g billingResult, List<Purchase> list) {

            }
        });
        billingClient.c(new InAppPurchaseChecker(albumState, billingClient, this));
    }

}
