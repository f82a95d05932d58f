/*
 * Supplies the three pages of a fragment pager: TabFragment at position 0, ProgressFragment at 1
 * and CompleteFragment at 2. Each fragment is created on its first request and kept in a field, so
 * a repeat getItem for the same position returns the same instance.
 */
package video.downloader.saver.story.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import video.downloader.saver.story.ui.fragment.complete_tab.CompleteFragment;
import video.downloader.saver.story.ui.fragment.progress_tab.ProgressFragment;
import video.downloader.saver.story.ui.fragment.tab_tab.TabFragment;

public class RootPagesAdapter extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;

    //pages fragments
    private TabFragment tabFragment;
    private CompleteFragment completeFragment;
    private ProgressFragment progressFragment;

    public RootPagesAdapter(FragmentManager manager) {
        super(manager);
        mFragmentManager = manager;
    }

    @Override
    public Fragment getItem(int position) {

        // getCount limits positions to 0..2. Any other position returns null.
        switch (position) {
            case 0:
                //browser tab fragment
                if(tabFragment == null)
                    tabFragment = new TabFragment();

                return tabFragment;
            case 1:
                //progress tab fragment
                if(progressFragment == null)
                    progressFragment = new ProgressFragment();

                return progressFragment;
            case 2:
                //complete tab fragment
                if(completeFragment == null)
                    completeFragment = new CompleteFragment();

                return completeFragment;
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        // Must match the cases in getItem. A larger count without a matching case would hand the
        // pager null for the extra position.
        return 3;
    }

}
