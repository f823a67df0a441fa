/*
 * Opens SettingDetailActivity from the settings fragment with SettingMode.ABOUT as the
 * "setting_mode" extra; the enum goes in as a Serializable, so the receiver must read it back as
 * one.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.talvilin.hidepictures.ui.setting.SettingDetailActivity;
import com.talvilin.hidepictures.ui.setting.SettingFragment;

public class AboutClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public AboutClickListener(SettingFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SettingDetailActivity.class);
        intent.putExtra("setting_mode", SettingMode.ABOUT);
        fragment.startActivity(intent);
    }
}
