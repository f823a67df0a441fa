/*
 * Shows an album's files in a RecyclerView grid and runs multi-select through an ActionMode whose
 * callbacks are this adapter itself. A long press calls startSelection, which starts the mode and
 * sets selectionMode; taps then toggle files in selectedFiles, and outside that mode a tap opens
 * ViewDataActivity on the tapped file. Menu actions export or delete, or open an album picker
 * whose MoveToAlbumListener or CopyToAlbumListener reads albumNames, selectedFiles and actionMode
 * back from this adapter. The context must be an AlbumDetailActivity, because several methods cast
 * it to one. Ending the mode resets selectionMode and empties the selection.
 */
package app.albumdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.state.AlbumState;
import app.storage.MediaFileManager;

import com.bumptech.glide.Glide;

import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.ListMFile;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;
import com.talvilin.hidepictures.ui.SquareImageView;
import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;
import com.talvilin.hidepictures.ui.album.detail.ViewDataActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionMode.Callback
{
    /**
     * True from startSelection until onDestroyActionMode; it decides whether checkboxes show and
     * whether a tap toggles selection or opens the viewer.
     */
    public boolean selectionMode = false;
    public Context context;
    public LayoutInflater inflater;

    /**
     * Backing list for the grid; setFiles swaps the reference, while delete here and
     * MoveToAlbumListener remove entries from it in place.
     */
    public List<MFile> files = new ArrayList<>();
    /**
     * Membership is tested with contains and remove, so it follows MFile equality rather than grid
     * position.
     */
    public List<MFile> selectedFiles = new ArrayList<>();
    /**
     * Filled by showAlbumPicker; the picker listeners index it with the tapped row, so it must
     * hold the same names in the same order as the dialog shows.
     */
    public String[] albumNames;

    /**
     * Kept so the picker listeners can end selection mode once they have acted.
     */
    public ActionMode actionMode;

    public DialogInterface.OnClickListener moveListener;
    public DialogInterface.OnClickListener copyListener;


    public AlbumDetailAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_album_detail, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        final int pos = position;
        final MFile file = files.get(position);
        final ItemViewHolder holder = (ItemViewHolder) baseHolder;

        // The progress bar stays visible while the file's content still needs downloading.
        holder.loadingBar.setVisibility(file.isNeedDownloadContent() ? View.VISIBLE : View.GONE);
        // Glide is called only for a non-empty local path; otherwise this bind leaves the image
        // view unchanged.
        if (file.getLocalPath() != null && file.getLocalPath().length() > 0)
        {
            Uri thumbnailUri = Uri.fromFile(new File(file.getLocalPath()));
            Glide.with(context).load(thumbnailUri).into(holder.imageView);
        }

        holder.selectCheckBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // Recomputed on every bind because holders are recycled between files.
        holder.selectCheckBox.setChecked(selectedFiles.contains(file));

        holder.videoIcon.setVisibility(file.getFileType() == MFileType.VIDEO ? View.VISIBLE : View.GONE);

        // Listeners are rebuilt on each bind and capture this bind's file and pos.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode) {
                    if (!selectedFiles.contains(file)) {
                        selectedFiles.add(file);
                    } else {
                        selectedFiles.remove(file);
                    }
                    // A full refresh redraws the toggled item's checkbox.
                    notifyDataSetChanged();
                } else {
                    ListMFile listFile = new ListMFile();
                    // The whole list goes to the viewer with the tapped index, so it can page
                    // through every file starting at this one.
                    listFile.setListFile(files);
                    Intent intent = new Intent(context, ViewDataActivity.class);
                    intent.putExtra("position_select", pos);
                    intent.putExtra("list_file", listFile);
                    context.startActivity(intent);
                }
            }
        });
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startSelection(file);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public void startSelection(MFile file)
    {
        // A long press while already selecting does nothing, and that file is not added.
        if(!selectionMode) {
            actionMode = ((Activity)context).startActionMode(this);
            selectionMode = true;

            // A null file starts selection mode with an empty selection.
            if(file != null) selectedFiles.add(file);
            notifyDataSetChanged();
        }
    }

    public final boolean hasSelection()
    {
        // Reports false for an empty selection and shows a toast as a side effect, so callers only
        // need to check the result.
        boolean ret = selectedFiles != null && selectedFiles.size() > 0;
        if(!ret)
            Toast.makeText(context, R.string.no_file_select, Toast.LENGTH_SHORT).show();
        return ret;
    }

    public void clearSelection()
    {
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_album_in_action_mode, menu);

        ((AlbumDetailActivity)context).selectAllCheckBox.setChecked(false);
        ((AlbumDetailActivity)context).selectAllCheckBox.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // This runs when the user dismisses the mode and also after every mode.finish() here or in
        // the listeners; selectionMode is reset first so the rebind from clearSelection hides the
        // checkboxes.
        selectionMode = false;
        clearSelection();

        ((AlbumDetailActivity)context).selectAllCheckBox.setChecked(false);
        ((AlbumDetailActivity)context).selectAllCheckBox.setVisibility(View.GONE);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_export_gallery:
                if(hasSelection()) {
                    MediaFileManager.getInstance().exportToGallery(context, selectedFiles, false);
                    // Export clears the selection but leaves the action mode open.
                    clearSelection();
                }
                break;
            case R.id.action_move_to_album:
                if(hasSelection()) {
                    moveListener = new MoveToAlbumListener(AlbumDetailAdapter.this);
                    showAlbumPicker(moveListener);
                }
                break;
            case R.id.action_copy_to_album:
                if(hasSelection())
                {
                    copyListener = new CopyToAlbumListener(AlbumDetailAdapter.this);
                    showAlbumPicker(copyListener);
                }
                break;
            case R.id.action_delete:
                if(hasSelection())
                {
                    DialogInterface.OnClickListener onDeleteClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Walking from the end keeps removals from shifting indices that are
                            // still to be visited.
                            for(int i = files.size() - 1 ; i >= 0 ; i --)
                            {
                                MFile file = files.get(i);
                                if(selectedFiles.contains(file))
                                    files.remove(file);
                            }
                            ((AlbumDetailActivity)context).saveAlbumFiles(files);

                            notifyDataSetChanged();

                            // Finishing triggers onDestroyActionMode, which empties selectedFiles,
                            // so this must come after the removal loop has used it.
                            mode.finish();
                        }
                    };
                    DialogInterface.OnClickListener onCancelClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling the confirmation also leaves selection mode.
                            mode.finish();
                        }
                    };
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_delete_gallery_file);
                    builder.setPositiveButton(R.string.ok, onDeleteClickListener)
                            .setNegativeButton(R.string.cancel, onCancelClickListener)
                            .create().show();
                }
                break;
        }
        // Every item, known or not, is reported as handled.
        return true;
    }

    public void showAlbumPicker(DialogInterface.OnClickListener onClickListener)
    {
        List<String> albumNameList = AlbumState.getInstance().getAlbumNames();
        // Drops the current album by exact string comparison, walking backwards so remove(i) skips
        // nothing; with names A, B, C and current album B, albumNames becomes A, C, so tapping row
        // 1 picks C.
        for(int i = albumNameList.size() - 1 ; i >= 0 ; i --) {
            if(albumNameList.get(i).compareTo(((AlbumDetailActivity)context).album.getName()) == 0) {
                albumNameList.remove(i);
            }
        }
        albumNames = albumNameList.toArray(new String[albumNameList.size()]);

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.choose_album);
        // -1 preselects no row; each tap calls the listener with that row's index.
        dialog.setSingleChoiceItems(albumNames, -1, onClickListener);
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    public void setFiles(List<MFile> files)
    {
        // The caller's list is kept by reference, so later in-place removals also change the
        // caller's list.
        this.files = files;
        notifyDataSetChanged();
    }

    /**
     * Caches the four child views of item_album_detail once per holder so binding skips repeated
     * lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public SquareImageView imageView;
        public CheckBox selectCheckBox;
        public ImageView videoIcon;
        public ProgressBar loadingBar;

        public ItemViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imgItemAlbumDetail);
            selectCheckBox = view.findViewById(R.id.cbSelected);
            videoIcon = view.findViewById(R.id.imgPlayVideo);
            loadingBar = view.findViewById(R.id.pbLoadingFile);
        }
    }
}
