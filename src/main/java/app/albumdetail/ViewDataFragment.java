package app.albumdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import c.f.b.a.c1;
import c.f.b.a.q2.m;
import c.f.b.a.z1;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;

import java.io.File;
import java.util.Collections;

/**
 * Shows one file full-screen, either an image in a gesture view or a video in a player.
 */
public class ViewDataFragment extends Fragment {
    public MFile file;
    public z1 player;
    public GestureImageView imageView;
    public PlayerView playerView;
    public ProgressBar progressBar;

    @Override
    public void U(Bundle savedInstanceState) {
        super.U(savedInstanceState);

        // The file must be passed under "file_path". The view code below uses it without a null
        // check.
        Bundle args = this.g_3;
        if (args != null) {
            file = (MFile) args.getSerializable("file_path");
        }
    }

    @Override
    public View X(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_view_data, container, false);

        imageView = fragment.findViewById(R.id.igmViewData);
        playerView = fragment.findViewById(R.id.video_view);
        progressBar = fragment.findViewById(R.id.pbViewData);


        // NA matches no case below, so for it only the progress bar changes and the other views
        // keep their inflated visibility.
        progressBar.setVisibility(file.getFileType() == MFileType.NA ? View.VISIBLE : View.GONE);
        switch (file.getFileType())
        {
            case IMAGE:
                imageView.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);

                c.d.a.b_2.d(m())
                        .j(file.getLocalPath())
                        .u(imageView);
                break;
            case VIDEO:
                imageView.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);

                // The player is built only once per fragment instance and reused if the view is
                // created again.
                if (player == null) {
                    // a player builder may only be used once
                    z1.b_2 builder = new z1.b_2(j());
                    m.g(!builder.q_2);
                    builder.q_2 = true;
                    player = new z1(builder);
                }
                playerView.setPlayer(player);
                break;
        }

        return fragment;
    }

    /**
     * For videos, builds a media item from the local file and hands it to the player as a
     * one-element list. Image pages never create a player, so nothing runs for them.
     */
    @Override
    public void k0() {
        E = true;
        if (player != null) {
            // Requires a local path. The File constructor throws on null.
            Uri path = Uri.fromFile(new File(file.getLocalPath()));
            c1.c_2 mediaItemBuilder = new c1.c_2();
            mediaItemBuilder.b = path;
            c1 mediaItem = mediaItemBuilder.a();

            player.i(Collections.singletonList(mediaItem), true);
            player.Q();
            player.S(true);
        }
    }

    /**
     * Only video pages have a player, so this does nothing for images. The player's list field is
     * reset to empty afterwards.
     */
    @Override
    public void g0() {
        E = true;
        if (player != null) {
            player.m();
            player.o_2.e(player.a0(), 1);
            player.e.m(false, null);
            player.H = Collections.emptyList();
        }
    }
}
