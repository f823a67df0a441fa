/*
 * Dialog button handler that cancels its dialog; the adapter passed to the constructor is neither
 * stored nor used.
 */
package app.album.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(AlbumAdapter albumAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
