/*
 * Keeps app-wide album data in static fields, and reads and writes flags and counters in the
 * shared preferences that PreferenceHelper returns. Callers get the object through getInstance()
 * and must set albumList with refreshListAlbum before they call updateAlbum, getAlbumByName,
 * getAlbumNames or saveListAlbum, because all of these dereference it. Album changes are made
 * lasting through ListAlbum.saveToPreference. InAppPurchaseChecker sets hasInAppPurchases and also
 * stores the "ipuser" flag that isInAppUser reads.
 */
package app.billing.state;

import android.content.Context;
import android.net.Uri;

import app.storage.PreferenceHelper;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.ListAlbum;
import com.talvilin.hidepictures.model.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

/***
 * holds the album list, the current album and whether the user is an in-app user
 ***/
public class AlbumState {
    public static AlbumState instance;
    public static Album currentAlbum;
    public static boolean hasInAppPurchases;
    public static ListAlbum albumList;
    /**
     * Unlike the static fields above, remoteConfig belongs to the singleton instance.
     */
    public RemoteConfig remoteConfig;

    public static ArrayList<Uri> selectedUris;


    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AlbumState getInstance() {
        if (instance == null) {
            instance = new AlbumState();
        }
        return instance;
    }

    /**
     * Only the first album whose id compares equal gets the new name, files and password, and its
     * lastUpdate is set to the current time. The list is saved even when no id matches.
     */
    public void updateAlbum(Context context, Album album) {

        for (Album a : albumList.getListAlbum()) {
            if (a.getId().compareTo(album.getId()) == 0) {
                a.setName(album.getName());
                a.setFiles(album.getFiles());
                a.setPassword(album.getPassword());
                a.setLastUpdate(System.currentTimeMillis());
                break;
            }
        }
        albumList.saveToPreference(context);
    }

    /**
     * Returns true while the load count is at or below "time_free_ad". For example, 3 loads with a
     * limit of 5 gives true and 6 loads gives false. When no limit is stored, the default of 0
     * makes this true only while the count is still 0.
     */
    public boolean isInFreeTime(Context context) {
        final int numAppLoads = getInstance().getAppLoadCount(context);
        return numAppLoads <= PreferenceHelper.getInstance().getPreferences(context).getInt("time_free_ad", 0);
    }


    /**
     * Returns the first album whose name is exactly equal, or null. The name must not be null,
     * because String.compareTo throws on null.
     */
    public Album getAlbumByName(String name) {
        for (Album a : AlbumState.albumList.getListAlbum()) {
            if (a.getName().compareTo(name) == 0) {
                return a;
            }
        }

        return null;
    }

    /**
     * The loop starts at index 1, so the first album is left out, and a list of three albums gives
     * two names.
     */
    public List<String> getAlbumNames() {
        List<String> albums = new ArrayList<>();
        for (int i = 1; i < albumList.getListAlbum().size(); i++) {
            albums.add(albumList.getListAlbum().get(i).getName());
        }

        return albums;
    }

    public int getAppLoadCount(Context context) {
        return PreferenceHelper.getInstance().getPreferences(context).getInt("time_load_app", 0);
    }

    public boolean isInAppUser(Context context) {
        return PreferenceHelper.getInstance().getPreferences(context).getBoolean("ipuser", false);
    }

    /**
     * A counter that was never stored starts from 0, so the first call stores 1. apply() updates
     * the in-memory value at once and writes it to disk in the background.
     */
    public void incrementCounter(Context context, String counterName)
    {
        int curVal = PreferenceHelper.getInstance().getPreferences(context).getInt(counterName, 0);
        PreferenceHelper.getInstance().getPreferences(context).edit().putInt(counterName, curVal + 1).apply();
    }

    public void refreshListAlbum(ListAlbum listAlbum) {
        albumList = listAlbum;
    }

    /**
     * Returns true until "sample_album_created" has been stored as true.
     */
    public boolean needAddSampleAlbum(Context context) {
        return !PreferenceHelper.getInstance().getPreferences(context).getBoolean("sample_album_created", false);
    }

    public void saveListAlbum(Context context) {
        albumList.saveToPreference(context);
    }

    /**
     * Returns true when the key has never been written.
     */
    public boolean isFirstTimeLoadAd(Context context) {
        return PreferenceHelper.getInstance().getPreferences(context).getBoolean("first_time_load_ad", true);
    }

}
