package com.cytario;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A ViewPager of fragment pages, set up in three steps: initFragmentManager, addPages, build
 * (SPagerExtensions.kt runs them in that order).
 */
public class SPager extends ViewPager {

    /**
     * Pages are kept by position, and getItem hands back these same instances instead of creating
     * new ones.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private FragmentManager fragmentManager;

    public SPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The manager that holds the pages' fragments. */
    public void initFragmentManager(FragmentManager fragmentManager) {
        // Must be set before build, which passes this manager to the adapter.
        this.fragmentManager = fragmentManager;
    }

    /** Appends pages, in order. */
    public void addPages(Fragment... pages) {
        // The adapter is not notified here, so add all pages before build.
        this.pages.addAll(Arrays.asList(pages));
    }

    /** Shows the pages added so far. */
    public void build() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; its
        // neighbours stop at started.
        setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }
}
