package app.albumdetail;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvilin.hidepictures.model.MFile;

import java.util.List;

/**
 * The page count follows the size of the list it was given, which it holds by reference.
 */
public class ViewDataPagerAdapter extends FragmentStateAdapter {
    public List<MFile> files;

    public ViewDataPagerAdapter(b.l.b.e_2 fragmentActivity, List<MFile> files) {
        super(fragmentActivity);
        fragmentActivity.getApplicationContext();
        this.files = files;
    }

    @Override
    public int c() {
        return files.size();
    }
}
