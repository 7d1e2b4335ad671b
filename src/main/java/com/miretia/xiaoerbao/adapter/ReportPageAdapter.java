/*
 * Feeds the given fragment list to a ViewPager and labels each page from a fixed string array
 * resolved through the stored context.
 */
package com.miretia.xiaoerbao.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.miretia.xiaoerbao.R;

import java.util.List;

/**
 * ReportActivity's pages: submit a report, then view reports, with their tab titles.
 */
public class ReportPageAdapter extends FragmentPagerAdapter {

    /**
     * Page titles by position; getPageTitle indexes this directly, so the fragment list must be in
     * this order and hold no more than two entries.
     */
    private static final int[] TITLES = {R.string.submit_report, R.string.view_report};

    private List<Fragment> mFragments;
    private Context mContext;

    public ReportPageAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        mFragments = fragments;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(TITLES[position]);
    }
}
