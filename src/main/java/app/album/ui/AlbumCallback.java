/*
 * Empty marker type; UnlockAlbumDialogFragment casts any callback it holds to AlbumFragment.
 */
package app.album.ui;

public interface AlbumCallback {
}
