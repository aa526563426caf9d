/*
 * Shows the about, changelog and a third information page as tabs over a view pager, and keeps the
 * selected tab and the visible page in step through two listeners. createStartingPageIntent
 * chooses the page the pager opens on. The intro button sets the app's introRequested flag and
 * then starts the intro screen.
 */
package com.melritia.calendartracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InformationActivity extends BaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Intent extra key shared by createStartingPageIntent and onCreate.
     */
    public static String startingPageKey = "startingPage";

    public static Intent createStartingPageIntent(boolean showChangelog) {
        int startingPage = 0;

        // Page 1 is the changelog tab: createStartingPageIntent(true) opens on the changelog, and
        // false opens on the about page.
        if (showChangelog) {
            startingPage = 1;
        }

        Intent intent = new Intent(CalendarApp.getContext(), InformationActivity.class);
        intent.putExtra(startingPageKey, startingPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_dialog);
        ButterKnife.bind(this);

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.about_tab_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.changelog_tab_title));
        // Only the third tab's title depends on this check; the adapter returns the same fragment
        // for position 2 either way.
        if (DialogUtils.showsRecurrencesTab()) {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.recurrences_tab_title));
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.reminders_tab_title));
        }

        mViewPager.setAdapter(new InformationPagerAdapter(getSupportFragmentManager()));
        // Page swipes select the matching tab, and the listener below moves the pager when a tab
        // is tapped; together they keep the two in sync.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // A missing extra falls back to page 0, the about tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra(startingPageKey, 0));
    }

    @OnClick(R.id.done_button)
    public void onCloseButton() {
        finish();
    }

    @OnClick(R.id.intro_button)
    public void onIntroButton() {
        CalendarApp.introRequested = true;
        startActivity(IntroActivity.createIntent(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    static class InformationPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public InformationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new InformationAboutFragment();
            } else if (position == 1) {
                return new InformationChangelogFragment();
            } else {
                return new InformationRemindersFragment();
            }
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three tabs added in onCreate; positions 2 and above map
            // to the reminders fragment.
            return 3;
        }

    }
}
