/*
 * Shows the user's albums in a two-column grid and acts as the listener for the adapter's taps and
 * for the album and unlock dialogs. onCreateView loads the album list from a preference string,
 * adds a placeholder entry and a one-time sample album when needed, and mirrors the list into
 * AlbumState. Create and update callbacks change that same list and save it. onResume picks up
 * file URIs left in AlbumState.selectedUris and offers an album picker for them. The albums,
 * adapter and context fields are set in onCreateView, so the callbacks that use them depend on the
 * view having been created.
 */
package com.talvilin.hidepictures.ui.album;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import app.storage.MediaFileManager;
import app.storage.PreferenceHelper;
import app.billing.state.AlbumState;
import app.album.SpacingItemDecoration;
import app.album.ui.AddFilesListener;
import app.album.ui.AlbumAdapter;
import app.album.ui.AlbumCallback;
import app.album.ui.AlbumListener;
import app.album.ui.DismissDialogListener;
import app.album.ui.HomeViewModel;
import app.album.ui.NewAlbumDialogFragment;
import app.album.ui.UnlockAlbumDialogFragment;
import app.billing.ui.SettingMode;

import com.talvilin.hidepictures.MainActivity;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.ListAlbum;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;
import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;
import com.talvilin.hidepictures.ui.setting.SettingDetailActivity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AlbumFragment extends Fragment implements AlbumListener, AlbumCallback {
    /**
     * Null until onCreateView runs, which is why onResume checks it before refreshing.
     */
    public AlbumAdapter adapter;
    public RecyclerView albumRecycler;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * The list handed to the adapter and AlbumState; createAlbum and updateAlbum change it in
     * place and then save it.
     */
    public ListAlbum albums;
    /**
     * Holds the URIs taken from AlbumState.selectedUris in the last onResume that found any.
     */
    public List<Uri> pendingUris;
    /**
     * The album picker; while it is showing, onResume neither takes new URIs nor opens a second
     * picker.
     */
    public AlertDialog dialog;
    /**
     * The picker's items, in the order AlbumState returned the names when the picker was built.
     */
    public String[] albumNames;
    public Context context;

    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_album, container, false);
        // The whole album list is stored as one string under the ListAlbum class's simple name,
        // and the default is used when the key is absent.
        String preferenceAlbumString =
                PreferenceHelper.getInstance().getPreferences(this.getContext()).getString(ListAlbum.class.getSimpleName(), "");
        albums = new ListAlbum(preferenceAlbumString);
        AlbumState.getInstance().refreshListAlbum(albums);
        if(albums.getListAlbum().size() == 0) {
            // An empty list gets a placeholder entry at index 0 with the fixed id new_album and
            // the localized new-album text.
            Album newAlbum = new Album("new_album", this.getResources().getString(R.string.new_album), null, null, false);
            albums.getListAlbum().add(0, newAlbum);
        }
        // On first launch a sample album is created once, next to the "new album" entry
        if(albums.getListAlbum().size() == 1 && AlbumState.getInstance().needAddSampleAlbum(this.getContext())) {
            // The sample gets a random UUID id and its own folder. The sample_album_created flag
            // is stored, and the list is saved and pushed to AlbumState so all three agree on both
            // entries.
            Album sampleAlbum = new Album(UUID.randomUUID().toString(), "Sample", null, null, false);
            albums.getListAlbum().add(sampleAlbum);
            MediaFileManager.getInstance().createAlbumFolder(this.getContext(), sampleAlbum);
            PreferenceHelper.getInstance().setBooleanPreference(this.getContext(), "sample_album_created", Boolean.TRUE);
            albums.saveToPreference(this.getContext());
            AlbumState.getInstance().refreshListAlbum(albums);
        }

        albumRecycler = root.findViewById(R.id.rvAlbum);
        layoutManager = new GridLayoutManager(this.getActivity(), 2);
        albumRecycler.setLayoutManager(layoutManager);
        // The value 16 is passed to the decoration as is, with no density scaling.
        int spacingInPixels = 16;
        albumRecycler.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        adapter = new AlbumAdapter(this.getActivity());
        adapter.setAlbums(albums.getListAlbum());
        // Set before the adapter is attached, so taps are reported to this fragment from the first
        // draw.
        adapter.listener = this;
        albumRecycler.setAdapter(adapter);
        // Kept for resolving the paths of shared files later in onResume.
        context = this.getActivity();
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Files shared into the app are offered for moving into an album of the user's choice
        if((this.dialog == null || !this.dialog.isShowing())
                && (pendingUris = AlbumState.selectedUris) != null) {
            // The static is copied into pendingUris by the condition and cleared here, so each
            // batch of shared URIs is handled once even when onResume runs again.
            AlbumState.selectedUris = null;
            List<MFile> selectedMFiles = new ArrayList<>();
            // A URI that cannot be resolved is passed over; the others are still offered.
            for (Uri uri : pendingUris) {
                try {
                    // Every file gets the current time as its date, not a date read from the file.
                    long dateCreate = System.currentTimeMillis();
                    // The file type is judged from the resolved path, while the MFile keeps both
                    // the URI's own path and the resolved path.
                    String filePath = MediaFileManager.getInstance().getPath(context, uri);
                    MFileType fileType = MediaFileManager.getInstance().getFileType(filePath);
                    selectedMFiles.add(new MFile(dateCreate, uri.getPath(), filePath, fileType));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            // The picker passes the chosen item's index to this listener along with the files
            // built above.
            AddFilesListener addFilesListener = new AddFilesListener(this, selectedMFiles);
            if(this.dialog == null || !this.dialog.isShowing()) {
                List<String> listAlbumString = AlbumState.getInstance().getAlbumNames();
                albumNames = listAlbumString.toArray(new String[listAlbumString.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                builder.setTitle(R.string.choose_album);
                // Not cancelable, so the picker closes only when an album is chosen or Cancel is
                // pressed.
                builder.setCancelable(false);
                // Passing -1 leaves no album preselected.
                builder.setSingleChoiceItems(albumNames, -1, addFilesListener);
                builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
                this.dialog = builder.create();
                this.dialog.show();
            }
        }
        // Redraws the grid each time the fragment returns to the foreground.
        if(adapter != null)
            adapter.notifyDataSetChanged();

        // The cast requires the host to be MainActivity; the ad container is only ever shown here,
        // never hidden.
        MainActivity mainActivity = (MainActivity) this.getActivity();
        if(mainActivity.shouldShowAd()) {
            mainActivity.adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onInfoClick(Album album) {
        // A locked album must be unlocked first, with EDIT_ALBUM as the purpose. An unlocked one
        // opens the dialog in mode 2 with the album, whereas onNewAlbumClick uses mode 1 with
        // null.
        if(album.isLock()) {
            onLockedAlbumClick(album, UnlockAlbumDialogFragment.UnlockMode.EDIT_ALBUM);
        } else {
            openAlbumDialog(album, 2);
        }
    }

    @Override
    public void openAlbum(Album album) {
        // Each open is counted under time_open_album. The album is kept on MainActivity and sent
        // in the intent under Album's simple name, which requires Album to be Parcelable or
        // Serializable.
        AlbumState.getInstance().incrementCounter(this.getActivity(), "time_open_album");
        MainActivity mainActivity = (MainActivity) this.getActivity();
        mainActivity.album = album;
        Intent intent = new Intent(mainActivity, AlbumDetailActivity.class);
        intent.putExtra(Album.class.getSimpleName(), album);
        mainActivity.startActivity(intent);
    }

    @Override
    public void createAlbum(final Album album) {
        // The folder is created before the album joins the list, and the list is saved through
        // AlbumState rather than ListAlbum.
        MediaFileManager.getInstance().createAlbumFolder(this.getContext(), album);
        albums.getListAlbum().add(album);
        adapter.setAlbums(albums.getListAlbum());
        AlbumState.getInstance().refreshListAlbum(albums);
        AlbumState.getInstance().saveListAlbum(this.getActivity());
    }

    @Override
    public void updateAlbum(Album album) {
        // Albums are matched by id string, and only the name and password are copied. With no
        // match nothing changes, but the list is still saved.
        for(Album stored : albums.getListAlbum()) {
            if(stored.getId().compareTo(album.getId()) == 0) {
                stored.setName(album.getName());
                stored.setPassword(album.getPassword());
            }
        }
        adapter.setAlbums(albums.getListAlbum());
        adapter.notifyDataSetChanged();
        albums.saveToPreference(this.getContext());
    }

    @Override
    public void onUpgradeRequired() {
        // Opens settings in UPGRADE_WITH_FREE_ADS mode, the same screen a refused new-album tap
        // leads to.
        SettingMode settingMode = SettingMode.UPGRADE_WITH_FREE_ADS;
        Intent intent = new Intent(this.getActivity(), SettingDetailActivity.class);
        intent.putExtra("setting_mode", settingMode);
        this.startActivity(intent);
    }

    @Override
    public void onNewAlbumClick() {
        boolean premiumVersionAllAlbumUnlock = AlbumState.getInstance().isInAppUser(this.getActivity());
        boolean freeVersion2AlbumUnlocked = AlbumState.getInstance().isInFreeTime(this.getActivity());
        // One is subtracted for the placeholder entry, assuming the adapter counts one item per
        // album. For example, a placeholder plus one album gives 2 - 1 = 1 < 2, so creation is
        // allowed. With two albums it gives 3 - 1 = 2, so the user is sent to upgrade unless they
        // are in-app or in free time.
        boolean canCreateAlbumForFreeVersion = adapter.getItemCount() - 1 < 2;
        if(premiumVersionAllAlbumUnlock || freeVersion2AlbumUnlocked || canCreateAlbumForFreeVersion) {
            openAlbumDialog(null, 1);
        } else {
            SettingMode settingMode = SettingMode.UPGRADE_WITH_FREE_ADS;
            Intent intent = new Intent(this.getActivity(), SettingDetailActivity.class);
            intent.putExtra("setting_mode", settingMode);
            this.startActivity(intent);
        }
    }

    @Override
    public void onLockedAlbumClick(Album album, UnlockAlbumDialogFragment.UnlockMode mode) {
        // The unlock dialog cannot be dismissed without a result, and it reports back to this
        // fragment's callback methods. The mode tells it what the unlock is for.
        UnlockAlbumDialogFragment fragment = new UnlockAlbumDialogFragment();
        fragment.setCancelable(false);
        fragment.album = album;
        fragment.callback = this;
        fragment.purpose = mode;
        fragment.show(getParentFragmentManager(), UnlockAlbumDialogFragment.class.getSimpleName());
    }

    /**
     * Shared by create and edit: mode 1 with a null album creates, and mode 2 with an album edits.
     * The dialog reports back through this fragment's listener methods.
     */
    public final void openAlbumDialog(Album album, int mode) {
        NewAlbumDialogFragment fragment = new NewAlbumDialogFragment();
        fragment.setCancelable(false);
        fragment.listener = this;
        fragment.mode = mode;
        fragment.album = album;
        fragment.show(getParentFragmentManager(), NewAlbumDialogFragment.class.getSimpleName());
    }
}
