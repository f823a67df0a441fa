/*
 * Hosts the upgrade screen and the state its click and ad listeners share: the progress bar, the
 * billing client and the loaded ad objects live in public fields that those listeners read and
 * write. onCreateView wires the upgrade button, the free-ad button and the later text. g handles
 * purchase results for the d_2 client that UpgradeNowClickListener builds with this fragment as an
 * argument. The ad listeners call grantReward to extend free time.
 */
package app.billing.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.SecureActivity;
import app.storage.PreferenceHelper;
import app.billing.state.AlbumState;

import c.b.a.a.a_2;
import c.b.a.a.b0;
import c.b.a.a.b_2;
import c.b.a.a.c_2;
import c.b.a.a.d_2;
import c.b.a.a.f0;
import c.b.a.a.g;
import c.b.a.a.h;
import c.b.a.a.t;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.RewardedVideoAd;
import com.talvilin.hidepictures.R;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.List;
import java.util.concurrent.Future;

public class UpgradeFragment extends Fragment implements h {
    public RelativeLayout freeAdButton;
    public TextView laterText;
    public RewardedVideoAd facebookRewardAd;
    public ProgressBar progressBar;
    public StartAppAd startAppAd;
    public Button upgradeButton;
    public c_2 billingClient;
    /**
     * Always replaced by the constructor argument; onCreateView shows the free-ad button only when
     * it equals 2.
     */
    public int mode = 1;
    /**
     * Given to every acknowledgement request from g, including failures that are reported before
     * anything is sent.
     */
    public b_2 purchaseUpdateListener = new b_2() {
        @Override
        public void a(g result) {
            // The acknowledgement result is not used
        }
    };

    public UpgradeFragment(int mode) {
        this.mode = mode;
    }

    /**
     * Set by FreeAdClickListener when "admob" is the selected network.
     */
    public c.f.b.c.a.x.a_2 admobRewardedAd;

    public void grantReward() {
        Log.d(UpgradeFragment.class.getSimpleName(), "HideImageNVideo: finishedViewReward");
        // The new free-time mark is the app load count plus the reward: with a count of 12 and
        // getRewardAdded() of 5, 17 is stored under "time_free_ad". The fallback of 5 applies when
        // remote config is missing.
        int count = AlbumState.getInstance().getAppLoadCount(getActivity());
        int adTime = AlbumState.getInstance().remoteConfig != null
                ? AlbumState.getInstance().remoteConfig.getRewardAdded() : 5;
        // apply writes in the background; the host activity must be a SecureActivity, or the
        // dialog cast that follows throws.
        PreferenceHelper.getInstance().getPreferences(getActivity())
                .edit().putInt("time_free_ad", count + adTime).apply();
        ((SecureActivity) getActivity()).showProDialog(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_upgrade_pro, container, false);
        progressBar = root.findViewById(R.id.progressBar);
        upgradeButton = root.findViewById(R.id.btnUpgradeNow);
        laterText = root.findViewById(R.id.tvUpgradeLater);
        upgradeButton.setOnClickListener(new UpgradeNowClickListener(this));

        freeAdButton = root.findViewById(R.id.btnFreeAd);
        // The button is visible only for mode 2, but its listener is attached either way.
        freeAdButton.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        freeAdButton.setOnClickListener(new FreeAdClickListener(this));

        laterText.setOnClickListener(new LaterClickListener(this));

        return root;
    }

    @Override
    public void g(g billingResult, List<Purchase> list) {
        if (list == null) return;
        if (billingResult.a == 0) {
            boolean purchased = false;
            for (Purchase purchase : list) {
                // A missing purchaseState reads as 1, so such a purchase also marks the user as
                // pro.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    purchased = true;
                    break;
                }
            }
            if (purchased) {
                // One qualifying purchase is enough: "ipuser" is set and pro dialog 1 is shown
                // once, however many purchases the list holds.
                PreferenceHelper.getInstance().setBooleanPreference(getActivity(), "ipuser", true);
                ((SecureActivity) getActivity()).showProDialog(1);
            }
            Future<?> future;
            for (Purchase purchase : list) {
                // A raw purchase state of 4 maps to 2, everything else to 1
                int state = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (state == 1) {
                    // A missing flag reads as true, so only purchases explicitly marked
                    // unacknowledged are acknowledged.
                    boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
                    if (!isAcknowledged) {
                        // The token comes from "token", falling back to "purchaseToken" when that
                        // key is absent.
                        String token = purchase.c.optString("token",
                                purchase.c.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final a_2 params = new a_2(null);
                        params.a = token;
                        final b_2 listener = purchaseUpdateListener;

                        d_2 billingClient = (d_2) this.billingClient;
                        // Each check reports its own result to the listener and then continues, so
                        // one failing purchase doesn't stop the rest of the list.
                        if (!billingClient.b()) {
                            listener.a(t.l);
                            continue;
                        }

                        if (TextUtils.isEmpty(params.a)) {
                            c.f.b.c.e.g.b_2.f("BillingClient", "Please provide a valid purchase token.");
                            listener.a(t.i);
                            continue;
                        }
                        if (!billingClient.k) {
                            listener.a(t.b);
                            continue;
                        }

                        // The b0 task goes to e with f0 wrapping the same listener; a null future
                        // means it was not scheduled, so g()'s result goes to the listener.
                        future = (Future<?>) billingClient.e(new b0(billingClient, params, listener), 30000L,
                                new f0(listener));

                        if (future == null) {
                            listener.a(billingClient.g());
                        }
                    }
                }
            }
        }
    }


}
