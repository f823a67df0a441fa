/*
 * Asks for an album's password and, once the typed text equals it exactly, hands off to the
 * AlbumFragment stored in callback: it either opens the album or reopens the edit dialog in mode
 * 2, then dismisses itself. The match is checked on every text change, so no submit button is
 * needed; Enter only shows an error when the text differs. album, purpose and callback must be set
 * before the view is built, and callback must be an AlbumFragment.
 */
package app.album.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.ui.album.AlbumFragment;

public class UnlockAlbumDialogFragment extends androidx.fragment.app.DialogFragment {

    public Album album;
    public UnlockMode purpose;
    public AlbumCallback callback;

    public TextInputEditText passwordInput;
    public Button cancelButton;

    /**
     * Chooses what a correct password unlocks: opening the album or editing it.
     */
    public enum UnlockMode {OPEN_ALBUM, EDIT_ALBUM}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();

        final View rootView = inflater.inflate(R.layout.fragment_unlock_album, container, false);

        passwordInput = (TextInputEditText) rootView.findViewById(R.id.edtConfirmPw);
        cancelButton = (Button) rootView.findViewById(R.id.btnCancel);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checked after every keystroke: with password "1234", typing "123" does nothing
                // and the fourth digit proceeds at once.
                if (album.getPassword().compareTo(editable.toString()) == 0) {
                    AlbumFragment fragment = (AlbumFragment) callback;
                    switch (purpose) {
                        case OPEN_ALBUM:
                            fragment.openAlbum(album);
                            break;
                        case EDIT_ALBUM:
                            // Mode 2 opens NewAlbumDialogFragment's edit path for this album.
                            fragment.openAlbumDialog(album, 2);
                            break;
                    }
                    dismiss();
                }
            }
        });
        passwordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The key action is not checked, so both the press and the release of Enter land
                // here. Returning true consumes the key either way.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    if (album.getPassword().compareTo(passwordInput.getText().toString()) != 0) {
                        passwordInput.setError(getResources().getString(R.string.error_incorrect_password));
                        passwordInput.selectAll();
                    }
                    return true;
                }
                return false;
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return rootView;
    }

}
