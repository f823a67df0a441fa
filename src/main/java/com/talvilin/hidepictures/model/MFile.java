/*
 * One media file: an id, an optional remote url, a local path and a type. isNeedDownloadContent
 * compares url and path to tell whether the content must still be fetched. The String overload of
 * setFileType derives the type from a MIME type.
 */
package com.talvilin.hidepictures.model;

import app.base.PersistentModel;
import com.google.gson.annotations.SerializedName;

public class MFile extends PersistentModel {

    @SerializedName("file_type")
    public MFileType fileType;
    @SerializedName("id")
    public long id;
    @SerializedName("local_path")
    public String localPath;
    @SerializedName("url")
    public String url;

    public MFile(long id, String url, String localPath, MFileType fileType) {

        this.id = id;
        this.url = url;
        this.localPath = localPath;
        this.fileType = fileType;
    }

    /**
     * The type defaults to NA when none is given.
     */
    public MFile(long id, String url, String localPath) {
        this.id = id;
        this.url = url;
        this.localPath = localPath;
        this.fileType = MFileType.NA;
    }

    /**
     * The id is the current time in milliseconds, so two files made in the same millisecond get
     * the same id.
     */
    public MFile(String url, String localPath, MFileType fileType) {
        this.id = System.currentTimeMillis();
        this.url = url;
        this.localPath = localPath;
        this.fileType = fileType;
    }

    public MFileType getFileType() {
        return this.fileType;
    }

    public long getId() {
        return this.id;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * A file with a url but a null or empty localPath needs downloading; without a url the result
     * is always false, whatever the path.
     */
    public boolean isNeedDownloadContent() {
        if (this.url == null) {
            return false;
        }
        String localPath = this.localPath;
        return localPath == null || localPath.length() == 0;
    }

    public void setFileType(MFileType fileType) {
        this.fileType = fileType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Matches by case-sensitive substring, checking image first: "image/png" gives IMAGE,
     * "video/mp4" gives VIDEO, anything else gives NA; a null mimeType throws.
     */
    public void setFileType(String mimeType) {
        if (mimeType.contains("image")) {
            this.fileType = MFileType.IMAGE;
        } else if (mimeType.contains("video")) {
            this.fileType = MFileType.VIDEO;
        } else {
            this.fileType = MFileType.NA;
        }
    }
}
