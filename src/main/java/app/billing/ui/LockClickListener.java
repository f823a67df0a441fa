/*
 * Starts MAppLockActivity from the host MainActivity with request code 145, also sent as the
 * "code" extra. Because the activity starts it, MainActivity's onActivityResult receives the
 * result, not the settings fragment.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.talvilin.hidepictures.MAppLockActivity;
import com.talvilin.hidepictures.MainActivity;
import com.talvilin.hidepictures.ui.setting.SettingFragment;

public class LockClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public LockClickListener(SettingFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        Intent intent = new Intent(activity, MAppLockActivity.class);
        intent.putExtra("code", 145);
        activity.startActivityForResult(intent, 145);
    }
}
