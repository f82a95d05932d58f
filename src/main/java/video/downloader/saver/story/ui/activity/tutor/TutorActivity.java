package video.downloader.saver.story.ui.activity.tutor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytario.SPager;

import video.downloader.saver.story.R;
import video.downloader.saver.story.databinding.ActivityTutorBinding;

/**
 * The tutorial: five pages with dots; Next turns the page and closes the tutorial on the last one,
 * the close button closes it at once.
 */
public class TutorActivity extends AppCompatActivity {

    /**
     * The array order is the page order. Next compares against this length, so adding a layout
     * here needs no other change.
     */
    private static final int[] PAGES = {R.layout.fragment_tutor_1, R.layout.fragment_tutor_2,
            R.layout.fragment_tutor_3, R.layout.fragment_tutor_pre4, R.layout.fragment_tutor_4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTutorBinding binding = ActivityTutorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SPager pager = binding.sPager;
        pager.initFragmentManager(getSupportFragmentManager());
        for (int layout : PAGES) {
            // The layout goes into the arguments rather than a field because the system restores
            // arguments when it recreates a fragment, and a field would be lost.
            Bundle args = new Bundle();
            args.putInt(Page.LAYOUT, layout);
            Page page = new Page();
            page.setArguments(args);
            pager.addPages(page);
        }
        pager.build();
        binding.dotsIndicator.attachTo(pager);
        binding.nextBtn.setOnClickListener(v -> {
            // On the last page (index 4 of 5), Next closes the tutorial instead of turning the
            // page.
            if (pager.getCurrentItem() < PAGES.length - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                finish();
            }
        });
        binding.closeTutorBtnIv.setOnClickListener(v -> finish());
    }

    /** One tutorial page: shows the layout named in its arguments (kept when it is recreated). */
    public static class Page extends Fragment {
        static final String LAYOUT = "layout";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // requireArguments throws if a page has no arguments. Every page built in onCreate
            // gets them.
            return inflater.inflate(requireArguments().getInt(LAYOUT), container, false);
        }
    }
}
