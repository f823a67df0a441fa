/*
 * Callbacks an album screen implements. AlbumAdapter calls the click methods, and
 * NewAlbumDialogFragment calls createAlbum or updateAlbum after validation.
 */
package app.album.ui;

import com.talvilin.hidepictures.model.Album;

public interface AlbumListener {

    void openAlbum(Album album);

    void updateAlbum(Album album);

    void onUpgradeRequired();

    void createAlbum(Album album);

    void onNewAlbumClick();

    void onLockedAlbumClick(Album album, UnlockAlbumDialogFragment.UnlockMode mode);

    void onInfoClick(Album album);
}
