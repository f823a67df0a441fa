/*
 * Opens SettingDetailActivity from the settings fragment with SettingMode.UPGRADE as the
 * Serializable "setting_mode" extra; it differs from AboutClickListener only in that mode.
 */
package app.billing.ui;

import android.content.Intent;
import android.view.View;

import com.talvilin.hidepictures.ui.setting.SettingDetailActivity;
import com.talvilin.hidepictures.ui.setting.SettingFragment;

public class UpgradeClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public UpgradeClickListener(SettingFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SettingDetailActivity.class);
        intent.putExtra("setting_mode", SettingMode.UPGRADE);
        fragment.startActivity(intent);
    }
}
