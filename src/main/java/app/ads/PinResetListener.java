/*
 * Callback for a Boolean reset task from MAppLockActivity.ResetPinHandler. Whatever the result, it
 * overwrites the stored pin under "code" and then shows host.activity's pin dialog.
 */
package app.ads;

import android.content.SharedPreferences;

import app.storage.PreferenceHelper;

import com.talvilin.hidepictures.MAppLockActivity;

public class PinResetListener implements c.c.a.d.j.a_2<Boolean> {
    public final MAppLockActivity.ResetPinHandler host;

    public PinResetListener(MAppLockActivity.ResetPinHandler resetPinHandler) {
        host = resetPinHandler;
    }

    @Override
    public void a(c.c.a.d.d_2<Boolean> task) {
        // clear the saved pin code, then ask for a new one
        SharedPreferences.Editor editor = PreferenceHelper.getInstance().getPreferences(host.activity).edit();
        editor.putString("code", "");
        // apply updates the in-memory preferences at once and writes to disk later, so the dialog
        // shown next already sees the cleared value.
        editor.apply();
        host.activity.showPinDialog();
    }

}
