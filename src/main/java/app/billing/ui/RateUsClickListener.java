/*
 * Builds a view intent from the package name of the fragment's context and tries the store scheme
 * first. If Android finds no matching activity, it opens the same id as an https link.
 */
package app.billing.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvilin.hidepictures.ui.setting.SettingFragment;

/**
 * Opens the app's store page, in the store app when there is one, else in the browser.
 */
public class RateUsClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public RateUsClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String packageName = fragment.requireContext().getPackageName();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
