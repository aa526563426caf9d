/*
 * Hosts the store screen: three tabs kept in step with a ViewPager of store pages, a close button,
 * and billing through the app's IabHelper. A purchase starts when a LabelHolder arrives on the
 * EventBus. Its result comes back through onActivityResult, which hands it to the helper. Theme
 * previews go through applyTheme, which saves the chosen theme and recreates the activity. onPause
 * writes the remembered theme back unless a theme was just applied.
 */
package com.melritia.calendartracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.billing.IabHelper;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

public class StoreActivity extends BaseActivity {

    CalendarApp app;

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.done_button)
    Button mCloseButton;

    /**
     * Static, so it is read from preferences only on the first onCreate in the process and then
     * survives recreate(); onPause writes this value back.
     */
    private static String theme;

    public static Intent createIntent() {
        return new Intent(CalendarApp.getContext(), StoreActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (CalendarApp) getApplication();

        preferences = PreferenceManager.getDefaultSharedPreferences(CalendarApp.getContext());

        if (theme == null) {
            theme = preferences.getString("theme", getString(R.string.default_theme_str));
        }

        setContentView(R.layout.store_dialog);

        ButterKnife.bind(this);

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.store_main_tab_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.theme_pack_tab_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.power_user_pack_tab_title));
        // StorePagerAdapter reports 3 pages, matching the three tabs added just above.
        mViewPager.setAdapter(new StorePagerAdapter(getSupportFragmentManager()));
        // Together with the tab listener below, this keeps both sides in step: swiping moves the
        // tab indicator, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        mViewPager.setCurrentItem(0);

        // Each new instance starts with the flag clear, so after applyTheme's recreate the next
        // onPause writes the static theme back.
        themeChanged = false;

        EventBus.getInstance().register(this);
    }

    @OnClick(R.id.done_button)
    public void onCloseButton() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restore the theme stored on first launch unless a new one was just applied
        if (!themeChanged) {
            preferences.edit().putString("theme", theme).commit();
            themeChanged = false;
        }
    }

    private SharedPreferences preferences;
    /**
     * Set by applyTheme just before recreate(), so the outgoing instance's onPause skips the write
     * and the theme saved by applyTheme stays in preferences.
     */
    private boolean themeChanged;

    @OnClick(R.id.martian_logo)
    public void cancelPurchases() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getInstance().unregister(this);
    }

    public void applyTheme(String newTheme) {
        preferences.edit().putString("theme", newTheme).commit();
        themeChanged = true;
        recreate();
    }

    public boolean isBillingAvailable() {
        return app.billingAvailable;
    }

    @Subscribe
    public void onBuyStarted(LabelHolder event) {
        // With no helper, or with billing unavailable, the purchase request is dropped without
        // feedback.
        if (app.iabHelper == null || !app.billingAvailable) {
            return;
        }
        // Request code 10001 tags this flow, so that onActivityResult can give the helper the
        // chance to claim its result; the event's label is passed on with an empty extra string.
        app.iabHelper.launchPurchaseFlow(this, event.getLabel(), 10001, billingListener, "");
    }

    IabHelper.OnIabPurchaseFinishedListener billingListener = new StoreBillingListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d((new StringBuilder()).append("onActivityResult(").append(requestCode).append(",").append(resultCode).append(",").append(data).toString());
        if (app.iabHelper == null) {
            return;
        }
        // When the helper does not claim the result it goes to the normal activity handling; when
        // the helper is null the method returned earlier and super is not called.
        if (!app.iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Timber.d("onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    private static class StorePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public StorePagerAdapter(FragmentManager supportManager) {
            super(supportManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Indexes 0 and 1 map to their own pages, and any other index, which is only 2 given
            // getCount, yields the power user pack page.
            if (i == 0) {
                return new StoreExplanationFragment();
            } else if (i == 1) {
                return new StoreThemePackFragment();
            } else {
                return new StorePowerUserPackFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
