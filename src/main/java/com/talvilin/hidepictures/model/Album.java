/*
 * Persisted album holding its media files, name, optional password and a flag, under the Gson keys
 * in the annotations. The add methods change the file list in place, and the count and download
 * checks read it. MediaFileManager supplies the image count, and the video count is derived from
 * that.
 */
package com.talvilin.hidepictures.model;

import app.base.PersistentModel;
import app.storage.MediaFileManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Album extends PersistentModel {

    @SerializedName("files")
    private List<MFile> files;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("pw")
    private String password;
    @SerializedName("free_ad_album")
    private boolean freeAdAlbum;

    public Album(String id, String name, String password, List<MFile> list, boolean freeAdAlbum) {
        this.id = id;
        this.name = name;
        this.password = password;
        // A null list becomes an empty one so the add methods and loops can run; a non-null list
        // is kept as the same object, not copied, so later adds also change the caller's list.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.files = list;
        this.freeAdAlbum = freeAdAlbum;
    }

    /**
     * Appends in the list's order with no duplicate check; a null list throws.
     */
    public void addListFiles(List<MFile> list) {
        for (MFile mFile : list) {
            this.files.add(mFile);
        }
    }

    public void addNewFile(MFile mFile) {
        this.files.add(mFile);
    }

    public List<MFile> getFiles() {
        return this.files;
    }

    public String getId() {
        return this.id;
    }

    public int getImageItemInAlbum() {
        return MediaFileManager.getInstance().countImages(this);
    }

    public String getName() {
        return this.name;
    }

    public String getPassword() {
        return this.password;
    }

    public int getVideoItemInAlbum() {
        // Counts every file that countImages does not count as an image, e.g. 10 files with 7
        // images gives 3.
        return this.files.size() - getImageItemInAlbum();
    }

    public boolean isFreeAdAlbum() {
        return freeAdAlbum;
    }

    /**
     * Locked only when the password is non-null and has at least one character.
     */
    public boolean isLock() {
        String password = this.password;
        return password != null && password.length() != 0;
    }

    /**
     * Returns true at the first file that still needs its content; an empty album returns false.
     */
    public boolean isNeedDownloadFile() {
        for (MFile file : this.files) {
            if (file.isNeedDownloadContent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the list object itself; passing null makes the add methods and loops throw.
     */
    public void setFiles(List<MFile> files) {
        this.files = files;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
