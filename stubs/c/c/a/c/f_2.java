// Replacement for the PIN lock screen library: the lock fragment.
package c.c.a.c;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import c.c.a.a_2;
import c.c.a.d.PinKeyStore;
import c.c.a.d.c_2;

/**
 * Replacement for the PIN lock screen fragment, configured by I0(a_2). Its views are built in code:
 * title (tag "pin_title"), digit field (tag "pin_input"), OK button (tag "pin_ok") and, when the
 * configuration asks for it, a left button (tag "pin_left") that runs q0. Create mode: a code of the
 * set length, typed twice when the confirm step is on; the lock's key is made if missing and i0 gets
 * the encoded code. Login mode: the typed code is encoded and compared with m0; a match calls j0, a
 * mismatch toasts "Wrong pin" and clears the field.
 */
public class f_2 extends Fragment {
    public View.OnClickListener q0;
    public String m0;
    public h j0;
    public g i0;
    public a_2 n0;

    private TextView title;
    private EditText input;
    private String firstCode;

    /** Told the encoded code when a login code matches. */
    public interface h {
        void a(String code);
    }

    /** Told the encoded code of a newly created pin. */
    public interface g {
        void a(String code);
    }

    public void I0(a_2 config) {
        n0 = config;
        Bundle arguments = new Bundle();
        arguments.putSerializable("config", config);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (n0 == null) {
            n0 = (a_2) requireArguments().getSerializable("config");
        }
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        title = new TextView(requireContext());
        title.setTag("pin_title");
        title.setGravity(Gravity.CENTER);
        title.setText(n0.b);
        input = new EditText(requireContext());
        input.setTag("pin_input");
        input.setId(View.generateViewId());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(n0.d)});
        Button ok = new Button(requireContext());
        ok.setTag("pin_ok");
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> enter());
        root.addView(title);
        root.addView(input);
        root.addView(ok);
        if (n0.a) {
            Button left = new Button(requireContext());
            left.setTag("pin_left");
            left.setText(android.R.string.cancel);
            left.setOnClickListener(q0);
            root.addView(left);
        }
        return root;
    }

    private void enter() {
        String code = input.getText().toString();
        input.setText("");
        if (code.length() != n0.d) {
            message("Enter " + n0.d + " digits");
            return;
        }
        PinKeyStore store = c.c.a.d.g.a.b.b;
        try {
            if (n0.c == 1) {
                String encoded = store.encode(c_2.KEY_NAME, code);
                if (encoded != null && encoded.equals(m0)) {
                    if (j0 != null) {
                        j0.a(encoded);
                    }
                } else {
                    message("Wrong pin");
                }
                return;
            }
            if (n0.e && firstCode == null) {
                firstCode = code;
                title.setText(n0.f);
                return;
            }
            if (n0.e && !firstCode.equals(code)) {
                firstCode = null;
                title.setText(n0.b);
                message("Pin codes do not match");
                return;
            }
            firstCode = null;
            store.createIfMissing(c_2.KEY_NAME);
            if (i0 != null) {
                i0.a(store.encode(c_2.KEY_NAME, code));
            }
        } catch (c.c.a.d.f_2 e) {
            message("Can not use pin code");
        }
    }

    private void message(String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }
}
