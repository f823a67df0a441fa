/*
 * The fragment given to the constructor is discarded; clicking any dialog button simply dismisses
 * that dialog, with no other effect.
 */
package app.album.ui;

import android.content.DialogInterface;

import com.talvilin.hidepictures.ui.album.AlbumFragment;

/**
 * Implementation of onClick() method: Dismiss a dialog
 *
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(AlbumFragment fragment) { }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
