/*
 * Main screen, with bottom navigation between the album and setting destinations, an optional
 * remote config refresh and a possible in-app review request. When useRemoteConfig is on, onCreate
 * writes the fetch settings straight into the config client's preferences and starts a fetch whose
 * outcome goes to RemoteConfigFetchListener. The nav_host_fragment's NavController is then wired
 * to both the action bar and BottomNavigationView. The review request runs only on even load
 * counts while "load_review" is false, and InAppReviewListener receives the task result. loadAds
 * installs a listener that opens AlbumDetailActivity for the album field, and onActivityResult
 * shows a toast after a successful request 145.
 */
package com.talvilin.hidepictures;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.ads.AdManagerActivity;
import app.ads.InAppReviewListener;
import app.ads.RemoteConfigFetchListener;
import app.billing.state.AlbumState;
import app.storage.PreferenceHelper;

import c.f.b.e.a.e.h;
import c.f.b.e.a.g.n;
import c.f.b.e.a.g.r;
import c.f.d.p.c_2;
import c.f.d.p.j;
import c.f.d.p.l.g;
import c.f.d.p.l.k;
import c.f.d.p.l.m;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.RemoteConfig;
import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class MainActivity extends AdManagerActivity {

    public NavController navController;

    /**
     * reviewManager is assigned only on the review path in onCreate; reviewInfo is not assigned in
     * this class.
     */
    public c.f.b.e.a.e.a_2 reviewInfo = null;
    public c.f.b.e.a.e.d_2 reviewManager = null;
    public RemoteConfig appRemoteConfig;

    public c_2 firebaseRemoteConfig;
    /**
     * Read by the ad result listener, which opens AlbumDetailActivity only when this is non-null.
     * It is not assigned in this class.
     */
    public Album album;
    public BottomNavigationView bottomNavigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adContainer = findViewById(R.id.layoutAdBanner);

        // useRemoteConfig is inherited. When it is false, firebaseRemoteConfig stays null and no
        // fetch is started.
        if (useRemoteConfig) {
            c.f.d.c_2 firebaseApp = c.f.d.c_2.b();
            firebaseApp.a();
            firebaseRemoteConfig = firebaseApp.g.a(j.class).c();

            // Enable developer mode and set the fetch settings
            long minimumFetchInterval = k.a;
            m metadataClient = firebaseRemoteConfig.h;
            long fallbackInterval;
            // The edits run while holding metadataClient.d, so they cannot interleave with other
            // code that locks the same object. Developer mode is forced on, the fetch timeout is
            // set to 60 seconds and the minimum fetch interval to k.a.
            synchronized (metadataClient.d) {
                SharedPreferences.Editor editor = metadataClient.c.edit().putBoolean("is_developer_mode_enabled", true);
                fallbackInterval = 60L;
                editor.putLong("fetch_timeout_in_seconds", 60L).putLong("minimum_fetch_interval_in_seconds", minimumFetchInterval).apply();
            }

            k fetchHandler = firebaseRemoteConfig.f;
            // Yields 0 when the developer flag reads true, and the 60-second fallbackInterval
            // otherwise.
            long fetchInterval = fetchHandler.i.c.getBoolean("is_developer_mode_enabled", false) ? 0L : fallbackInterval;
            // The fetch continues asynchronously; its outcome is delivered to
            // RemoteConfigFetchListener.
            fetchHandler.g.b().f(fetchHandler.e, new g(fetchHandler, fetchInterval))
                    .m(c.f.d.p.b_2.a)
                    .b(this, new RemoteConfigFetchListener(this));
        }

        bottomNavigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration.Builder appBarConfigurationBuilder = new AppBarConfiguration.Builder(
                R.id.navigation_album, R.id.navigation_setting);
        AppBarConfiguration appBarConfiguration = appBarConfigurationBuilder.build();
        View navHostView;
        // requireViewById throws on API 28 and later. Below that, the same check is done by hand,
        // so a missing nav_host_fragment fails early with IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            navHostView = requireViewById(R.id.nav_host_fragment);
        } else {
            navHostView = findViewById(R.id.nav_host_fragment);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // The controller comes from the NavHostFragment at nav_host_fragment; the null check turns
        // a missing controller into an IllegalStateException that names the id.
        NavController controller = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment);
        }
        navController = controller;
        // Both ids in appBarConfiguration count as top-level destinations, so the action bar shows
        // no up arrow on the album or setting screens.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);

        int countTime = AlbumState.getInstance().getAppLoadCount(this);
        boolean hasLoadedReview = PreferenceHelper.getInstance().getPreferences(this).getBoolean("load_review", false);
        // For example, a load count of 4 gives true and 5 gives false. While "load_review" is
        // true, the request is always skipped.
        boolean showReview = countTime % 2 == 0;
        boolean shouldRunReview = showReview && !hasLoadedReview;
        if (shouldRunReview) {
            c.f.b.d.a_2.f(getPackageManager(),
                    new ComponentName(getPackageName(),
                    "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);

            Context context = getApplicationContext();
            // Falls back to the activity itself when getApplicationContext returns null.
            if (context == null) {
                context = MainActivity.this;
            }

            reviewManager = new c.f.b.e.a.e.d_2(new h(context));
            h reviewService = reviewManager.a;
            h.a.a(4, "requestInAppReview (%s)", new Object[]{reviewService.c_4});
            n taskSource = new n<>();
            reviewService.b.b(new c.f.b.e.a.e.f_2(reviewService, taskSource, taskSource));
            r task = taskSource.a;
            InAppReviewListener reviewListener = new InAppReviewListener(this);
            Executor executor = c.f.b.e.a.g.e_2.a;
            task.b.a(new c.f.b.e.a.g.g<>(executor, reviewListener));
            task.c();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        ArrayList<String> listFiles = new ArrayList<>();
        if (intent.getExtras() != null) {
            listFiles = intent.getExtras().getStringArrayList("list_file");
        }
    }

    /**
     * Creates the ad result listener only once; later calls keep the existing one. The listener
     * ignores its result and, when album is set, opens AlbumDetailActivity with album as an extra
     * keyed by "Album", the class's simple name.
     */
    @Override
    public void loadAds() {
        if (adResultListener == null) {
            adResultListener = (result) -> {
                if (album != null) {
                    Intent intent = new Intent(MainActivity.this, AlbumDetailActivity.class);
                    intent.putExtra(Album.class.getSimpleName(), album);
                    startActivity(intent);
                }
            };
        }
    }

    /**
     * Ads apply only to users who are not in-app purchasers and whose load count exceeds
     * timeLoadApp. timeLoadApp comes from remote config, or is 5 when none has been loaded. For
     * example, with no remote config a non-paying user at load 5 gets false and at load 6 gets
     * true.
     */
    public final boolean shouldShowAd() {
        boolean isPaid = AlbumState.getInstance().isInAppUser(MainActivity.this);
        boolean isInFreeTime = AlbumState.getInstance().isInFreeTime(MainActivity.this);
        int timeLoadApp;
        if (AlbumState.getInstance().remoteConfig != null)
            timeLoadApp = AlbumState.getInstance().remoteConfig.getTimeLoadApp();
        else
            timeLoadApp = 5;
        int currentTime = AlbumState.getInstance().getAppLoadCount(MainActivity.this);
        boolean pastAdFreeLoads = currentTime > timeLoadApp;
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "isPaidUser | isFreeTime | timeLoad = " + isPaid + " | " + isInFreeTime + " | " + pastAdFreeLoads);
        return !isPaid && pastAdFreeLoads;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request 145 shows the toast; every result is still passed to super.
        if (resultCode == RESULT_OK && requestCode == 145) {
            Toast.makeText(MainActivity.this, "Change pin code successfull", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
