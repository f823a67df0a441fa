/*
 * Dialog for creating or editing an album, chosen by mode: 1 builds a new Album with a random
 * UUID, and 2 edits the album field in place. The caller sets mode, listener and, for mode 2,
 * album before the view is created. On OK, validateInput checks the name and the password
 * confirmation and writes the first failure to warningText. Only when both pass is the listener
 * called and the dialog dismissed.
 */
package app.album.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.state.AlbumState;

import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.Album;

import java.util.UUID;

public class NewAlbumDialogFragment extends androidx.fragment.app.DialogFragment {

    public EditText nameInput, passwordInput, confirmInput;
    public Button cancelButton, okButton;
    public TextView warningText, titleText;

    public Album album;
    public AlbumListener listener;
    /**
     * 1 creates and 2 edits; any other value makes OK do nothing.
     */
    public int mode;

    /**
     * Returns true only when the name is non-empty and not taken and the two password fields
     * agree. Password checks are skipped when the name fails, so only one warning shows at a time.
     */
    public final boolean validateInput() {
        boolean nameValid, pwValid;
        if (nameInput.length() == 0) {
            nameValid = false;
            warningText.setText(R.string.album_name_not_empty);
        } else {
            AlbumState albumState = AlbumState.getInstance();
            String name = nameInput.getText().toString();
            boolean exists = false;
            // In create mode album is null, so any album with the same name counts as a clash.
            // When editing, a match on the album's own id passes, so keeping the current name is
            // allowed.
            for (Album existing : albumState.albumList.getListAlbum()) {
                if (existing.getName().compareTo(name) == 0) {
                    // the first album with this name decides; the edited album itself does not count
                    exists = album == null || album.getId().compareTo(existing.getId()) != 0;
                    break;
                }
            }
            nameValid = !exists;
            if (!nameValid) warningText.setText(R.string.album_name_is_existing);
        }
        if (nameValid) {
            String inputPassword = passwordInput.getText().toString();
            String confirmPassword = confirmInput.getText().toString();
            // A typed password with an empty confirmation gets its own warning before the match
            // check.
            if (inputPassword.length() > 0 && confirmPassword.length() == 0) {
                pwValid = false;
                warningText.setText(R.string.please_confirm_password);
            } else {
                // Cases: both empty is valid and means no password; "abc" with "abc" is valid; ""
                // with "x" or "abc" with "abd" fails as a mismatch.
                pwValid = (inputPassword.length() == 0 && confirmPassword.length() == 0)
                        || (inputPassword.compareTo(confirmPassword) == 0);
                if (!pwValid && inputPassword.compareTo(confirmPassword) != 0)
                    warningText.setText(R.string.password_not_match);
            }

            return pwValid;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();

        View rootView = inflater.inflate(R.layout.fragment_new_album, container, false);
        warningText = (TextView) rootView.findViewById(R.id.tvWarning);
        titleText = (TextView) rootView.findViewById(R.id.tvTitle);
        nameInput = (EditText) rootView.findViewById(R.id.edtNameAlbum);
        passwordInput = (EditText) rootView.findViewById(R.id.edtPassword);
        confirmInput = (EditText) rootView.findViewById(R.id.edtConfirm);
        okButton = (Button) rootView.findViewById(R.id.btnOk);
        cancelButton = (Button) rootView.findViewById(R.id.btnCancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mode) {
                    case 2:
                        if (validateInput()) {
                            // The album is changed in place before updateAlbum, so the listener
                            // receives the same object with the new name and password.
                            album.setName(nameInput.getText().toString());
                            album.setPassword(passwordInput.getText().toString());
                            listener.updateAlbum(album);
                            dismiss();
                        }
                        break;
                    case 1:
                        if (validateInput()) {
                            // The fourth constructor argument is null, and the last records
                            // whether free time is active when the album is created.
                            album = new Album(UUID.randomUUID().toString(),
                                    nameInput.getText().toString(),
                                    passwordInput.getText().toString(), null,
                                    AlbumState.getInstance().isInFreeTime(getActivity()));
                            listener.createAlbum(album);
                            dismiss();
                        }
                        break;
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The confirmation field is filled with the same password, so an unchanged edit passes
        // validation.
        if (mode == 2) {
            titleText.setText(R.string.edit_album);
            nameInput.setText(album.getName());
            passwordInput.setText(album.getPassword());
            confirmInput.setText(album.getPassword());
        }
        nameInput.requestFocus();
        // getDialog is used directly, so the fragment is expected to be shown as a dialog; the
        // keyboard opens with nameInput focused.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return rootView;
    }

}
