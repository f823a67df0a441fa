/*
 * Inflates fragment_about without attaching it to the container, which the fragment framework does
 * itself, and calls onInflated after inflating but before the view is returned.
 */
package app.billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvilin.hidepictures.R;

public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);
        onInflated();
        return root;
    }

    public void onInflated() {

    }
}
