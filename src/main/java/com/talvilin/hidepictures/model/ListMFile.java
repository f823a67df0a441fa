/*
 * Persisted wrapper for a list of media files under the key list_mfile; the list starts empty, but
 * setListFile can make it null.
 */
package com.talvilin.hidepictures.model;

import app.base.PersistentModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListMFile extends PersistentModel {

    @SerializedName("list_mfile")
    public List<MFile> listFile = new ArrayList<>();

    public List<MFile> getListFile() {
        return this.listFile;
    }

    public void setListFile(List<MFile> listFile) {
        this.listFile = listFile;
    }
}
