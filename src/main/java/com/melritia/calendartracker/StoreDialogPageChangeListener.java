/*
 * Keeps the store dialog's pager in step with its tabs: selecting a tab moves the pager to the
 * page at that tab's index.
 */
package com.melritia.calendartracker;

import android.support.design.widget.TabLayout;

class StoreDialogPageChangeListener implements TabLayout.OnTabSelectedListener {
    final StoreDialogFragment fragment;

    StoreDialogPageChangeListener(StoreDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.mViewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Unselecting and reselecting a tab need no action, so these methods stay empty.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
