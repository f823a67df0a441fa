/*
 * Handles completion of MainActivity's Firebase remote config fetch. On success it activates the
 * fetched values when they differ from the active ones. On success or failure it then builds a
 * RemoteConfig from the current values, saves it to preferences and publishes it in AlbumState, or
 * falls back to the AlbumState copy if none was built. If ads should show and a config exists, it
 * adds the banner of the network named by ad_selected to adContainer. It always ends by calling
 * loadAds.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.billing.state.AlbumState;

import c.f.b.c.f.b.e4;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.talvilin.hidepictures.MainActivity;
import com.talvilin.hidepictures.model.RemoteConfig;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.util.Log2;

public class RemoteConfigFetchListener implements c.f.b.c.h.c_2<Void> {
    public final MainActivity activity;

    public RemoteConfigFetchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.f.b.c.h.h<Void> task) {
        if (task.l()) {
            Log2.log("HideImageNVideo: ", "Fetch Config success", RemoteConfigFetchListener.class.getSimpleName());
            // activate the fetched config when it differs from the active one
            c.f.d.p.c_2 remoteConfig = this.activity.firebaseRemoteConfig;
            c.f.d.p.l.f_2 fetchedConfig = remoteConfig.c.c();
            if (fetchedConfig != null) {
                c.f.d.p.l.f_2 activeConfig = remoteConfig.d.c();
                // Activation happens when nothing is active yet, as on a first run, or when the
                // fetched d field differs from the active one.
                if (activeConfig == null || !fetchedConfig.d.equals(activeConfig.d)) {
                    c.f.d.p.l.e_2 activeStore = remoteConfig.d;
                    synchronized (activeStore) {
                        activeStore.e = e4.e(fetchedConfig);
                    }
                    activeStore.e(fetchedConfig, false).d(remoteConfig.b, new c.f.d.p.a_2(remoteConfig));
                }
            }
        } else {
            Log2.log("HideImageNVideo: ", "Fetch Config Failure", RemoteConfigFetchListener.class.getSimpleName());
        }
        // create config
        if(this.activity.firebaseRemoteConfig != null) {
            // The four numeric keys go through Integer.valueOf. A value that is not a decimal
            // integer throws NumberFormatException, so nothing below runs, including loadAds.
            this.activity.appRemoteConfig = new RemoteConfig(
                    this.activity.firebaseRemoteConfig.a("ad_selected"),
                    this.activity.firebaseRemoteConfig.a("id_admob"),
                    this.activity.firebaseRemoteConfig.a("id_admob_banner"),
                    this.activity.firebaseRemoteConfig.a("id_abmob_interstitial"),
                    this.activity.firebaseRemoteConfig.a("id_admob_reward"),
                    this.activity.firebaseRemoteConfig.a("id_facebok_ad"),
                    this.activity.firebaseRemoteConfig.a("id_facebook_banner"),
                    this.activity.firebaseRemoteConfig.a("id_facebook_interstitial"),
                    this.activity.firebaseRemoteConfig.a("id_facebook_reward"),
                    this.activity.firebaseRemoteConfig.a("id_unity"),
                    this.activity.firebaseRemoteConfig.a("id_unity_banner"),
                    this.activity.firebaseRemoteConfig.a("id_unity_interstitial"),
                    this.activity.firebaseRemoteConfig.a("id_unity_reward"),
                    this.activity.firebaseRemoteConfig.a("id_startapp"),
                    Integer.valueOf(this.activity.firebaseRemoteConfig.a("config_no_load_app_show_ad")),
                    Integer.valueOf(this.activity.firebaseRemoteConfig.a("config_no_back_from_detail")),
                    Integer.valueOf(this.activity.firebaseRemoteConfig.a("config_no_open_album")),
                    Integer.valueOf(this.activity.firebaseRemoteConfig.a("reward_added")),
                    this.activity.firebaseRemoteConfig.a("rewarded_ad_selected"),
                    this.activity.firebaseRemoteConfig.a("open_album_interstitial_selected")
            );
        }
        // A newly built config is persisted and becomes the shared one. Without one, the activity
        // adopts whatever AlbumState already holds, which may be a config loaded earlier.
        if (this.activity.appRemoteConfig != null) {
            this.activity.appRemoteConfig.saveToPreference(this.activity.getApplicationContext());
            AlbumState.getInstance().remoteConfig = this.activity.appRemoteConfig;
        } else {
            this.activity.appRemoteConfig = AlbumState.getInstance().remoteConfig;
        }
        if (activity.shouldShowAd() && AlbumState.getInstance().remoteConfig != null) {
            // A Java switch on a null String throws NullPointerException. An unknown value adds no
            // banner, but loadAds still runs.
            switch (AlbumState.getInstance().remoteConfig.getAdSelected()) {
                case "facebook":
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    FacebookBannerListener facebookBannerListener = new FacebookBannerListener(activity);
                    activity.facebookBanner = new AdView(activity,
                            AlbumState.getInstance().remoteConfig.getIdFacebookBannerAd(),
                            AdSize.BANNER_HEIGHT_50);
                    // The view is added before loading starts. FacebookBannerListener only makes
                    // the container visible once the ad has loaded.
                    activity.adContainer.addView(activity.facebookBanner, layoutParams);
                    AdView.AdViewLoadConfig loadConfig = activity.facebookBanner.buildLoadAdConfig().withAdListener(facebookBannerListener).build();
                    activity.facebookBanner.loadAd(loadConfig);
                    break;
                case "unity":
                    // Unity adds its view later, from UnityBannerListener, rather than here.
                    activity.initUnityBanner();
                    break;
                case "admob":
                    // The view is added to the container before any request is made.
                    // AdmobBannerListener reveals the container later.
                    activity.admobBanner = new c.f.b.c.a.g(activity);
                    activity.admobBanner.setAdSize(c.f.b.c.a.e_2.a);
                    activity.admobBanner.setAdUnitId(AlbumState.getInstance().remoteConfig.getIdAdmobBanner());
                    activity.adContainer.addView(activity.admobBanner);
                    c.f.b.c.a.d_2 adRequest = new c.f.b.c.a.d_2.a_2()
                            .a();
                    activity.admobBanner.a(adRequest);
                    activity.admobBanner.setAdListener(new AdmobBannerListener(activity));
                    break;
                case "startapp":
                    // The StartApp SDK is initialized before the Banner is constructed, and the
                    // splash ad is turned off first.
                    StartAppSDK.init(activity, AlbumState.getInstance().remoteConfig.idStartAppAd, false);
                    StartAppAd.disableSplash();
                    activity.startAppBanner = new Banner((Context) activity);
                    RelativeLayout.LayoutParams startAppAdParams =
                            new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.adContainer.addView(activity.startAppBanner,
                            startAppAdParams);
                    // The same activity is passed as both owner and context. The listener calls
                    // showBanner on this startAppBanner, so the field must be assigned before the
                    // listener is registered.
                    activity.startAppBanner.setBannerListener(new StartAppBannerListener(activity,
                            activity));
                    break;
            }
        }
        // Runs on every path, success or failure, with or without a banner.
        activity.loadAds();
    }
}
