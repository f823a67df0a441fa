/*
 * Confirms album deletion. Every album whose id is in the adapter's selectedIds is removed from
 * adapter.albums, the list is refreshed, and that same list becomes the saved album list, which is
 * then written to preferences.
 */
package app.album.ui;

import android.content.DialogInterface;

import app.billing.state.AlbumState;

import com.talvilin.hidepictures.model.Album;

public class DeleteAlbumsListener implements DialogInterface.OnClickListener {

    public final AlbumAdapter adapter;

    public DeleteAlbumsListener(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Walks backwards so that each removal only shifts indices already visited.
        for (int j = adapter.albums.size() - 1; j >= 0; j--) {
            Album album = adapter.albums.get(j);
            if (adapter.selectedIds.contains(album.getId())) {
                adapter.albums.remove(album);
            }
        }
        adapter.notifyDataSetChanged();
        AlbumState.getInstance().albumList.setListAlbum(adapter.albums);
        AlbumState.getInstance().albumList.saveToPreference(adapter.context);
    }
}
