// Replacement for the PIN lock screen library: its LiveData of results.
package c.c.a.d.k;

import androidx.lifecycle.MutableLiveData;

/**
 * Replacement for the PIN lock's live result holder: a MutableLiveData the caller sets and observes.
 */
public class a_2<T> extends MutableLiveData<T> {
}
