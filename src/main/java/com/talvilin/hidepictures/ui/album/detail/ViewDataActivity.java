/*
 * Shows a list of media files in a full-screen pager, opened at an index chosen by the caller,
 * with menu actions to delete, export to the gallery or share the file on the current page. The
 * list comes from the launching intent and is the same object the pager adapter reads from.
 * Deleting removes the entry from that list, rebuilds the pager, writes the shortened list back to
 * AlbumState's current album and saves the album list to preferences. The activity finishes itself
 * once the last file is deleted.
 */
package com.talvilin.hidepictures.ui.album.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.SecureActivity;
import app.storage.MediaFileManager;
import app.billing.state.AlbumState;
import app.album.SpacingItemDecoration;
import app.albumdetail.ViewDataPagerAdapter;

import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.ListMFile;
import com.talvilin.hidepictures.model.MFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewDataActivity extends SecureActivity {
    public ViewPager2 viewPager;
    public int position;
    public List<MFile> files;
    public FragmentStateAdapter adapter;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the platform throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_data);
        toolbar = findViewById(R.id.tbViewData);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The intent must carry "position_select" and a ListMFile under "list_file"; a missing
        // position reads as 0.
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position_select");
        files = ((ListMFile) bundle.getSerializable("list_file")).getListFile();
        // The adapter gets the same list as the field, so later removals from files also change
        // what the adapter holds.
        adapter = new ViewDataPagerAdapter(this, files);
        viewPager = findViewById(R.id.vpMedia);
        viewPager.setAdapter(adapter);
        // Jump to the selected item, refused while a fake drag is running
        if (viewPager.isFakeDragging()) {
            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
        }
        // The second argument animates the jump to the chosen page.
        viewPager.setCurrentItem(position, true);
        viewPager.addItemDecoration(new SpacingItemDecoration(8));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_view_data, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The superclass result is ignored: every item, including ids not handled below, is
        // reported as handled through the final return true.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_delete_data:
                showConfirmDialog(R.string.confirm_delete_gallery_file, R.string.ok,
                        R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // This guard keeps remove from being called on an empty list.
                                if (files.size() > 0) {
                                    // This local hides the position field; only the page that is
                                    // current when the dialog is confirmed counts.
                                    int position = viewPager.getCurrentItem();
                                    files.remove(position);
                                    ((ViewDataPagerAdapter) adapter).files = files;
                                    adapter.notifyDataSetChanged();
                                    // Setting the adapter again makes the pager rebind to the
                                    // shortened list before the page is chosen again below.
                                    viewPager.setAdapter(adapter);
                                    // The pager moves back one page and stops at 0: deleting index
                                    // 3 shows index 2, and deleting index 1 or 0 shows index 0.
                                    position = position - 1 <= 0 ? 0 : position - 1;
                                    viewPager.setCurrentItem(position);
                                    viewPager.invalidate();
                                    // Writes the change through to the shared album state and
                                    // saves it with the application context, so the deletion
                                    // outlives this activity.
                                    AlbumState.getInstance().currentAlbum.setFiles(files);
                                    AlbumState.getInstance().albumList.updateAlbumFromList(
                                            AlbumState.getInstance().currentAlbum);
                                    AlbumState.getInstance().albumList
                                            .saveToPreference(getApplicationContext());
                                    // After the last file is removed, nothing is left to show, so
                                    // the screen closes.
                                    if (files.size() == 0) {
                                        finish();
                                    }
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.action_export_gallery:
                showConfirmDialog(R.string.message_confirm_export_gallery, R.string.ok,
                        R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int position = viewPager.getCurrentItem();
                                // Export always receives a one-element list holding the file on
                                // the current page.
                                MFile file = files.get(position);
                                ArrayList<MFile> list = new ArrayList<>();
                                list.add(file);
                                MediaFileManager.getInstance().exportToGallery(
                                        ViewDataActivity.this, list, false);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.action_share:
                int position = viewPager.getCurrentItem();
                String filePath = files.get(position).getLocalPath();
                // The authority is the package name plus ".fileprovider"; FileProvider throws
                // IllegalArgumentException if the file lies outside the paths set up for that
                // authority.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                        new File(filePath));
                Intent intentSharing = new Intent();
                intentSharing.setAction(Intent.ACTION_SEND);
                intentSharing.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant, the receiving app could not open the content URI.
                intentSharing.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Any MIME string containing "image" is shared as image/jpeg and any containing
                // "video" as video/mp4; everything else is labelled text/plain.
                if (MediaFileManager.getInstance().getMimeType(filePath).contains("image")) {
                    intentSharing.setType("image/jpeg");
                } else if (MediaFileManager.getInstance().getMimeType(filePath).contains("video")) {
                    intentSharing.setType("video/mp4");
                } else {
                    intentSharing.setType("text/plain");
                }
                startActivity(Intent.createChooser(intentSharing, getResources().getText(
                        R.string.share_to)));
                break;
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

}
