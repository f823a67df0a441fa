/*
 * Drives the settings tab, the upgrade screen, the purchase check, remote config loading and the
 * review prompt through MainActivity and SettingDetailActivity. It checks the preferences the app
 * writes ("ipuser", "time_free_ad", "RemoteConfig", "load_review"), the toasts and dialogs shown,
 * and the activities started. Ad and billing behaviour is steered by static values that
 * AppTestBase resets, a_2.fill and BillingClientImpl's recorded purchases.
 */
package app.billing;

import app.AppTestBase;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.billing.state.AlbumState;
import app.billing.ui.SettingMode;
import app.billing.ui.UpgradeFragment;
import app.storage.PreferenceHelper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.talvilin.hidepictures.MAppLockActivity;
import com.talvilin.hidepictures.MainActivity;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.RemoteConfig;
import com.talvilin.hidepictures.ui.setting.SettingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, upgrade, purchase check, remote config with banners, in-app review. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAndAdsTest extends AppTestBase {
    private SharedPreferences prefs() {
        // The same "settings_pref" file the app writes, opened through the app's own helper.
        return PreferenceHelper.getInstance().getPreferences(app);
    }

    private MainActivity main() {
        // setup runs create, start and resume; idle then runs the work those steps posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void settingsTab() {
        // The controller is kept so the screen can be paused and resumed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_setting);
        idle();
        // The pro layout shows while no purchase flag is stored.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llLayoutPro).getVisibility());
        while (shadowOf(app).getNextStartedActivity() != null) ;

        click(main, R.id.tvRateUs);
        // The started-activity queue was drained just before, so the next entry is the rate
        // intent.
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the suffix is checked, which the market and https forms share.
        assertTrue(rate.getDataString().endsWith("details?id=" + app.getPackageName()));

        click(main, R.id.tvUpgradePro);
        // next passes over any other activities started in between, such as the lock screen.
        assertEquals(SettingMode.UPGRADE, next(SettingDetailActivity.class).getSerializableExtra("setting_mode"));
        click(main, R.id.tvAboutUs);
        assertEquals(SettingMode.ABOUT, next(SettingDetailActivity.class).getSerializableExtra("setting_mode"));
        click(main, R.id.layoutChangePass);
        // The change-PIN row starts the lock screen with code 145, the same request code
        // LockFlowTest expects.
        assertEquals(145, next(MAppLockActivity.class).getIntExtra("code", 0));

        prefs().edit().putBoolean("ipuser", true).apply();
        // After a pause and resume, the stored flag hides the pro layout.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.llLayoutPro).getVisibility());
    }

    private SettingDetailActivity upgradeScreen(MainActivity main) {
        // openSettingDetail only starts an intent. Robolectric records the start without launching
        // it, so the detail screen is built from that intent here.
        main.openSettingDetail(SettingMode.UPGRADE_WITH_FREE_ADS);
        SettingDetailActivity screen = Robolectric.buildActivity(SettingDetailActivity.class,
                next(SettingDetailActivity.class)).setup().get();
        idle();
        return screen;
    }

    @Test
    public void upgradeScreen() {
        SettingDetailActivity screen = upgradeScreen(main());
        // In UPGRADE_WITH_FREE_ADS mode the free-ad button is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnFreeAd).getVisibility());

        click(screen, R.id.btnUpgradeNow);
        UpgradeFragment upgrade = (UpgradeFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainerSetting);
        // Buying gets the billing client ready, but no purchase completes: "ipuser" stays false
        // and the billing proxy activity is never launched.
        assertTrue(((BillingClientImpl) upgrade.billingClient).isReady());
        assertFalse(prefs().getBoolean("ipuser", false));
        assertNull(next(ProxyBillingActivity.class));

        click(screen, R.id.btnFreeAd);
        // While a_2.fill is false, the failure toast from the load listener appears and no trial
        // is stored.
        assertEquals("Show Ads Failed. Try again latter!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs().getInt("time_free_ad", 0));

        c.f.b.c.a.x.a_2.fill = true;
        click(screen, R.id.btnFreeAd);
        // A granted reward stores the time_load_app value plus 5 in time_free_ad; for example, a
        // stored value of 3 gives 8.
        assertEquals(prefs().getInt("time_load_app", 0) + 5, prefs().getInt("time_free_ad", 0));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessagePro);
        assertEquals("You have five times trial", message.getText().toString());

        click(screen, R.id.tvUpgradeLater);
        // Choosing upgrade later finishes the detail screen.
        assertTrue(screen.isFinishing());
    }

    // Offline: both buttons only tell the user to go online
    @Test
    public void upgradeOffline() {
        // With a null active network, ConnectivityActivity.updateConnected sets connected to false
        // on resume.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SettingDetailActivity screen = upgradeScreen(main());
        for (int button : new int[]{R.id.btnUpgradeNow, R.id.btnFreeAd}) {
            click(screen, button);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The notice is the single-button dialog, and its text sits in the platform's message
            // view.
            assertEquals("Network is offline. Please turn it on!",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Dismissed so the next round's getLatestDialog is a new dialog and its isShowing
            // check means something.
            dialog.dismiss();
        }
    }

    @Test
    public void purchaseCheck() {
        // The default is true, so this passes only if launching the app already stored "ipuser" as
        // false, that is, the purchase check ran and found no purchases.
        assertFalse(prefs().getBoolean("ipuser", true));
        // Adds "piclockpro" to the static purchase list that AppTestBase clears.
        BillingClientImpl.recordPurchase("piclockpro");
        // Running onCreate again repeats the purchase check, which now finds the product and
        // stores true.
        app.onCreate();
        assertTrue(prefs().getBoolean("ipuser", false));
    }

    @Test
    public void remoteConfigAndBanner() {
        MainActivity main = main();
        // The config is loaded during MainActivity's launch and kept on the AlbumState instance.
        RemoteConfig config = AlbumState.getInstance().remoteConfig;
        assertNotNull(config);
        assertEquals("local-admob-banner", config.getIdAdmobBanner());
        // The loaded config is also stored as JSON under the key "RemoteConfig".
        assertTrue(prefs().getString("RemoteConfig", "").contains("local-admob-banner"));
        assertTrue(main.adContainer.getChildAt(0) instanceof c.f.b.c.a.g);
        assertEquals("Ad", ((TextView) main.adContainer.getChildAt(0)).getText().toString());
        assertNotNull(main.adResultListener);
    }

    // RemoteConfig keys (spelled as the remote names them) and numeric values from another config file
    @Test
    public void remoteConfigFromOtherFile() throws Exception {
        // Numbers are written as JSON strings, so the numeric getters must convert them.
        File file = File.createTempFile("remote_config", ".json");
        Files.write(file.toPath(), ("{\"ad_selected\":\"admob\",\"rewarded_ad_selected\":\"facebook\","
                + "\"id_abmob_interstitial\":\"i-1\",\"id_facebok_ad\":\"f-1\",\"reward_added\":\"7\","
                + "\"config_no_load_app_show_ad\":\"4\",\"config_no_back_from_detail\":\"6\","
                + "\"config_no_open_album\":\"9\"}").getBytes("UTF-8"));
        String old = System.getProperty("hidepictures.remote_config");
        // The config loading reads the file this property names, as the asserts below show.
        System.setProperty("hidepictures.remote_config", file.getPath());
        try {
            MainActivity main = main();
            RemoteConfig config = AlbumState.getInstance().remoteConfig;
            assertEquals("facebook", config.getRewardAdSelected());
            assertEquals("i-1", config.getIdAdmobInterstitial());
            assertEquals("f-1", config.getIdFacebookAd());
            assertEquals(7, config.getRewardAdded());
            assertEquals(4, config.getTimeLoadApp());
            assertEquals(6, config.getNoBackFromDetail());
            assertEquals(9, config.getNoOpenAlbum());
            // first launch is within the 4 ad-free launches: no banner
            assertEquals(0, main.adContainer.getChildCount());
        } finally {
            // Put back in finally so the property's earlier value holds after this test.
            System.setProperty("hidepictures.remote_config", old);
            file.delete();
        }
    }

    @Test
    public void inAppReview() {
        // With time_load_app at 2 before launch, MainActivity starts the review flow, which opens
        // PlayCoreDialogWrapperActivity.
        prefs().edit().putInt("time_load_app", 2).apply();
        main();
        Intent wrapper = next(PlayCoreDialogWrapperActivity.class);
        assertNotNull(wrapper);
        // Nothing is recorded until the review activity runs.
        assertFalse(prefs().getBoolean("load_review", false));
        // Creating the wrapper activity and idling lets the review task complete. Its completion
        // listener then stores "load_review" as true.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, wrapper).create();
        idle();
        assertTrue(prefs().getBoolean("load_review", false));
    }
}
