/*
 * Feeds the store pager two pages: index 0 is the explanation fragment and index 1 is the theme
 * pack fragment.
 */
package com.melritia.calendartracker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class StorePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public StorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any index other than 0 gives the theme pack page. FragmentPagerAdapter calls this only
        // when it has no fragment yet for that position.
        if (position == 0)
            return new StoreExplanationFragment();
        else
            return new StoreThemePackFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
