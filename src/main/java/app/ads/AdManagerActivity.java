/*
 * Base activity that owns each ad network's banner and interstitial objects and turns interstitial
 * outcomes into calls on adResultListener. loadAds is an empty hook open to override, and both
 * loadAdmobInterstitial and showAd call it first whenever adResultListener is null. showAd shows
 * the first ready interstitial in a fixed order: admob, Facebook, Unity, then StartApp. If none is
 * ready it reports true at once. The network callbacks report false after an ad closes or is
 * clicked. Banner views go into adContainer, and the listener classes make the container visible
 * once a banner arrives.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.billing.state.AlbumState;

import c.f.b.c.e.a.ah2;
import c.f.b.c.e.a.ri2;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import app.util.Log2;

public class AdManagerActivity extends SecureActivity {

    public Banner startAppBanner;
    /**
     * Set by UnityBannerListener when a banner loads and cleared when it unloads. initUnityBanner
     * uses null to choose between loading a banner and destroying the current one.
     */
    public View unityBannerView;
    /**
     * Holds whichever banner view the selected network provides. Banner listeners switch it to
     * VISIBLE on load, so it stays in its earlier visibility until a banner actually arrives.
     */
    public RelativeLayout adContainer;
    public StartAppAd startAppInterstitial;
    public c.f.b.c.a.j admobInterstitial;
    public InterstitialAd facebookInterstitial;
    /**
     * Stays null until Unity reports the configured interstitial placement as ready. showAd only
     * tries Unity when this is non-null.
     */
    public String unityInterstitialId;
    /**
     * Receives the outcome of an interstitial. It gets false after an ad was closed or clicked. It
     * gets true when showAd finds nothing ready, and from callbacks e and l of the admob callback
     * object.
     */
    public AdResultListener adResultListener;
    public c.f.b.c.a.g admobBanner;
    public AdView facebookBanner;
    public boolean useRemoteConfig = true;

    public AdManagerActivity() {
    }

    /**
     * Each call replaces admobInterstitial with a new object built for the given context. It
     * passes that object the interstitial ad unit id from the remote config held in AlbumState,
     * then a callback object, then a newly built request. Callback b reports false, e and l report
     * true, and the other four do nothing.
     */
    public final void loadAdmobInterstitial(Context context) {
        if (adResultListener == null) {
            loadAds();
        }
        admobInterstitial = new c.f.b.c.a.j(context);
        String adUnitId;
        // AlbumState's remoteConfig must already be set, otherwise this line throws
        // NullPointerException.
        adUnitId = AlbumState.getInstance().remoteConfig.getIdAdmobInterstitial();

        admobInterstitial.c(adUnitId);
        admobInterstitial.b(new c.f.b.c.a.b_2() {
            public void b() {
                AdManagerActivity.this.adResultListener.onResult(false);
            }

            public void e() {
                AdManagerActivity.this.adResultListener.onResult(true);
            }

            public void l() {
                AdManagerActivity.this.adResultListener.onResult(true);
            }

            public void d() {
            }

            public void f() {
            }

            public void g() {
            }

            public void c(int i) {
            }
        });
        c.f.b.c.a.d_2 adRequest = new c.f.b.c.a.d_2.a_2().a();
        admobInterstitial.a(adRequest);

    }

    /**
     * Starts Unity Ads with a listener that only logs, then registers a UnityBannerListener. If no
     * banner view is held, it requests the configured banner placement. If one is held, it
     * destroys the current banners instead, so a second call does not stack a second banner.
     */
    public final void initUnityBanner() {
        UnityAds.initialize(this, AlbumState.getInstance().remoteConfig.getIdUnityAd(), new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                Log2.log("HideImageNVideo: ", "onUnityAdsReady", this.getClass().getSimpleName());
            }

            @Override
            public void onUnityAdsStart(String s) {
                Log2.log("HideImageNVideo: ", "onUnityAdsStart", this.getClass().getSimpleName());
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                Log2.log("HideImageNVideo: ", "onUnityAdsFinish", this.getClass().getSimpleName());
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                Log2.log("HideImageNVideo: ", "onUnityAdsError", this.getClass().getSimpleName());
            }
        }, false);
        UnityBanners.setBannerListener(new UnityBannerListener());
        if (unityBannerView == null) {
            UnityBanners.loadBanner(this, AlbumState.getInstance().remoteConfig.getIdUnityBanner());
        } else {
            UnityBanners.destroy();
        }
    }

    /**
     * Starts Unity Ads with a listener that keeps track of the interstitial placement. Unlike
     * initUnityBanner, finishing an ad here reports false to adResultListener whatever the finish
     * state was.
     */
    public final void initUnityInterstitial() {
        UnityAds.initialize(this, AlbumState.getInstance().remoteConfig.getIdUnityAd(), new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                // compareTo returning 0 means the ids are equal. The null check keeps only the
                // first matching ready event; later ones leave the stored id unchanged.
                if (s.compareTo(AlbumState.getInstance().remoteConfig.getIdUnityInterstitial()) == 0 && unityInterstitialId == null) {
                    unityInterstitialId = s;
                }
            }

            @Override
            public void onUnityAdsStart(String s) {
                Log2.log("HideImageNVideo: ", "onUnityAdsStart", this.getClass().getSimpleName());
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                Log2.log("HideImageNVideo: ", "onUnityAdsFinish", this.getClass().getSimpleName());
                adResultListener.onResult(false);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                Log2.log("HideImageNVideo: ", "onUnityAdsError", this.getClass().getSimpleName());
            }
        }, false);
    }

    /**
     * Hook for subclasses; doing nothing here means adResultListener stays as it was.
     */
    public void loadAds() {

    }

    /**
     * Tries the interstitials in a fixed order. For example, suppose admob is not ready,
     * facebookInterstitial is null, and the Unity id is set and Unity reports it ready. Then
     * UnityAds.show runs, and the result arrives later through onUnityAdsFinish rather than from
     * this method.
     */
    public void showAd() {
        if (adResultListener == null) {
            loadAds();
        }
        boolean admobLoaded = false;
        // admobLoaded stays false when admobInterstitial is null, when its inner object is null,
        // or when the readiness query throws.
        if (admobInterstitial != null) {
            // ask the admob interstitial whether an ad is ready to show
            ri2 adManager = admobInterstitial.a;
            try {
                ah2 ad = adManager.e;
                if (ad != null) {
                    admobLoaded = ad.isReady();
                }
            } catch (RemoteException e) {
                // After a RemoteException admobLoaded remains false, so the chain moves on to
                // Facebook.
                c.f.b.c.a.t.a_2.S2("#008 Must be called on the main UI thread.", e);
            }
        }
        if (admobLoaded) {
            admobInterstitial.e();
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (unityInterstitialId != null && UnityAds.isReady(unityInterstitialId)) {
            UnityAds.show(this, unityInterstitialId);
        } else if (startAppInterstitial != null && startAppInterstitial.isReady()) {
            // Hiding and clicking both report false. Displayed and not-displayed do nothing, so an
            // ad that fails to display sends no result through this listener.
            startAppInterstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    adResultListener.onResult(false);
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {
                    adResultListener.onResult(false);
                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        } else {
            // When no network has an ad ready, the listener hears true synchronously, inside this
            // same call.
            adResultListener.onResult(true);
        }
    }

    /**
     * Puts each loaded Unity banner into adContainer and tracks its lifetime through
     * unityBannerView.
     */
    public class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String s, View view) {
            unityBannerView = view;
            // Android's addView throws IllegalStateException for a view that already has a parent,
            // so the old parent is emptied first. This removes every child of that parent, not
            // only the banner.
            if (unityBannerView.getParent() != null) {
                ((ViewGroup) unityBannerView.getParent()).removeAllViews();
            }
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(unityBannerView);
        }

        @Override
        public void onUnityBannerUnloaded(String s) {
            // Clearing the field lets the next initUnityBanner call request a fresh banner instead
            // of destroying one.
            unityBannerView = null;
        }

        @Override
        public void onUnityBannerShow(String s) {
        }

        @Override
        public void onUnityBannerClick(String s) {
        }

        @Override
        public void onUnityBannerHide(String s) {
        }

        @Override
        public void onUnityBannerError(String s) {
            Log2.log("HideImageNVideo: ", "onUnityBannerError", UnityBannerListener.class.getSimpleName());
        }
    }
}
