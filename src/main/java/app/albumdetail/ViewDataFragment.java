/*
 * Shows one MFile full-screen inside the viewer pager. onCreate reads the file from the
 * "file_path" argument, and onCreateView shows either a Glide-loaded image or an ExoPlayer view,
 * depending on the file type. Video pages then follow the lifecycle: playback starts on resume,
 * stops on pause, and the player is released on destroy, so only a visible page plays.
 */
package app.albumdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;

import java.io.File;
import java.util.Collections;

public class ViewDataFragment extends Fragment {
    public MFile file;
    public SimpleExoPlayer player;
    public GestureImageView imageView;
    public PlayerView playerView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // file must be set here before onCreateView reads it; ViewDataPagerAdapter supplies it
            // under this key.
            file = (MFile) args.getSerializable("file_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_view_data, container, false);

        imageView = root.findViewById(R.id.igmViewData);
        playerView = root.findViewById(R.id.video_view);
        progressBar = root.findViewById(R.id.pbViewData);


        // The spinner shows only for NA files; the switch has no NA case, so both views keep their
        // layout's default visibility.
        progressBar.setVisibility(file.getFileType() == MFileType.NA ? View.VISIBLE : View.GONE);
        switch (file.getFileType())
        {
            case IMAGE:
                imageView.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);

                Glide.with(getContext())
                        .load(file.getLocalPath())
                        .into(imageView);
                break;
            case VIDEO:
                imageView.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);

                // The player survives view recreation, so one is built only when none exists yet.
                if (player == null) {
                    // a player builder may only be used once
                    SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getActivity());
                    player = builder.build();
                }
                playerView.setPlayer(player);
                break;
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // The media item is rebuilt from the local path on each resume, and prepare runs again
            // because onPause stopped the player.
            Uri path = Uri.fromFile(new File(file.getLocalPath()));
            MediaItem mediaItem = MediaItem.fromUri(path);

            // Passing true resets the position, so playback restarts from the beginning after
            // every pause.
            player.setMediaItems(Collections.singletonList(mediaItem), true);
            player.prepare();
            player.play();
        }
    }

    /**
     * Only video pages have a player, so this does nothing for images.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.stop();
        }
    }

    /**
     * The player outlives the fragment's views, so it is released with the fragment itself.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
