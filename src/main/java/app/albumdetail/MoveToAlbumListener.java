/*
 * Handles a tap in the album picker for moving. The tapped index selects an Album through
 * adapter.albumNames; if the activity allows adding the files, they are added with the move flag
 * set and the album list is saved, then they are removed from the current grid, which is saved
 * back through the activity. If adding is refused, the upgrade settings screen opens instead.
 */
package app.albumdetail;

import android.content.DialogInterface;
import android.widget.Toast;

import app.ads.SecureActivity;
import app.billing.state.AlbumState;
import app.storage.MediaFileManager;
import app.billing.ui.SettingMode;

import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;

public class MoveToAlbumListener implements DialogInterface.OnClickListener
{
    public final AlbumDetailAdapter adapter;

    public MoveToAlbumListener(AlbumDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which)
    {
        Album album = AlbumState.getInstance().getAlbumByName(adapter.albumNames[which]);
        if(((AlbumDetailActivity)adapter.context).canAddFiles(album, adapter.selectedFiles))
        {
            MediaFileManager.getInstance().addFilesToAlbum(adapter.context, adapter.selectedFiles, album, true);
            AlbumState.getInstance().albumList.saveToPreference(adapter.context);

            // Matches by id, scanning from the end and stopping at the first hit, so each selected
            // file removes at most one grid entry.
            for (MFile file : adapter.selectedFiles) {
                for (int i = adapter.files.size() - 1; i >= 0; i--) {
                    if (adapter.files.get(i).getId() == file.getId()) {
                        adapter.files.remove(i);
                        break;
                    }
                }
            }

            // The grid is refreshed before the shortened list is saved as the current album's
            // contents.
            adapter.notifyDataSetChanged();
            ((AlbumDetailActivity)adapter.context).saveAlbumFiles(adapter.files);

            Toast.makeText(adapter.context, new StringBuilder("Move ").append(adapter.selectedFiles.size()).append(adapter.selectedFiles.size() > 1 ? " files " : " file ").append(" to ").append(album.getName()).toString(), Toast.LENGTH_SHORT).show();
        }
        else
            ((SecureActivity)adapter.context).openSettingDetail(SettingMode.UPGRADE);

        // Clearing happens before finish; onDestroyActionMode clears the selection again and hides
        // the select-all box.
        adapter.clearSelection();
        adapter.actionMode.finish();
        dialog.dismiss();
    }
}
