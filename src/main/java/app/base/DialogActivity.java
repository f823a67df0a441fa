/*
 * Two overloads build the same AlertDialog with a positive and a negative button, one with a title
 * and one without. All text arguments are string resource ids, and each listener runs when its own
 * button is clicked.
 */
package app.base;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Adds the yes / no confirmation dialog that the screens ask before deleting, moving or importing.
 */
public class DialogActivity extends BaseActivity {

    /**
     * A null listener leaves that button doing nothing but dismissing the dialog.
     */
    public void showConfirmDialog(int title, int message, int yes, int no,
                                  DialogInterface.OnClickListener yesListener,
                                  DialogInterface.OnClickListener noListener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(yes, yesListener).setNegativeButton(no, noListener).show();
    }

    /**
     * The same dialog with no title line, only the message.
     */
    public void showConfirmDialog(int message, int yes, int no,
                                  DialogInterface.OnClickListener yesListener,
                                  DialogInterface.OnClickListener noListener) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(yes, yesListener).setNegativeButton(no, noListener).show();
    }
}
