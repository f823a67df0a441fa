/*
 * Shows a three-step onboarding page whose header, image and button text come from parallel arrays
 * indexed by step minus one. showStep records the step in currentStep and updates the views.
 * StartButtonListener reads currentStep on each tap to choose the next action.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.talvilin.hidepictures.R;

/**
 * App Start Fragment
 **/
public class StartFragment extends Fragment {
    public TextView headerView;
    public ImageView imageView;
    public Button actionButton;
    /**
     * A 1-based step, valid from 1 to 3; it outlives view recreation, so onCreateView shows the
     * same step again.
     */
    public int currentStep = 1;

    /**
     * The three arrays must stay the same length, with one entry per step.
     */
    public int[] headerTexts = new int[]{R.string.text_header_start,
            R.string.text_header_create_pin, R.string.text_header_agreement};

    public int[] buttonTexts = new int[]{R.string.text_btn_start,
            R.string.text_btn_create_pin, R.string.text_btn_agreement};
    public int[] stepImages = new int[]{R.drawable.ic_start, R.drawable.ic_start, R.drawable.ic_start};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.get_start_fragment, container, false);
        headerView = baseView.findViewById(R.id.tvHeader);
        imageView = baseView.findViewById(R.id.imgCenter);
        actionButton = baseView.findViewById(R.id.btnBottom);
        actionButton.setOnClickListener(new StartButtonListener(this));
        showStep(currentStep);
        return baseView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StartViewModel viewModel = new ViewModelProvider(this).get(StartViewModel.class);
        // TODO: Use the ViewModel
    }

    /**
     * Needs the views that onCreateView binds. For example, showStep(3) uses index 2, the
     * agreement header and button text; any value outside 1 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void showStep(int i) {
        currentStep = i;
        int index = i - 1;
        headerView.setText(headerTexts[index]);
        imageView.setImageDrawable(getResources().getDrawable(stepImages[index]));
        actionButton.setText(buttonTexts[index]);
    }

}
