/*
 * Saves the app's model objects to shared preferences through Robolectric's application context
 * and reads them back. Albums with their files, a plain file list and the remote config are stored
 * as JSON and then compared field by field. Bad and empty JSON are also fed to ListAlbum. A second
 * test feeds fixed sample pairs to a c_2 object and checks the readings it returns at three
 * points.
 */
package com.talvilin.hidepictures.model;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.PreferenceHelper;

import com.google.gson.Gson;
import com.startapp.a.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Stored models and the score. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    // Albums with their files, a file list and the remote config go into preferences as JSON and come back
    @Test
    public void storedModels() {
        Context context = RuntimeEnvironment.getApplication();
        // This is the same store that saveToPreference writes to, and the literal keys read below
        // match each class's simple name.
        SharedPreferences prefs = PreferenceHelper.getInstance().getPreferences(context);
        // One file has only a local path. The other has only a remote URL and an empty local path,
        // and with that mix the album read back is expected to report isNeedDownloadFile.
        List<MFile> files = new ArrayList<>(Arrays.asList(
                new MFile(1L, null, "/albums/a/1.jpg", MFileType.IMAGE),
                new MFile(2L, "http://example.invalid/2.mp4", "", MFileType.VIDEO)));
        ListAlbum albums = new ListAlbum();
        albums.getListAlbum().add(new Album("a", "Trip", "1234", files, false));
        // This album has a null password, a null file list and the free-ad flag set. After the
        // round trip it must read as unlocked and free-ad, and saving must cope with the null
        // list.
        albums.getListAlbum().add(new Album("b", "Free", null, null, true));
        albums.saveToPreference(context);

        List<Album> read = new ListAlbum(prefs.getString("ListAlbum", "")).getListAlbum();
        assertEquals(2, read.size());
        assertEquals("Trip", read.get(0).getName());
        assertTrue(read.get(0).isLock());
        assertFalse(read.get(1).isLock());
        assertTrue(read.get(1).isFreeAdAlbum());
        assertEquals(MFileType.VIDEO, read.get(0).getFiles().get(1).getFileType());
        assertEquals("/albums/a/1.jpg", read.get(0).getFiles().get(0).getLocalPath());
        assertTrue(read.get(0).isNeedDownloadFile());
        // Malformed JSON and an empty string must both give an empty list rather than throw.
        assertTrue(new ListAlbum("not json").getListAlbum().isEmpty());
        assertTrue(new ListAlbum("").getListAlbum().isEmpty());

        ListMFile list = new ListMFile();
        list.setListFile(files);
        list.saveToPreference(context);
        // Parsed with a plain Gson, so the stored file list has to stay readable under Gson's
        // default field mapping.
        ListMFile readList = new Gson().fromJson(prefs.getString("ListMFile", ""), ListMFile.class);
        assertEquals(2L, readList.getListFile().get(1).getId());

        // The constructor takes fourteen id strings, four ints and then two selection names. The
        // ints 4, 6, 9 and 7 are all different, so each getter below can be tied to its own
        // argument position.
        RemoteConfig config = new RemoteConfig("unity", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k",
                "l", "m", 4, 6, 9, 7, "startapp", "facebook");
        config.saveToPreference(context);
        String json = prefs.getString("RemoteConfig", "");
        // The keys are checked with their exact spelling, so renaming the serialized fields fails
        // this line. The values "c" and "e" are the third and fifth id strings passed above.
        assertTrue(json.contains("\"id_abmob_interstitial\":\"c\"") && json.contains("\"id_facebok_ad\":\"e\""));
        // Only the parsed copy is read by the assertions that follow.
        RemoteConfig back = config.fromJSON(json);
        assertEquals("unity", back.getAdSelected());
        assertEquals("startapp", back.getRewardAdSelected());
        assertEquals("facebook", back.getInterstitialAdSelected());
        assertEquals(4, back.getTimeLoadApp());
        assertEquals(6, back.getNoBackFromDetail());
        assertEquals(9, back.getNoOpenAlbum());
        assertEquals(7, back.getRewardAdded());
    }

    // Steady samples move the score slowly towards its level; it falls back when they stop
    @Test
    public void score() {
        c_2 score = new c_2();
        // A zero pair comes first, and the reading after it must be exactly 0.
        score.a(0, 0);
        assertEquals(0.0, score.a(), 1e-9);
        score.a(10, 1);
        double first = score.a();
        assertTrue(first > 0 && first < 0.001);
        // The same (10, 1) pair is fed 20000 more times before the reading is compared with 0.593
        // within 0.005.
        for (int n = 0; n < 20000; n++) {
            score.a(10, 1);
        }
        // the two input terms weigh 2000/5000 and 1000/5000 at full level
        assertEquals(0.593, score.a(), 0.005);
        double high = score.a();
        // After 100 zero pairs the check only needs the reading to have dropped below the earlier
        // value while staying above 0.5.
        for (int n = 0; n < 100; n++) {
            score.a(0, 0);
        }
        assertTrue(score.a() < high && score.a() > 0.5);
    }
}
