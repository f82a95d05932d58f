/*
 * A pager adapter that reports dotsCount as its page count and matches a page view to its page
 * object by identity.
 */
package video.downloader.saver.story.ui.adapter.dots_indicator;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

public class DotsIndicatorAdapter extends PagerAdapter {

    public int dotsCount = 5;

    @Override
    public int getCount() {
        return dotsCount;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
