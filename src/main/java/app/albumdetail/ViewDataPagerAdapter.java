/*
 * Feeds a ViewPager2 one ViewDataFragment per file, passing each MFile as a serializable argument
 * under "file_path", the key ViewDataFragment reads in onCreate.
 */
package app.albumdetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvilin.hidepictures.model.MFile;

import java.util.List;

public class ViewDataPagerAdapter extends FragmentStateAdapter {
    /**
     * The page count follows this list, which is kept by reference.
     */
    public List<MFile> files;

    public ViewDataPagerAdapter(androidx.fragment.app.FragmentActivity fragmentActivity, List<MFile> files) {
        super(fragmentActivity);
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putSerializable("file_path", files.get(position));
        ViewDataFragment fragment = new ViewDataFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
