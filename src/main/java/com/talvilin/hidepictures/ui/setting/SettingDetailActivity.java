/*
 * Hosts one settings screen, picked by the SettingMode passed in the intent, and puts it into a
 * single fragment container. showFragment replaces whatever the container holds and can record the
 * swap on the back stack under the fragment's simple class name. The toolbar's up arrow behaves
 * like back.
 */
package com.talvilin.hidepictures.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.SecureActivity;
import app.billing.ui.AboutFragment;
import app.billing.ui.SettingMode;
import app.billing.ui.UpgradeFragment;

import com.talvilin.hidepictures.R;

public class SettingDetailActivity extends SecureActivity {

    public SettingMode settingMode;

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentContainerSetting, fragment);

        // Initial screens pass false, so back leaves the activity instead of showing an empty
        // container.
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_detail_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        // The intent must carry a SettingMode under "setting_mode"; without one, extras or
        // settingMode is null and onCreate fails.
        settingMode = (SettingMode) extras.getSerializable("setting_mode");
        // The branches depend on the enum's declaration order, so reordering SettingMode changes
        // which screen opens; an ordinal above 2 shows no fragment.
        int ordinal = settingMode.ordinal();
        if (ordinal == 0) {
            setTitle(R.string.update_pro);
            // Ordinals 0 and 1 open the same upgrade screen and differ only in the number passed
            // to UpgradeFragment.
            showFragment(new UpgradeFragment(1), false);
        } else if (ordinal == 1) {
            setTitle(R.string.update_pro);
            showFragment(new UpgradeFragment(2), false);
        } else if (ordinal == 2) {
            setTitle(R.string.about);
            showFragment(new AboutFragment(), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }
}
