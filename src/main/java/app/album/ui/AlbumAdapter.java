/*
 * Shows the album grid, binding each Album to an item_album row. An entry whose id is "new_album"
 * is drawn as an add tile. Row clicks are routed to the AlbumListener, which must be set before
 * any click arrives. The adapter also serves as the ActionMode callback for album selection:
 * selectedIds holds the ids of checked albums, the delete action asks for confirmation and passes
 * this adapter to DeleteAlbumsListener, which removes matching albums from this same list, and
 * ending the mode clears the selection.
 */
package app.album.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.SecureActivity;
import app.billing.state.AlbumState;

import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.ui.SquareImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionMode.Callback {

    public List<Album> albums = new ArrayList<>();
    /**
     * Album ids, not positions, so a selection still matches after the list changes.
     */
    public List<String> selectedIds;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Not set by the constructor; the click handlers call it without a null check.
     */
    public AlbumListener listener;

    public AlbumAdapter(Context context) {
        selectedIds = new ArrayList<>();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_album, parent, false);
        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        Album album = albums.get(position);
        AlbumViewHolder holder = (AlbumViewHolder) baseHolder;
        // Placeholder tile: no count, no info button and the fixed new-album label instead of a
        // name.
        if (album.getId().compareTo("new_album") == 0) {
            holder.albumImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
            holder.coverImage.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.countText.setVisibility(View.INVISIBLE);
            holder.infoButton.setVisibility(View.INVISIBLE);
            holder.nameText.setText(R.string.new_album);
        } else {
            // A locked album shows a lock icon on a blue cover instead of a preview of its files.
            if (album.isLock()) {
                holder.albumImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lock_album));
                holder.coverImage.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
            } else {
                holder.coverImage.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                if (album.getFiles().size() == 0) {
                    holder.albumImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image_preview));
                } else {
                    // The first file's local path serves as the cover image and is loaded through
                    // Glide.
                    Uri imgURI = Uri.fromFile(new File(album.getFiles().get(0).getLocalPath()));
                    com.bumptech.glide.Glide.with(context).load(imgURI).into(holder.albumImage);
                }
            }
            holder.nameText.setText(album.getName());
            holder.countText.setVisibility(View.VISIBLE);
            holder.infoButton.setVisibility(View.VISIBLE);
            // Only more than one file gets the plural, so 0 shows "0 item", 1 shows "1 item" and 3
            // shows "3 items".
            holder.countText.setText(
                    (album.getFiles() != null ? album.getFiles().size() : 0) + " " +
                            ((album.getFiles() != null && album.getFiles().size() > 1) ? "items" : "item"));
            // The checkbox is always hidden here, but its checked state is still kept in step with
            // selectedIds.
            holder.selectCheckBox.setVisibility(View.GONE);
            holder.selectCheckBox.setChecked(selectedIds.contains(album.getId()));
            // Dimmed to half opacity under the same condition that makes a click ask for an
            // upgrade.
            holder.container.setAlpha(album.isFreeAdAlbum()
                    && !AlbumState.getInstance().isInFreeTime(context) ? 0.5f : 1f);
        }
        // Checks run in a fixed order: the placeholder first, then the free-time gate, then the
        // lock. A locked free-ad album outside free time therefore asks for an upgrade before any
        // password.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (album.getId().compareTo("new_album") == 0) {
                    listener.onNewAlbumClick();
                } else {
                    if (album.isFreeAdAlbum() && !AlbumState.getInstance().isInFreeTime(context)) {
                        listener.onUpgradeRequired();
                    } else if (album.isLock()) {
                        listener.onLockedAlbumClick(album, UnlockAlbumDialogFragment.UnlockMode.OPEN_ALBUM);
                    } else {
                        listener.openAlbum(album);
                    }
                }
            }
        });

        holder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInfoClick(album);
            }
        });

        // Returning true consumes the long press, so it triggers nothing else.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Every row, the placeholder included, uses the same view type and layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void setAlbums(List<Album> albums) {
        // Keeps the caller's list itself, so deletions made through the adapter change that list
        // too.
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_in_album, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    /**
     * The context must be a SecureActivity for the confirmation dialog. Every item is reported as
     * handled.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                ((SecureActivity) context).showConfirmDialog(
                        R.string.delete_album,
                        R.string.warning_delete_album,
                        R.string.yes, R.string.no,
                        new DeleteAlbumsListener(this),
                        new CancelDialogListener(this)
                );
                break;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clears the selection and rebinds every row so checkbox states reset.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so binding does not look them up again.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView countText;
        public ImageButton infoButton;
        public SquareImageView albumImage;
        public CheckBox selectCheckBox;
        public RelativeLayout coverImage, container;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            coverImage = (RelativeLayout) itemView.findViewById(R.id.coverImage);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            albumImage = (SquareImageView) itemView.findViewById(R.id.ivAlbum);
            nameText = (TextView) itemView.findViewById(R.id.tvAlbumName);
            countText = (TextView) itemView.findViewById(R.id.tvNumItem);
            infoButton = (ImageButton) itemView.findViewById(R.id.btnInfo);
            selectCheckBox = (CheckBox) itemView.findViewById(R.id.cbSelectedAlbum);
            ImageView imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        }
    }
}
