/*
 * Tests the album list screen under Robolectric. Most tests seed the stored album list in
 * preferences, start MainActivity and reach the AlbumFragment inside the navigation host. They
 * then lay out its RecyclerView at a fixed size so view holders exist, click tiles, fill in
 * dialogs, and check both the views and the JSON written back. Dialog fragments are looked up by
 * their class simple name as tag. Share intents are fed to ReceivedSendIntent and followed into
 * MainActivity's album chooser, with MoveFileService run by hand. The free-tier tests toggle the
 * ipuser and time_free_ad preferences to lift the limits.
 */
package com.talvilin.hidepictures.ui.album;

import app.AppTestBase;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.AddFilesListener;
import app.album.ui.AlbumAdapter;
import app.album.ui.NewAlbumDialogFragment;
import app.album.ui.UnlockAlbumDialogFragment;
import app.billing.state.AlbumState;
import app.billing.ui.SettingMode;
import app.storage.MediaFileManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvilin.hidepictures.MainActivity;
import com.talvilin.hidepictures.MoveFileService;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.ReceivedSendIntent;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.ListAlbum;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;
import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;
import com.talvilin.hidepictures.ui.setting.SettingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen, album list, create / edit / open album, import of shared files. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListTest extends AppTestBase {
    /**
     * This is the preferences file the app keeps the album list in. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("settings_pref", 0);
    }

    /** Stores the album list as the app keeps it: the "new album" entry first, then the albums. */
    private void store(Album... albums) {
        ListAlbum list = new ListAlbum();
        // The placeholder takes index 0, so stored albums start at index 1 and tile positions in
        // the tests equal list indices.
        list.getListAlbum().add(new Album("new_album", "New album", null, null, false));
        list.getListAlbum().addAll(Arrays.asList(albums));
        list.saveToPreference(app);
    }

    private MainActivity main() {
        // setup() brings the activity up to resumed, and idle() runs before the caller reads the
        // fragment or its views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private AlbumFragment albums(MainActivity activity) {
        // The album screen is the nav host's primary child fragment, not a direct child of the
        // activity's manager. The cast throws if another fragment type is current.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (AlbumFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private AlbumAdapter.AlbumViewHolder tile(AlbumFragment fragment, int position) {
        RecyclerView list = fragment.albumRecycler;
        // RecyclerView only creates view holders during layout, so the list is measured and laid
        // out at 1000×3000 px by hand. A position outside that area comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return (AlbumAdapter.AlbumViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private <T extends DialogFragment> T dialog(AlbumFragment fragment, Class<T> cls) {
        // Depends on the fragment showing its dialogs under the class simple name as tag in the
        // parent fragment manager. It returns null when no such dialog is shown, which several
        // tests assert.
        return cls.cast(fragment.getParentFragmentManager().findFragmentByTag(cls.getSimpleName()));
    }

    private String stored() {
        // The key is ListAlbum's simple class name, the same key the saves use.
        return prefs().getString(ListAlbum.class.getSimpleName(), "");
    }

    @Test
    public void mainScreenNavigatesAndHoldsBanner() {
        MainActivity activity = main();
        BottomNavigationView nav = activity.bottomNavigationView;
        assertEquals("Albums", nav.getMenu().getItem(0).getTitle().toString());
        assertEquals("Settings", nav.getMenu().getItem(1).getTitle().toString());
        assertEquals("Albums", activity.getSupportActionBar().getTitle().toString());
        assertTrue(albums(activity) != null);
        // remote config names admob: its banner sits in the container, shown once loaded
        assertEquals(1, activity.adContainer.getChildCount());
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());

        // The tab change goes through the NavController, so idle() runs before the title, the
        // destination and the banner visibility are checked.
        nav.setSelectedItemId(R.id.navigation_setting);
        idle();
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
        assertEquals(R.id.navigation_setting, activity.navController.getCurrentDestination().getId());
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void firstRunListsNewTileAndSampleAlbum() {
        AlbumFragment fragment = albums(main());
        // On a first run with nothing stored, the list holds the new-album tile plus one sample
        // album the app creates by itself.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("New album", tile(fragment, 0).nameText.getText().toString());
        AlbumAdapter.AlbumViewHolder sample = tile(fragment, 1);
        assertEquals("Sample", sample.nameText.getText().toString());
        // Zero is shown with the singular "item", while the two-file album below shows "2 items".
        assertEquals("0 item", sample.countText.getText().toString());
        // the new-album tile's views, bound again to an album, show its count and info button
        AlbumAdapter.AlbumViewHolder reused = tile(fragment, 0);
        // Binding holder 0 again at position 1 checks that the adapter makes the count and info
        // views visible again after the new-album tile's binding.
        fragment.adapter.onBindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.countText.getVisibility());
        assertEquals(View.VISIBLE, reused.infoButton.getVisibility());
        // The sample is saved at index 1, right after the placeholder, and its folder already
        // exists on disk.
        ListAlbum kept = new ListAlbum(stored());
        assertEquals("Sample", kept.getListAlbum().get(1).getName());
        assertTrue(new File(MediaFileManager.getInstance().getAlbumFolderPath(app, kept.getListAlbum().get(1))).isDirectory());

        // a later run reads the stored list back and adds no second sample
        Album locked = new Album("b", "Trip", "12", new ArrayList<>(Arrays.asList(
                new MFile(null, "/x/1.jpg", MFileType.IMAGE), new MFile(null, "/x/2.mp4", MFileType.VIDEO))), false);
        kept.getListAlbum().add(locked);
        kept.saveToPreference(app);
        // A new MainActivity reads the saved list. Three items means the sample was not added a
        // second time.
        fragment = albums(main());
        assertEquals(3, fragment.adapter.getItemCount());
        AlbumAdapter.AlbumViewHolder trip = tile(fragment, 2);
        assertEquals("2 items", trip.countText.getText().toString());
        // getCreatedFromResId on the shadow drawable tells which resource the image came from.
        assertEquals(R.drawable.ic_lock_album, shadowOf(trip.albumImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void newAlbumTileCreatesAndStoresAlbum() {
        AlbumFragment fragment = albums(main());
        // Tapping tile 0 opens the create dialog, not an album.
        tile(fragment, 0).itemView.performClick();
        idle();
        NewAlbumDialogFragment dialog = dialog(fragment, NewAlbumDialogFragment.class);
        dialog.nameInput.setText("Family");
        dialog.passwordInput.setText("pw");
        dialog.confirmInput.setText("pw");
        // Matching password and confirmation pass validation, so OK saves the album and dismisses
        // the dialog.
        dialog.okButton.performClick();
        idle();

        assertNull(dialog(fragment, NewAlbumDialogFragment.class));
        // The new album lands at index 2, after the placeholder and the sample.
        assertEquals("Family", tile(fragment, 2).nameText.getText().toString());
        Album kept = new ListAlbum(stored()).getListAlbum().get(2);
        assertEquals("Family", kept.getName());
        assertEquals("pw", kept.getPassword());
        assertTrue(new File(MediaFileManager.getInstance().getAlbumFolderPath(app, kept)).isDirectory());
    }

    @Test
    public void lockedAlbumIsEditedAfterItsPassword() {
        // This is a locked album at index 1, so its info button must ask for the password before
        // any edit dialog appears.
        store(new Album("a", "Trip", "1234", null, false));
        AlbumFragment fragment = albums(main());
        tile(fragment, 1).infoButton.performClick();
        idle();
        assertNull(dialog(fragment, NewAlbumDialogFragment.class));
        UnlockAlbumDialogFragment unlock = dialog(fragment, UnlockAlbumDialogFragment.class);
        assertEquals(UnlockAlbumDialogFragment.UnlockMode.EDIT_ALBUM, unlock.purpose);
        // No button is pressed here: typing the right password is enough to move on to the edit
        // dialog.
        unlock.passwordInput.setText("1234");
        idle();

        NewAlbumDialogFragment edit = dialog(fragment, NewAlbumDialogFragment.class);
        // The same dialog class handles editing, retitled and prefilled from the album.
        assertEquals("Edit album", edit.titleText.getText().toString());
        assertEquals("Trip", edit.nameInput.getText().toString());
        edit.nameInput.setText("Holiday");
        edit.passwordInput.setText("99");
        edit.confirmInput.setText("99");
        edit.okButton.performClick();
        idle();

        // The album is still at index 1, so editing replaces the entry in place and does not
        // append a new one.
        Album kept = new ListAlbum(stored()).getListAlbum().get(1);
        assertEquals("Holiday", kept.getName());
        assertEquals("99", kept.getPassword());
        assertEquals("Holiday", tile(fragment, 1).nameText.getText().toString());
    }

    @Test
    public void tapOpensAlbumAfterPasswordOrAsksForUpgrade() {
        // Positions 1 to 3 are an open album, an album with password "77", and an album made in
        // free-ad time.
        store(new Album("a", "Open", null, null, false), new Album("b", "Locked", "77", null, false),
                new Album("c", "Free", null, null, true));
        MainActivity activity = main();
        AlbumFragment fragment = albums(activity);
        // The result is ignored. The call runs before the taps so that the intents checked below
        // come from those taps.
        next(Object.class);

        tile(fragment, 1).itemView.performClick();
        // The album travels as a Serializable extra keyed by Album's simple class name.
        Intent open = next(AlbumDetailActivity.class);
        assertEquals("a", ((Album) open.getSerializableExtra(Album.class.getSimpleName())).getId());

        tile(fragment, 2).itemView.performClick();
        idle();
        UnlockAlbumDialogFragment unlock = dialog(fragment, UnlockAlbumDialogFragment.class);
        unlock.passwordInput.setText("7");
        // Pressing Enter with a wrong password sets the field error and starts no activity.
        unlock.passwordInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Incorrect password", unlock.passwordInput.getError().toString());
        assertNull(next(AlbumDetailActivity.class));
        // Typing the right password opens the album without Enter.
        unlock.passwordInput.setText("77");
        open = next(AlbumDetailActivity.class);
        assertEquals("b", ((Album) open.getSerializableExtra(Album.class.getSimpleName())).getId());

        // an album made in free-ad time, now outside it
        tile(fragment, 3).itemView.performClick();
        Intent upgrade = next(SettingDetailActivity.class);
        // The settings screen is started in UPGRADE_WITH_FREE_ADS mode in place of the album.
        assertEquals(SettingMode.UPGRADE_WITH_FREE_ADS, upgrade.getSerializableExtra("setting_mode"));
        assertNull(next(AlbumDetailActivity.class));
    }

    @Test
    public void sharedFilesAreMovedIntoChosenAlbum() throws Exception {
        store(new Album("a", "Trip", null, null, false), new Album("b", "Work", null, null, false));
        // A three-byte file in the cache dir is shared as a file Uri. The length check at the end
        // shows the copy finished.
        File source = new File(app.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(source));
        // ReceivedSendIntent hands over to MainActivity and finishes. The forwarded intent is then
        // used to build MainActivity here, because Robolectric does not launch started activities
        // by itself.
        ReceivedSendIntent receiver = Robolectric.buildActivity(ReceivedSendIntent.class, send).setup().get();
        Intent next = next(MainActivity.class);
        assertNotNull(next);
        assertTrue(receiver.isFinishing());

        Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        // The album choice is a plain AlertDialog. Item 1 is Work, so the list starts at Trip and
        // leaves out the placeholder.
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose album", shadowOf(choose).getTitle().toString());
        assertEquals("Work", choose.getListView().getAdapter().getItem(1).toString());
        shadowOf(choose).clickOnItem(1);
        idle();

        // The album entry already holds the target path at this point, while the bytes are written
        // later by the service.
        Album work = new ListAlbum(stored()).getListAlbum().get(2);
        assertEquals(1, work.getFiles().size());
        File target = new File(MediaFileManager.getInstance().getAlbumFolderPath(app, work), "shot.jpg");
        assertEquals(target.getPath(), work.getFiles().get(0).getLocalPath());
        Intent move;
        // Robolectric only records started services, so each queued MoveFileService intent is
        // created and started here in turn.
        while ((move = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(MoveFileService.class, move).create().startCommand(0, 1);
        }
        // The copy finishes off the main thread, so the test polls up to 100 × 50 ms = 5 s for all
        // three bytes to arrive.
        for (int i = 0; i < 100 && target.length() != 3; i++) {
            Thread.sleep(50);
        }
        assertEquals(3, target.length());
        // The shared original stays in place, so an import from a share is a copy.
        assertTrue(source.exists());
    }

    @Test
    public void nameAndPasswordAreValidated() {
        store(new Album("a", "Trip", null, null, false));
        AlbumFragment fragment = albums(main());
        // The dialog is opened directly here, not through a tile.
        fragment.openAlbumDialog(null, 1);
        idle();
        NewAlbumDialogFragment dialog = dialog(fragment, NewAlbumDialogFragment.class);
        // Each row holds a name, a password, a confirmation and the expected warning. The first
        // row shows the order of the checks: with everything empty, the name message wins.
        String[][] cases = {
                {"", "", "", "Album name must not be empty"},
                {"Trip", "", "", "An album with this name already exists"},
                {"Home", "pw", "", "Please confirm the password"},
                {"Home", "pw", "px", "Passwords do not match"},
        };
        for (String[] c : cases) {
            dialog.nameInput.setText(c[0]);
            dialog.passwordInput.setText(c[1]);
            dialog.confirmInput.setText(c[2]);
            // The expected text doubles as the assertion message, so a failure names its row.
            assertFalse(c[3], dialog.validateInput());
            assertEquals(c[3], dialog.warningText.getText().toString());
        }
        dialog.nameInput.setText("Home");
        dialog.passwordInput.setText("");
        dialog.confirmInput.setText("");
        // An empty password with an empty confirmation is accepted.
        assertTrue(dialog.validateInput());

        // editing keeps its own name
        dialog.album = AlbumState.getInstance().getAlbumByName("Trip");
        dialog.nameInput.setText("Trip");
        assertTrue(dialog.validateInput());
    }

    @Test
    public void freeTierAllowsTwoAlbums() {
        // One user album is stored, so creating a second one is still allowed.
        store(new Album("a", "One", null, null, false));
        AlbumFragment fragment = albums(main());
        fragment.onNewAlbumClick();
        idle();
        assertNotNull(dialog(fragment, NewAlbumDialogFragment.class));
        dialog(fragment, NewAlbumDialogFragment.class).dismiss();
        // The second album is added without the dialog. The next(Object.class) result is ignored
        // so the check after the next tap looks at that tap alone.
        fragment.createAlbum(new Album("b", "Two", null, null, false));
        next(Object.class);

        fragment.onNewAlbumClick();
        idle();
        // At two albums the tap opens no dialog and starts the settings screen instead.
        assertNull(dialog(fragment, NewAlbumDialogFragment.class));
        assertNotNull(next(SettingDetailActivity.class));

        // paid, or inside free-ad time: no limit
        prefs().edit().putBoolean("ipuser", true).apply();
        fragment.onNewAlbumClick();
        idle();
        assertNotNull(dialog(fragment, NewAlbumDialogFragment.class));
        dialog(fragment, NewAlbumDialogFragment.class).dismiss();
        idle();
        // With ipuser cleared again, time_free_ad set to 5 on its own also lifts the limit.
        prefs().edit().putBoolean("ipuser", false).putInt("time_free_ad", 5).apply();
        fragment.onNewAlbumClick();
        idle();
        assertNotNull(dialog(fragment, NewAlbumDialogFragment.class));
    }

    @Test
    public void sharedIntentIsParsedIntoSelectedUris() {
        // Uris parsed from strings, compared by value with what ReceivedSendIntent puts in
        // AlbumState.selectedUris.
        Uri a = Uri.parse("file:///sdcard/a.jpg"), b = Uri.parse("file:///sdcard/b.mp4");
        Robolectric.buildActivity(ReceivedSendIntent.class, new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, a)).setup();
        assertEquals(Arrays.asList(a), AlbumState.selectedUris);

        // SEND_MULTIPLE with a wildcard type is read from the parcelable list extra.
        Robolectric.buildActivity(ReceivedSendIntent.class, new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(a, b)))).setup();
        assertEquals(Arrays.asList(a, b), AlbumState.selectedUris);

        // A SEND with no stream replaces the earlier selection with an empty list rather than
        // leaving it as it was.
        Robolectric.buildActivity(ReceivedSendIntent.class, new Intent(Intent.ACTION_SEND).setType("image/jpeg")).setup();
        assertTrue(AlbumState.selectedUris.isEmpty());

        // without a type nothing is taken
        AlbumState.selectedUris = null;
        // selectedUris was set to null just before, so null here shows that the untyped intent was
        // not read at all.
        Robolectric.buildActivity(ReceivedSendIntent.class, new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, a)).setup();
        assertNull(AlbumState.selectedUris);
    }

    /**
     * Builds images first, then videos, with null ids. For example, files(2, 1) gives /x/0.jpg and
     * /x/1.jpg as images and /x/2.mp4 as a video.
     */
    private static List<MFile> files(int images, int videos) {
        List<MFile> list = new ArrayList<>();
        for (int i = 0; i < images + videos; i++) {
            list.add(new MFile(null, "/x/" + i + (i < images ? ".jpg" : ".mp4"), i < images ? MFileType.IMAGE : MFileType.VIDEO));
        }
        return list;
    }

    /** Whether sharing the given files into an album holding the given files is let through. */
    private boolean imports(AlbumFragment fragment, List<MFile> held, List<MFile> shared) {
        // Each call saves a fresh list, so the files held by the previous call are gone.
        store(new Album("a", "Trip", null, held, false));
        // AlbumState and the fragment's album names are set by hand because the listener runs here
        // without the chooser ever being shown.
        AlbumState.albumList = new ListAlbum(stored());
        fragment.albumNames = new String[]{"Trip"};
        next(Object.class);
        // A bare AlertDialog stands in for the chooser. Index 0 picks Trip, the only name.
        new AddFilesListener(fragment, shared).onClick(new AlertDialog.Builder(fragment.getActivity()).create(), 0);
        boolean upgrade = next(SettingDetailActivity.class) != null;
        // Exactly one outcome must happen: the upgrade screen starts and the album keeps its size,
        // or the files are added.
        assertEquals(upgrade, new ListAlbum(stored()).getListAlbum().get(1).getFiles().size() == held.size());
        return !upgrade;
    }

    @Test
    public void importLimitsOfFreeTier() {
        AlbumFragment fragment = albums(main());
        // Each kind is capped at 1000 on its own. With 600 images either kind still fits, and 1000
        // images block one more image. 1000 videos block one more video. 1000 images with 999
        // videos still take a video, but 1000 of each do not.
        assertTrue(imports(fragment, files(600, 0), files(1, 0)));
        assertTrue(imports(fragment, files(600, 0), files(0, 1)));
        assertFalse(imports(fragment, files(1000, 0), files(1, 0)));
        assertFalse(imports(fragment, files(0, 1000), files(0, 1)));
        assertTrue(imports(fragment, files(1000, 999), files(0, 1)));
        assertFalse(imports(fragment, files(1000, 1000), files(0, 1)));
        // paid: no limit
        prefs().edit().putBoolean("ipuser", true).apply();
        assertTrue(imports(fragment, files(0, 1000), files(0, 1)));
    }
}
