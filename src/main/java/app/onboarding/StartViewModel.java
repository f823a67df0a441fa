/*
 * An empty ViewModel that StartFragment fetches through a ViewModelProvider scoped to itself.
 */
package app.onboarding;

import androidx.lifecycle.ViewModel;

public class StartViewModel extends ViewModel {

}
