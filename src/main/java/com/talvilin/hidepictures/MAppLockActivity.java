/*
 * Shows a full-screen code gate and reports RESULT_OK to its caller once a code has been entered
 * or saved. onCreate reads the int extra "code" into requestCode and then calls showPinDialog.
 * showPinDialog checks whether the "fp_pin_lock_screen_key_store" entry exists and wraps the
 * outcome in a LiveData. Its observer builds an f_2 fragment set up either to unlock or to set a
 * code. Two listeners handed to that fragment decide the outcome, and back presses are ignored, so
 * the screen leaves only through those listeners.
 */
package com.talvilin.hidepictures;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import app.ads.NoOpClickListener;
import app.ads.PinResetListener;
import app.base.DialogActivity;

import c.c.a.c.f_2;
import c.c.a.d.c_2;
import c.c.a.d.d_2;
import c.c.a.d.g;

public class MAppLockActivity extends DialogActivity {
    public static final int defaultValue = 0;

    /**
     * Attached to the fragment only when the key already exists. For requestCode 145 it starts
     * deleteKey with a PinResetListener that wraps this activity, and returns without setting a
     * result or finishing. Any other requestCode ends the activity with RESULT_OK.
     */
    public final f_2.h pinResultListener = new f_2.h() {
        @Override
        public void a(String pin) {
            if (requestCode == 145) {
                ((c_2) g.a.b).deleteKey(new PinResetListener(new ResetPinHandler(MAppLockActivity.this)));
                return;
            }
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Stays 0 unless the launching intent carries an int extra "code". The value 145 sends
     * pinResultListener down the key reset path.
     */
    public int requestCode = 0;

    /**
     * Left empty so the back action cannot dismiss the gate without a result being set.
     */
    @Override
    public void onBackPressed() {
        //disable back press
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        // getInt returns 0 when "code" is absent, so a missing extra behaves like the default
        // value.
        if (getIntent().getExtras() != null)
            requestCode = getIntent().getExtras().getInt("code");
        showPinDialog();
    }

    /**
     * Always attached to the fragment. It stores the received string under "code" in the private
     * "settings_pref" file, which showPinDialog reads back in the unlock case, and then finishes
     * with RESULT_OK. apply writes asynchronously, so the value is in memory at once but may reach
     * disk after finish.
     */
    public final f_2.g pinCodeListener = new f_2.g() {
        @Override
        public void a(String code) {
            getSharedPreferences("settings_pref", MODE_PRIVATE).edit().putString("code", code).apply();
            finishWithSuccess(MAppLockActivity.this);
        }
    };

    public static void finishWithSuccess(MAppLockActivity hostActivity) {
        hostActivity.setResult(RESULT_OK);
        hostActivity.finish();
    }

    /**
     * Runs the key check synchronously and sets the LiveData value before observe is called.
     * Because observe only delivers once the activity is at least started, the callback runs after
     * onCreate returns. When the check throws, e.a() is wrapped instead, and the observer treats a
     * non-null result.a as an error: it shows a toast and returns without adding a fragment.
     */
    public final void showPinDialog() {
        // Checks whether the pin encryption key is already stored
        MutableLiveData keyExistsData = new c.c.a.d.k.a_2<>();
        c_2 securityManager = (c_2) g.a.b;
        try {
            boolean keyExists = securityManager.b.a("fp_pin_lock_screen_key_store");
            keyExistsData.setValue(new d_2<>(Boolean.valueOf(keyExists)));
        } catch (c.c.a.d.f_2 e) {
            keyExistsData.setValue(new d_2<>(e.a()));
        }
        keyExistsData.observe(this, value -> {
            d_2 result = (d_2) value;
            if (result != null) {
                if (result.a != null) {
                    Toast.makeText(MAppLockActivity.this, "Can not get pin code info", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                return;
            }
            boolean hasPinCode = (Boolean) result.b;
            f_2 fragment = new f_2();
            c.c.a.a_2.b_2 builder = new c.c.a.a_2.b_2(this);
            // Every setting on the builder branches on hasPinCode. With a key, the prompt asks to
            // unlock and c is 1; without one, it asks to set a code and c is 0.
            builder.b = hasPinCode ? "Unlock with your pin code" : "Set Pin Code \n(Must remember, can't recover)";
            builder.d = 4;
            builder.e = true;
            builder.f = "Confirm Pin Code";
            builder.a = false;
            fragment.q0 = new NoOpClickListener(this);
            builder.c = hasPinCode ? 1 : 0;
            // Only the unlock case reads the stored "code", defaulting to an empty string, into m0
            // and assigns pinResultListener to j0.
            if (hasPinCode) {
                SharedPreferences shared = getSharedPreferences(
                        "settings_pref", MODE_PRIVATE);
                String pin = (shared.getString("code", ""));
                fragment.m0 = pin;
                fragment.j0 = pinResultListener;
            }
            // The built configuration is stored in n0 and also passed to I0. pinCodeListener is
            // attached in both cases.
            fragment.I0(fragment.n0 = new c.c.a.a_2(builder, null));
            fragment.i0 = pinCodeListener;
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container_view, fragment);
            transaction.commit();
        });
    }

    /**
     * Holds only the activity reference; request 145 passes it into PinResetListener.
     */
    public static class ResetPinHandler {
        public final MAppLockActivity activity;

        public ResetPinHandler(MAppLockActivity activity) {
            this.activity = activity;
        }
    }

}
