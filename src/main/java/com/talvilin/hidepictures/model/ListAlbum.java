/*
 * Persisted wrapper for the album list, which can be read from JSON through the String
 * constructor.
 */
package com.talvilin.hidepictures.model;

import app.base.PersistentModel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListAlbum extends PersistentModel {

    @SerializedName("list_album")
    public List<Album> listAlbum;

    /**
     * Parses into a separate instance and copies only its list; null or malformed JSON, or a
     * missing list, leaves an empty list.
     */
    public ListAlbum(String json) {
        ListAlbum parsed;
        try {
            parsed = new Gson().fromJson(json, ListAlbum.class);
        } catch (Exception e) {
            e.printStackTrace();
            parsed = null;
        }
        this.listAlbum = parsed == null ? new ArrayList<>() : parsed.getListAlbum();
    }

    public ListAlbum()
    {
        setLastUpdate(System.currentTimeMillis());
    }

    public List<Album> getListAlbum() {

        if (this.listAlbum == null)
            this.listAlbum = new ArrayList<>();

        return this.listAlbum;
    }

    public void setListAlbum(List<Album> listAlbum) {
        this.listAlbum = listAlbum;
    }

    /**
     * Every stored album with an equal id receives the given album's list object, not a copy;
     * stored ids must be non-null.
     */
    public void updateAlbumFromList(Album album) {
        for (Album stored : getListAlbum()) {
            if (stored.getId().compareTo(album.getId()) == 0) {
                stored.setFiles(album.getFiles());
            }
        }
    }
}
