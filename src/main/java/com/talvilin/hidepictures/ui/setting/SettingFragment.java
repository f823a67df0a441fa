/*
 * Builds the settings tab: rate-us, upgrade, about and change-password rows, each wired to a click
 * listener that is handed this fragment. The pro row is hidden for users AlbumState reports as
 * in-app users, and that check runs again on every resume. Resuming also lets the host
 * MainActivity decide whether its ad container is hidden.
 */
package com.talvilin.hidepictures.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import app.billing.state.AlbumState;
import app.billing.ui.AboutClickListener;
import app.billing.ui.DashboardViewModel;
import app.billing.ui.LockClickListener;
import app.billing.ui.RateUsClickListener;
import app.billing.ui.UpgradeClickListener;

import com.talvilin.hidepictures.MainActivity;
import com.talvilin.hidepictures.R;

public class SettingFragment extends Fragment {

    public LinearLayout proLayout;

    public final void updateProVisibility() {
        // Gone for in-app users and visible for everyone else; proLayout must already be bound, so
        // this is only valid after onCreateView.
        proLayout.setVisibility(AlbumState.getInstance().isInAppUser(getActivity()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        AppCompatTextView tvRateUs = view.findViewById(R.id.tvRateUs);
        TextView tvUpgradePro = view.findViewById(R.id.tvUpgradePro);
        TextView tvAboutUs = view.findViewById(R.id.tvAboutUs);
        proLayout = view.findViewById(R.id.llLayoutPro);
        // Applied once the layout is bound, and applied again in onResume so a change in pro state shows
        // without rebuilding the view.
        updateProVisibility();

        tvRateUs.setOnClickListener(new RateUsClickListener(SettingFragment.this));
        tvUpgradePro.setOnClickListener(new UpgradeClickListener(SettingFragment.this));
        tvAboutUs.setOnClickListener(new AboutClickListener(SettingFragment.this));
        view.findViewById(R.id.layoutChangePass).setOnClickListener(new LockClickListener(SettingFragment.this));
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        updateProVisibility();
        // The cast needs this fragment to be hosted by MainActivity; any other host throws
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        if (activity.shouldShowAd()){
            activity.adContainer.setVisibility(View.GONE);
        }
    }
}
