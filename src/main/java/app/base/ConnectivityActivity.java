/*
 * Keeps connected in step with the network: the value is read once on every resume and then
 * refreshed by a receiver of the system's connectivity broadcast. That receiver is registered only
 * between onResume and onPause. showMessageDialog gives subclasses a plain notice with a single
 * button.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

/**
 * Keeps {@link #connected} up to date from the system's network state while the screen is shown.
 */
public class ConnectivityActivity extends DialogActivity {
    public boolean connected;

    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateConnected();
        }
    };

    /**
     * Having no ConnectivityManager or no active network both count as offline, so connected
     * becomes false instead of throwing.
     */
    public final void updateConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read at once, so connected is current before any broadcast arrives after the pause.
        updateConnected();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        // Each resume registers the receiver once and each pause removes it once; a second
        // unregister would throw IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    public void showMessageDialog(String message) {
        // The OK button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
