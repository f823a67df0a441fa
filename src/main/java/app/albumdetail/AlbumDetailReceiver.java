/*
 * Refreshes the album grid when a broadcast arrives by making the activity's adapter rebind every
 * item; the intent's contents are ignored.
 */
package app.albumdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;

public class AlbumDetailReceiver extends BroadcastReceiver
{
    public final AlbumDetailActivity activity;

    public AlbumDetailReceiver(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.adapter.notifyDataSetChanged();
    }
}
