/*
 * Handles a tap in an album-picker dialog: the tapped index picks the target album through the
 * fragment's albumNames, and the selected files are added to it unless the free-tier caps block
 * the import. When blocked, the upgrade screen opens instead. On success the album state is
 * updated and saved to preferences, and the fragment's list is refreshed. The dialog is dismissed
 * in both cases.
 */
package app.album.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.ads.SecureActivity;
import app.billing.state.AlbumState;
import app.storage.MediaFileManager;
import app.billing.ui.SettingMode;

import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;
import com.talvilin.hidepictures.ui.album.AlbumFragment;

import java.util.List;

public class AddFilesListener implements DialogInterface.OnClickListener {

    public final AlbumFragment fragment;
    /**
     * Raw list whose elements are read as MFile when image files are counted.
     */
    public final List selectedFiles;

    public AddFilesListener(AlbumFragment fragment, List selectedFiles) {
        this.fragment = fragment;
        this.selectedFiles = selectedFiles;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index must line up with the order of fragment.albumNames shown in the dialog.
        Album albumMove = AlbumState.getInstance().getAlbumByName(this.fragment.albumNames[i]);
        Context context = this.fragment.context;
        List files = this.selectedFiles;

        boolean premium = AlbumState.getInstance().isInAppUser(context);
        boolean freeTime = AlbumState.getInstance().isInFreeTime(context);
        boolean canImport;
        // without premium or free time, album sizes are limited
        if (!premium && !freeTime) {
            // Without premium or free time, three caps apply: the album may hold at most 2000
            // items in total, at most 1000 images and at most 1000 videos after the import.
            int itemCount = albumMove.getImageItemInAlbum() + albumMove.getVideoItemInAlbum();
            if (files.size() + itemCount <= 2000) {
                int imageCount = MediaFileManager.getInstance().countImages(albumMove);
                List<MFile> albumFiles = files;
                int imageFileCount = 0;
                if (albumFiles != null && albumFiles.size() > 0) {
                    for (MFile file : albumFiles) {
                        if (file.getFileType() == MFileType.IMAGE) {
                            imageFileCount++;
                        }
                    }
                }
                // Files that are not images are counted as videos. Example: an album with 900
                // images and 50 videos, importing 150 files of which 120 are images: 950 + 150 =
                // 1100 passes the total cap, but 900 + 120 = 1020 exceeds the image cap, so the
                // import is blocked.
                canImport = imageCount + imageFileCount <= 1000
                        && albumMove.getVideoItemInAlbum() + files.size() - imageFileCount <= 1000;
            } else {
                canImport = false;
            }
        } else {
            canImport = true;
        }

        // SecureActivity is assumed to be the fragment's host activity.
        if (!canImport) {
            ((SecureActivity) fragment.getActivity()).openSettingDetail(SettingMode.UPGRADE_WITH_FREE_ADS);
        } else {
            MediaFileManager.getInstance().addFilesToAlbum(context, this.selectedFiles, albumMove, false);
            AlbumState.getInstance().updateAlbum(context, albumMove);
            AlbumState.getInstance().albumList.saveToPreference(context);
            this.fragment.adapter.notifyDataSetChanged();
            Toast.makeText(context, "Added file successfull!", Toast.LENGTH_SHORT).show();
        }

        dialogInterface.dismiss();
    }
}
