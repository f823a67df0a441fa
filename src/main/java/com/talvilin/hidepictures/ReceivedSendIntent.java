/*
 * Receives share intents, collects the shared stream URIs into AlbumState.selectedUris, then opens
 * MainActivity and closes itself.
 */
package com.talvilin.hidepictures;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.base.ConnectivityActivity;
import app.billing.state.AlbumState;

import java.util.ArrayList;

public class ReceivedSendIntent extends ConnectivityActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_send_intent);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Needs both an action and a MIME type; otherwise selectedUris keeps its previous value.
        if (action != null && type != null) {
            ArrayList<Uri> list = new ArrayList<>();
            // ACTION_SEND supplies one EXTRA_STREAM uri and ACTION_SEND_MULTIPLE supplies a list.
            // Any other action leaves the list empty, and that empty list still replaces
            // selectedUris.
            if (Intent.ACTION_SEND.equals(action)) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    list.add(uri);
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                list = new ArrayList<>();
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (imageUris != null) {
                    list.addAll(imageUris);
                }
            }
            AlbumState.selectedUris = list;
        }
        // Runs whether or not any URIs were collected.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
