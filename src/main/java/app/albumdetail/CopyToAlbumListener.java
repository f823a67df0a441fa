/*
 * Handles a tap in the album picker for copying. The tapped index is mapped through
 * adapter.albumNames to an Album, and if the activity allows adding the selected files they are
 * copied, a toast reports the count and the album list is saved; otherwise the upgrade settings
 * screen opens. In both cases the selection is cleared, the action mode ends and the dialog
 * closes.
 */
package app.albumdetail;

import android.content.DialogInterface;
import android.widget.Toast;

import app.ads.SecureActivity;
import app.billing.state.AlbumState;
import app.storage.MediaFileManager;
import app.billing.ui.SettingMode;

import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;

public class CopyToAlbumListener implements DialogInterface.OnClickListener
{
    public final AlbumDetailAdapter adapter;

    public CopyToAlbumListener(AlbumDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which)
    {
        Album album = AlbumState.getInstance().getAlbumByName(adapter.albumNames[which]);
        if(((AlbumDetailActivity)adapter.context).canAddFiles(album, adapter.selectedFiles))
        {
            MediaFileManager.getInstance().addFilesToAlbum(adapter.context, adapter.selectedFiles, album, false);
            // A size above one picks the plural, so copying three files reports "Copy 3 files"
            // followed by the album name.
            Toast.makeText(adapter.context, new StringBuilder("Copy ").append(adapter.selectedFiles.size()).append(adapter.selectedFiles.size() > 1 ? " files " : " file ").append(" to ").append(album.getName()).toString(), Toast.LENGTH_SHORT).show();
            AlbumState.getInstance().albumList.saveToPreference(adapter.context);
        }
        else
            ((SecureActivity)adapter.context).openSettingDetail(SettingMode.UPGRADE);

        adapter.clearSelection();
        adapter.actionMode.finish();
        dialog.dismiss();
    }
}
