/*
 * Exercises the launch path and the PIN lock: StartActivity's onboarding steps and request codes,
 * MAppLockActivity's set, confirm, unlock and change modes, and the lock shown when a screen
 * returns from the background. Robolectric records starts without running them, so lock screens
 * are built from the intents the app starts, and their views are found by tag. Request codes 143,
 * 144 and 145 pick the create, unlock and change paths, and -1 marks a plain startActivity.
 */
package com.talvilin.hidepictures;

import app.AppTestBase;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.state.AlbumState;
import app.onboarding.StartFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and onboarding, PIN lock, change PIN, lock on return. */
@RunWith(RobolectricTestRunner.class)
public class LockFlowTest extends AppTestBase {
    private static void enterPin(Activity lock, String code) {
        // The PIN views are found by tag on the decor view, not by id.
        View root = lock.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("pin_input")).setText(code);
        root.findViewWithTag("pin_ok").performClick();
        // Runs the click's posted work before the caller checks the outcome.
        idle();
    }

    private static String title(Activity lock) {
        return ((TextView) lock.getWindow().getDecorView().findViewWithTag("pin_title")).getText().toString();
    }

    private static Activity lock(Intent intent) {
        // Each call builds a fresh instance, so only what is stored in preferences carries over,
        // as after a restart.
        Activity lock = Robolectric.buildActivity(MAppLockActivity.class, intent).setup().get();
        idle();
        return lock;
    }

    /** The intent the activity started for this request code (skipping others). */
    private static Intent startedFor(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult next;
        // Activity.startActivity goes through startActivityForResult with request code -1, so
        // plain starts are found here with -1. Records polled before the match are removed from
        // the queue.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == requestCode) {
                return next.intent;
            }
        }
        return null;
    }

    private static boolean lockStarted(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Every other started intent is consumed too, so a second call sees only starts made
            // after the first.
            if (MAppLockActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Creates a PIN through the lock screen's first-time path. */
    private void createPin(String code) {
        // A bare intent with no code extra takes the first-time path when no PIN is stored.
        Activity lock = lock(new Intent(app, MAppLockActivity.class));
        enterPin(lock, code);
        // The first entry sets the code and the second confirms it; the lock finishes only after
        // they match.
        enterPin(lock, code);
        assertTrue(lock.isFinishing());
    }

    // Start, and the onboarding step order (StartFragment steps via StartButtonListener)
    @Test
    public void firstRunOnboardsThroughStepsThenLaterRunsLockFirst() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // Only the first requested permission is checked: storage write access is asked for on the
        // first run.
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        StartFragment fragment = (StartFragment) start.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(app.getString(R.string.text_header_start), fragment.headerView.getText().toString());
        assertEquals(app.getString(R.string.text_btn_start), fragment.actionButton.getText().toString());
        // Each click advances one step: start, then agreement, then the create-PIN lock.
        fragment.actionButton.performClick();
        assertEquals(app.getString(R.string.text_header_agreement), fragment.headerView.getText().toString());
        assertEquals(app.getString(R.string.text_btn_agreement), fragment.actionButton.getText().toString());
        // The agreement step by itself does not start the lock yet.
        assertNull(startedFor(start, 143));
        fragment.actionButton.performClick();
        Intent createPin = startedFor(start, 143);
        assertEquals(MAppLockActivity.class.getName(), createPin.getComponent().getClassName());

        Activity lock = lock(createPin);
        enterPin(lock, "1357");
        enterPin(lock, "1357");
        // Two matching entries end the lock with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // The result is handed over manually, since the lock ran as a separately built activity.
        shadowOf(start).receiveResult(createPin, Activity.RESULT_OK, null);
        // -1 finds the main screen started with plain startActivity.
        assertEquals(MainActivity.class.getName(), startedFor(start, -1).getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Finishing onboarding clears the first-time ad flag.
        assertFalse(AlbumState.getInstance().isFirstTimeLoadAd(app));

        // later run with the permission granted: the lock comes first, then the main screen
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission already held, onboarding is skipped and the lock is requested with
        // 144.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        Intent unlock = startedFor(again, 144);
        assertEquals(MAppLockActivity.class.getName(), unlock.getComponent().getClassName());
        // A cancelled unlock finishes the start screen and starts nothing else.
        shadowOf(again).receiveResult(unlock, Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivityForResult());

        StartActivity third = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // A successful unlock leads to the main screen.
        shadowOf(third).receiveResult(startedFor(third, 144), Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), startedFor(third, -1).getComponent().getClassName());
    }

    @Test
    public void pinIsSetWithConfirmThenOnlyItUnlocks() {
        Activity create = lock(new Intent(app, MAppLockActivity.class));
        // startsWith, since the title may carry more text after the set-PIN phrase.
        assertTrue(title(create).startsWith("Set Pin Code"));
        enterPin(create, "2468");
        assertEquals("Confirm Pin Code", title(create));
        enterPin(create, "2468");
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // Only checks that something non-empty was stored; the stored form is not compared with
        // the PIN. Mode 0 is MODE_PRIVATE.
        String saved = app.getSharedPreferences("settings_pref", 0).getString("code", "");
        assertNotEquals("", saved);

        // a new instance, as after a restart: unlock only with that PIN
        Activity unlock = lock(new Intent(app, MAppLockActivity.class));
        assertEquals("Unlock with your pin code", title(unlock));
        // A wrong PIN leaves the screen open and shows a toast.
        enterPin(unlock, "1111");
        assertEquals("Wrong pin", ShadowToast.getTextOfLatestToast());
        // Back is swallowed, so the unlock screen cannot be dismissed without the PIN.
        unlock.onBackPressed();
        assertFalse(unlock.isFinishing());
        enterPin(unlock, "2468");
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }

    @Test
    public void changePinFromSettingsReplacesTheOldPin() {
        createPin("1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_setting);
        idle();
        main.findViewById(R.id.layoutChangePass).performClick();
        Intent change = startedFor(main, 145);
        // The code extra carries the same 145, which puts the lock screen in change mode.
        assertEquals(145, change.getIntExtra("code", 0));

        Activity lock = lock(change);
        assertEquals("Unlock with your pin code", title(lock));
        // The old PIN leads into set mode instead of finishing the screen.
        enterPin(lock, "1234");
        idle();
        assertFalse(lock.isFinishing());
        // The default is "x", so this passes only when an empty string is stored, not when the key
        // is removed. The old PIN is cleared before a new one is set.
        assertEquals("", app.getSharedPreferences("settings_pref", 0).getString("code", "x"));
        assertTrue(title(lock).startsWith("Set Pin Code"));
        enterPin(lock, "5678");
        enterPin(lock, "5678");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // The lock's result is handed to main manually, and main's handling of 145 shows the
        // success toast.
        shadowOf(main).receiveResult(change, Activity.RESULT_OK, null);
        assertEquals("Change pin code successfull", ShadowToast.getTextOfLatestToast());

        Activity unlock = lock(new Intent(app, MAppLockActivity.class));
        // The old PIN no longer unlocks.
        enterPin(unlock, "1234");
        assertFalse(unlock.isFinishing());
        enterPin(unlock, "5678");
        assertTrue(unlock.isFinishing());
    }

    // A SecureActivity started from the background opens the lock; windows are FLAG_SECURE
    @Test
    public void secureScreenStartedFromBackgroundOpensLock() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        // A fresh launch counts as coming from the background, so the first main screen already
        // opens the lock.
        assertTrue(lockStarted(main));
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Stop followed by restart and resume is a return from the background.
        controller.pause().stop();
        controller.restart().resume();
        assertTrue(lockStarted(main));
    }

    // Lock-on-return rule: only a start from a count of zero locks; AlbumDetailActivity only while need_lock_ui is set
    @Test
    public void lockOnReturnCountsStartsAndHonoursAlbumDetailFlag() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Drains the lock started with main; the result is not needed.
        lockStarted(mainController.get());
        // Set before the detail screen is built, because it uses the current album when created.
        AlbumState.currentAlbum = new Album("a1", "Trip", "", new ArrayList<>(), false);
        ActivityController<AlbumDetailActivity> detailController = Robolectric.buildActivity(AlbumDetailActivity.class).setup();
        idle();
        AlbumDetailActivity detail = detailController.get();
        // main is still started: moving between screens does not lock
        assertFalse(lockStarted(detail));
        // From here on, only the detail screen is started.
        mainController.pause().stop();

        // leaving for the picker clears need_lock_ui, so the return does not lock
        detail.getWindow().getDecorView().findViewWithTag("fab_speed_dial").performClick();
        idle();
        // The speed-dial menu was opened just before; this item's tag is its menu id as an
        // Integer.
        detail.getWindow().getDecorView().findViewWithTag(R.id.action_add_gallery).performClick();
        idle();
        assertFalse(detail.isLockUiEnabled(detail));
        shadowOf(detail).getNextStartedActivity();
        detailController.pause().stop();
        // Restarts without resuming, so the flag is still clear when the return is judged.
        detailController.restart();
        assertFalse(lockStarted(detail));
        // onResume sets the flag back, so the next return from the background locks
        detailController.resume();
        assertTrue(detail.isLockUiEnabled(detail));
        detailController.pause().stop();
        detailController.restart().resume();
        assertTrue(lockStarted(detail));
    }
}
