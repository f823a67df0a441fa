/*
 * Tests AlbumDetailActivity and the screens and services it starts. Each test puts a three-entry
 * list (placeholder, Holiday, Work) into AlbumState and writes real files into Holiday's folder.
 * It then opens the activity with Holiday as extra and lays out its grid by hand. Actions go
 * through the speed-dial tags, the action-mode menu and confirmation dialogs. runMoves then
 * finishes the background work by starting each queued MoveFileService and waiting for its
 * broadcast. Results are checked against the grid, the saved ListAlbum JSON and the files on disk,
 * with further tests for the viewer, camera capture, the back interstitial and the free-tier
 * limits.
 */
package com.talvilin.hidepictures.ui.album.detail;

import app.AppTestBase;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.state.AlbumState;
import app.billing.ui.SettingMode;
import app.storage.MediaFileManager;
import app.storage.PreferenceHelper;

import com.erikagtierrez.multiple_media_picker.Gallery;
import app.albumdetail.ViewDataFragment;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.talvilin.hidepictures.MoveFileService;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.ListAlbum;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;
import com.talvilin.hidepictures.model.RemoteConfig;
import com.talvilin.hidepictures.ui.setting.SettingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The album screen, its imports, the viewer, the back interstitial and the background move. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailTest extends AppTestBase {
    /**
     * Rebuilt in setUp for every test. album is the one opened, and work is the target of copy and
     * move.
     */
    private Album album;
    private Album work;

    @Before
    public void setUp() {
        album = new Album("a1", "Holiday", null, null, false);
        work = new Album("a2", "Work", null, null, false);
        ListAlbum list = new ListAlbum();
        list.getListAlbum().addAll(Arrays.asList(new Album("new_album", "New album", null, null, false), album, work));
        // Only AlbumState is filled here. The JSON that stored() reads is written by the
        // activity's own saves.
        AlbumState.getInstance().refreshListAlbum(list);
    }

    private File file(String name, Album in) throws Exception {
        // Without an album the file goes to the cache dir as a pick source. Otherwise the name is
        // appended straight to the album folder path, so that path is expected to end in a
        // separator.
        File f = in == null ? new File(app.getCacheDir(), name)
                : new File(MediaFileManager.getInstance().getAlbumFolderPath(app, in) + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each file's content is its own name, so content() can later tell which entry points
            // at which file, even for two files named red.png.
            out.write(name.getBytes());
        }
        if (in != null) {
            // Ids run 1, 2, 3 in the order files are added, and the type comes from
            // MediaFileManager's check of the path.
            in.addNewFile(new MFile(in.getFiles().size() + 1, null, f.getPath(), MediaFileManager.getInstance().getFileType(f.getPath())));
        }
        return f;
    }

    private AlbumDetailActivity open() {
        Intent intent = new Intent(app, AlbumDetailActivity.class);
        intent.putExtra(Album.class.getSimpleName(), album);
        // View holders exist only after layout, so the grid is measured and laid out at 900×1600
        // px before cell() can find them.
        AlbumDetailActivity a = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        idle();
        RecyclerView rv = a.recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 900, 1600);
        return a;
    }

    private View cell(AlbumDetailActivity a, int position) {
        // Returns the thumbnail view of the holder at that position. It throws
        // NullPointerException if the position was never laid out.
        return a.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgItemAlbumDetail);
    }

    private void speedDial(Activity a, int id) {
        // The speed dial is found by tag. Its items are tagged with their menu id, and
        // findViewWithTag compares with equals, so the boxed int matches.
        a.getWindow().getDecorView().findViewWithTag("fab_speed_dial").performClick();
        a.getWindow().getDecorView().findViewWithTag(id).performClick();
        idle();
    }

    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void action(AlbumDetailActivity a, int id) {
        // Calls the action-mode callback directly, so actionMode must already be started by a long
        // press or by the select menu.
        a.adapter.onActionItemClicked(a.adapter.actionMode, a.adapter.actionMode.getMenu().findItem(id));
        idle();
    }

    /** Runs the started MoveFileService jobs as Android would, waiting for each copy thread's broadcast. */
    private List<Intent> runMoves() throws Exception {
        List<Intent> started = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            // Every queued service has to be MoveFileService, and anything else fails the test.
            assertEquals(MoveFileService.class.getName(), i.getComponent().getClassName());
            // The count taken before the start lets the loop below wait for one new
            // CopyFileBroadCast, up to 500 × 10 ms = 5 s.
            int sent = broadcasts();
            Robolectric.buildService(MoveFileService.class, i).create().startCommand(0, 1);
            for (int t = 0; t < 500 && broadcasts() == sent; t++) {
                Thread.sleep(10);
            }
            // Runs the main-looper work that follows the broadcast, such as the grid refresh.
            idle();
            started.add(i);
        }
        return started;
    }

    private int broadcasts() {
        int n = 0;
        // Counts over a copy of the recorded broadcasts, since copy threads may still be adding to
        // the list.
        for (Intent b : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            n += "CopyFileBroadCast".equals(b.getAction()) ? 1 : 0;
        }
        return n;
    }

    private Album stored(String id) {
        // Reads the album from the saved JSON rather than from AlbumState, so the check covers
        // what was persisted. It returns null once the id is gone.
        String json = PreferenceHelper.getInstance().getPreferences(app).getString("ListAlbum", "");
        for (Album a : new ListAlbum(json).getListAlbum()) {
            if (a.getId().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static View page(ViewDataActivity v, String name) {
        for (androidx.fragment.app.Fragment f : v.getSupportFragmentManager().getFragments()) {
            // Matches on path suffix among the pager's fragments. A page that has not been created
            // yet is not found, which gives null.
            if (f instanceof ViewDataFragment && ((ViewDataFragment) f).file.getLocalPath().endsWith(name)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void gridSelectAllAndDelete() throws Exception {
        // Two files are written into Holiday before it is opened, so the grid starts with two
        // cells.
        file("one.jpg", album);
        file("two.jpg", album);
        AlbumDetailActivity a = open();
        assertEquals(2, a.recyclerView.getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());

        // no "Select all" before a selection; the add button at the bottom end, the banner being gone
        assertEquals(View.GONE, a.findViewById(R.id.cbSelectAll).getVisibility());
        View fab = a.findViewById(R.id.fabSpeedDial);
        // The add button's bottom equals its parent's height, meaning it sits flush at the bottom
        // with nothing below it.
        assertEquals(((View) fab.getParent()).getHeight(), fab.getBottom());
        shadowOf(a).clickMenuItem(R.id.action_select);
        idle();
        CheckBox selectAll = a.findViewById(R.id.cbSelectAll);
        assertEquals(View.VISIBLE, selectAll.getVisibility());
        selectAll.performClick();
        assertEquals(2, a.adapter.selectedFiles.size());
        action(a, R.id.action_delete);
        // Delete asks for confirmation first, and the files are removed and the list saved only
        // after the positive button.
        confirm();

        assertEquals(0, a.adapter.getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        // The stored Holiday entry is empty too, so the delete was persisted.
        assertEquals(0, stored("a1").getFiles().size());
    }

    @Test
    public void copyToAlbumRefreshesGridWhenCopyEnds() throws Exception {
        File source = file("one.jpg", album);
        AlbumDetailActivity a = open();
        // A long press starts action mode with this file selected.
        cell(a, 0).performLongClick();
        action(a, R.id.action_copy_to_album);
        // Item 0 of the chooser is Work, as the toast below confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // The toast text is matched exactly as the activity formats it, double space included.
        assertEquals("Copy 1 file  to Work", ShadowToast.getTextOfLatestToast());
        // Work's entry is saved before any bytes move, because the copy itself runs later in the
        // service.
        assertEquals(1, stored("a2").getFiles().size());

        final int[] changes = {0};
        // Counts onChanged calls so the test can see the grid refreshed once in response to the
        // copy's broadcast.
        a.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        runMoves();
        // the broadcast comes from the copy thread, so its delivery may reach the looper a little later
        for (int t = 0; t < 500 && changes[0] == 0; t++) {
            Thread.sleep(10);
            idle();
        }
        // work is the same object AlbumState holds, updated in place with the new file's path.
        assertTrue(new File(work.getFiles().get(0).getLocalPath()).exists());
        // A copy leaves the original in Holiday.
        assertTrue(source.exists());
        assertEquals(1, changes[0]);
    }

    @Test
    public void moveAndExportDeleteSourceOnlyForMove() throws Exception {
        // The first file will be moved to Work and the second exported to the output folder.
        File moved = file("one.jpg", album);
        File kept = file("two.mp4", album);
        AlbumDetailActivity a = open();
        cell(a, 0).performLongClick();
        action(a, R.id.action_move_to_album);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // The move takes the file out of Holiday's grid and stored list and adds it to Work before
        // the service runs.
        assertEquals(1, a.adapter.getItemCount());
        assertEquals(1, stored("a1").getFiles().size());
        assertEquals(1, stored("a2").getFiles().size());
        cell(a, 0).performLongClick();
        // After the move, cell 0 is two.mp4, and that file is the one exported.
        action(a, R.id.action_export_gallery);

        // Two service starts come in order: the move first, then the export.
        List<Intent> moves = runMoves();
        assertTrue(moves.get(0).getBooleanExtra("delSourceFile", false));
        assertFalse(moved.exists());
        assertTrue(new File(work.getFiles().get(0).getLocalPath()).exists());
        // Reading with a default of true shows that the export sends the extra explicitly set to
        // false, so the original is kept.
        assertFalse(moves.get(1).getBooleanExtra("delSourceFile", true));
        assertTrue(kept.exists());
        assertTrue(new File(MediaFileManager.getInstance().getOutputFolderPath(app) + "two.mp4").exists());
    }

    @Test
    public void addFromGalleryMovesPicksIntoAlbum() throws Exception {
        File pick1 = file("pick1.jpg", null);
        File pick2 = file("pick2.mp4", null);
        AlbumDetailActivity a = open();
        speedDial(a, R.id.action_add_gallery);
        Intent picker = next(Gallery.class);
        assertNotNull(picker);
        assertFalse(a.isLockUiEnabled(a));

        // The picker's multi-select result arrives as a "result" list of path strings.
        Intent result = new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(pick1.getPath(), pick2.getPath())));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
        // A confirmation dialog follows the pick before anything is moved.
        confirm();
        runMoves();

        assertEquals(2, a.adapter.getItemCount());
        assertEquals(2, stored("a1").getFiles().size());
        String folder = MediaFileManager.getInstance().getAlbumFolderPath(app, album);
        assertTrue(new File(folder + "pick1.jpg").exists());
        assertTrue(new File(folder + "pick2.mp4").exists());
        // Picks are moved, not copied, so the cache originals are gone.
        assertFalse(pick1.exists());
        // The type follows the extension, so pick2.mp4 at index 1 is a video.
        assertEquals(MFileType.VIDEO, album.getFiles().get(1).getFileType());

        // a later pick of a single file brings that file alone
        File pick3 = file("pick3.jpg", null);
        speedDial(a, R.id.action_add_gallery);
        // A single pick comes as the result Intent's data Uri rather than the list extra.
        shadowOf(a).receiveResult(next(Gallery.class), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pick3)));
        idle();
        confirm();
        runMoves();
        // Three files are stored: the earlier two plus pick3.
        assertEquals(3, stored("a1").getFiles().size());
    }

    /** The app's clock stands still here, as if the whole import ran in one millisecond. */
    @Test
    @Config(instrumentedPackages = {"app.storage", "com.talvilin.hidepictures.model"})
    public void filesOfOneImportKeepOwnEntriesWhenOneMoves() throws Exception {
        // Two of the picks are named red.png in different folders. With the clock frozen, anything
        // built from the time is the same for all five, yet each still needs its own file and
        // entry.
        ArrayList<String> picks = new ArrayList<>();
        for (String name : new String[] {"red.png", "green.png", "blue.png", "clip.mp4", "chat/red.png"}) {
            picks.add(file(name, null).getPath());
        }
        AlbumDetailActivity a = open();
        speedDial(a, R.id.action_add_gallery);
        shadowOf(a).receiveResult(next(Gallery.class), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picks));
        idle();
        confirm();
        runMoves();
        // the two red.png files are both kept
        assertEquals(5, new File(MediaFileManager.getInstance().getAlbumFolderPath(app, album)).list().length);

        // Cell 0 is the red.png from the cache root, and it is the one moved to Work.
        cell(a, 0).performLongClick();
        action(a, R.id.action_move_to_album);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        runMoves();
        List<MFile> kept = stored("a1").getFiles();
        List<String> left = new ArrayList<>();
        for (int i = 0; i < kept.size(); i++) {
            // After the move, the grid and the stored list must keep the same order and point at
            // the same paths.
            assertEquals(kept.get(i).getLocalPath(), a.adapter.files.get(i).getLocalPath());
            left.add(content(kept.get(i)));
        }
        // The contents are the original names, which shows that exactly the root red.png left and
        // chat/red.png stayed.
        assertEquals(Arrays.asList("green.png", "blue.png", "clip.mp4", "chat/red.png"), left);
        assertEquals(4, a.adapter.getItemCount());
        assertEquals(1, stored("a2").getFiles().size());
        assertEquals("red.png", content(stored("a2").getFiles().get(0)));
    }

    private static String content(MFile f) throws Exception {
        // Reads the file at the entry's path as text. file() wrote each file's name as its
        // content, for example "chat/red.png".
        return new String(java.nio.file.Files.readAllBytes(new File(f.getLocalPath()).toPath()));
    }

    @Test
    public void freeTierLimits() throws Exception {
        // 1000 images are held before the screen opens.
        for (int i = 0; i < 1000; i++) {
            album.addNewFile(new MFile(i, null, "/x/" + i + ".jpg", MFileType.IMAGE));
        }
        AlbumDetailActivity a = open();
        MFile image = new MFile(1, null, "/y/1.jpg", MFileType.IMAGE);
        MFile video = new MFile(2, null, "/y/2.mp4", MFileType.VIDEO);
        MFile other = new MFile(3, null, "/y/3.txt", MFileType.NA);
        // At 1000 images, one more image is refused, while a video and a file of type NA are still
        // accepted.
        assertFalse(a.canAddFiles(album, Arrays.asList(image)));
        assertTrue(a.canAddFiles(album, Arrays.asList(video, other)));

        // picked result: an image over the image cap leads to the upgrade screen, a video does not
        speedDial(a, R.id.action_add_gallery);
        Intent picker = next(Gallery.class);
        // The path does not exist on disk, and the upgrade screen is still reached from the picked
        // result alone.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList("/y/1.jpg"))));
        idle();
        Intent upgrade = next(SettingDetailActivity.class);
        assertEquals(SettingMode.UPGRADE, upgrade.getSerializableExtra("setting_mode"));
        speedDial(a, R.id.action_add_gallery);
        shadowOf(a).receiveResult(next(Gallery.class), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList("/y/2.mp4"))));
        idle();
        assertNull(next(SettingDetailActivity.class));
        // Within the video limit the pick moves on to the confirmation dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        for (int i = 0; i < 999; i++) {
            album.addNewFile(new MFile(i, null, "/x/" + i + ".mp4", MFileType.VIDEO));
        }
        // With 1000 images and 999 videos, one NA file passes while two NA files fail, and so do
        // two videos (999 + 2 = 1001).
        assertTrue(a.canAddFiles(album, Arrays.asList(other)));
        assertFalse(a.canAddFiles(album, Arrays.asList(other, other)));
        assertFalse(a.canAddFiles(album, Arrays.asList(video, video)));
        // 1000 of each: the gallery is not opened
        album.addNewFile(video);
        speedDial(a, R.id.action_add_gallery);
        assertNull(next(Gallery.class));

        // paid users and free-ads time have no limits
        PreferenceHelper.getInstance().setBooleanPreference(app, "ipuser", true);
        assertTrue(a.canAddFiles(album, Arrays.asList(image, video)));
        PreferenceHelper.getInstance().setBooleanPreference(app, "ipuser", false);
        PreferenceHelper.getInstance().getPreferences(app).edit().putInt("time_free_ad", 5).apply();
        assertTrue(a.canAddFiles(album, Arrays.asList(image, video)));
    }

    @Test
    public void cameraAskedThenCaptureSaved() throws Exception {
        AlbumDetailActivity a = open();
        speedDial(a, R.id.action_add_camera);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // The denied result is answered with the toast.
        a.onRequestPermissionsResult(999, asked, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Camera permission denied", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        speedDial(a, R.id.action_add_camera);
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // With no output Uri given, ACTION_IMAGE_CAPTURE returns a small bitmap in the "data"
        // extra. This 4×4 one must end up as a non-empty file inside the album folder.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, data);
        idle();
        assertEquals(1, a.adapter.getItemCount());
        File saved = new File(stored("a1").getFiles().get(0).getLocalPath());
        assertTrue(saved.getPath().startsWith(MediaFileManager.getInstance().getAlbumFolderPath(app, album)));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void deleteAlbumSavesListAndGoesBack() {
        AlbumDetailActivity a = open();
        // After confirmation, deleting the album saves the list without Holiday, which leaves the
        // placeholder and Work, and finishes the screen.
        shadowOf(a).clickMenuItem(R.id.delete_album);
        idle();
        confirm();
        assertNull(stored("a1"));
        assertNotNull(stored("a2"));
        assertEquals(2, AlbumState.albumList.getListAlbum().size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void viewFilesFromTappedFile() throws Exception {
        file("one.jpg", album);
        file("two.mp4", album);
        file("three.jpg", album);
        AlbumDetailActivity a = open();
        // Tapping cell 1 opens the viewer at that same index.
        cell(a, 1).performClick();
        Intent view = next(ViewDataActivity.class);
        // The viewer is built by hand from the intent, and its controller is kept for the teardown
        // at the end.
        ActivityController<ViewDataActivity> viewer = Robolectric.buildActivity(ViewDataActivity.class, view).setup();
        ViewDataActivity v = viewer.get();
        idle();
        assertEquals(1, v.viewPager.getCurrentItem());
        PlayerView player = page(v, "two.mp4").findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertNotNull(player.getPlayer().getCurrentMediaItem());
        // The playback thread is taken now so the test can check it has ended after the viewer is
        // destroyed.
        Thread playback = ((ExoPlayer) player.getPlayer()).getPlaybackLooper().getThread();

        shadowOf(v).clickMenuItem(R.id.action_share);
        // Share goes through a chooser, so the real share intent is its EXTRA_INTENT.
        Intent share = shadowOf(v).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        // the receiving app reads the file through the app's provider, with a read grant
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor shared = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("two.mp4", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size 7 is the byte length of "two.mp4", which file() wrote as the content.
            assertEquals(7, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        shadowOf(v).clickMenuItem(R.id.action_export_gallery);
        confirm();
        // Export from the viewer starts a MoveFileService whose target path ends in the file name.
        assertTrue(runMoves().get(0).getStringExtra("fileToPath").endsWith("two.mp4"));

        shadowOf(v).clickMenuItem(R.id.action_delete_data);
        confirm();
        assertEquals(2, stored("a1").getFiles().size());
        // Deleting the shown video leaves two files, and the pager moves to index 0, the one.jpg
        // image page.
        assertEquals(0, v.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, page(v, "one.jpg").findViewById(R.id.igmViewData).getVisibility());

        // closing the viewer releases the video player and its playback thread
        viewer.pause().stop().destroy();
        // join waits up to 2 s for the playback thread to end after destroy.
        playback.join(2000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void interstitialOnEveryNthBack() {
        // Gson's fromJson(String) reads leniently, so the unquoted keys and values parse.
        // config_no_back_from_detail set to 2 makes every second back a show point.
        AlbumState.getInstance().remoteConfig = new Gson().fromJson(
                "{open_album_interstitial_selected:admob,id_abmob_interstitial:x,config_no_back_from_detail:2}", RemoteConfig.class);
        // backs 1..4: the ad shows on the 2nd and 4th; every back closes the screen
        for (int back = 1; back <= 4; back++) {
            AlbumDetailActivity a = open();
            // preloaded only when the next back is a show point; loaded here for the others
            assertEquals(back % 2 == 0, a.admobInterstitial != null);
            if (a.admobInterstitial == null) {
                a.loadAdmobInterstitial(a);
                idle();
            }
            // Every back finishes the screen, whether or not an ad is due.
            a.onBackPressed();
            idle();
            assertTrue(a.isFinishing());
            assertEquals(back % 2 == 0, a.admobInterstitial.a.e == null);
        }
        // no config: every 3rd; paid or free time: never
        AlbumState.getInstance().remoteConfig = null;
        // With no config, the count is read from time_album_detail_back. 6 is a multiple of 3 and
        // shows, while 4 does not.
        PreferenceHelper.getInstance().getPreferences(app).edit().putInt("time_album_detail_back", 6).apply();
        AlbumDetailActivity a = open();
        assertTrue(a.shouldShowInterstitial());
        PreferenceHelper.getInstance().getPreferences(app).edit().putInt("time_album_detail_back", 4).apply();
        assertFalse(a.shouldShowInterstitial());
        PreferenceHelper.getInstance().getPreferences(app).edit().putInt("time_album_detail_back", 3).apply();
        // 3 would be a show point, but ipuser turns the ad off.
        PreferenceHelper.getInstance().setBooleanPreference(app, "ipuser", true);
        assertFalse(a.shouldShowInterstitial());
        PreferenceHelper.getInstance().setBooleanPreference(app, "ipuser", false);
        PreferenceHelper.getInstance().getPreferences(app).edit().putInt("time_free_ad", 5).apply();
        assertFalse(a.shouldShowInterstitial());
    }

    @Test
    public void moveFileServiceCopiesOrMoves() throws Exception {
        File source = file("one.jpg", null);
        // The target sits in folders that do not exist yet, so the service must create them.
        File dest = new File(app.getFilesDir(), "new/dir/one.jpg");
        Intent copy = new Intent(app, MoveFileService.class).putExtra("filePath", source.getPath())
                .putExtra("fileToPath", dest.getPath()).putExtra("delSourceFile", false);
        // The service is started with only its extras: filePath, fileToPath and delSourceFile.
        app.startService(copy);
        runMoves();
        assertTrue(source.exists());
        assertEquals("one.jpg", new String(java.nio.file.Files.readAllBytes(dest.toPath())));
        // without the flag the source is deleted
        copy.removeExtra("delSourceFile");
        // The same intent gets a new target. With the flag removed, the source is deleted this
        // time.
        copy.putExtra("fileToPath", new File(app.getFilesDir(), "two.jpg").getPath());
        app.startService(copy);
        runMoves();
        assertFalse(source.exists());
        assertTrue(new File(app.getFilesDir(), "two.jpg").exists());
        // One CopyFileBroadCast comes from each run, the copy and the move alike.
        assertEquals(2, broadcasts());
    }
}
