/*
 * Serves pages to a ViewPager from a fragment list that the caller builds: the page count is the
 * list's size, and each position returns the fragment at that same index.
 */
package com.galtevik.generate.AdapterUtil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class QrCodePagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's own list, not a copy.
     */
    private ArrayList<Fragment> fragments;

    public QrCodePagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
