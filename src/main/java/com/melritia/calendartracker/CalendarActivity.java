/*
 * Hosts the month pager and the main screen's billing setup. onCreate sets up the toolbar, starts
 * IabHelper setup, shares the helper through CalendarApp, then builds the pager around the shared
 * selected date and puts that month in the title. The activity is registered on the bus only
 * between onResume and onPause, so purchase requests reach it only while it is in front. Purchase
 * results return through onActivityResult to the billing helper.
 */
package com.melritia.calendartracker;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.melritia.calendartracker.billing.IabHelper;

import java.util.Calendar;

/**
 * The main screen: one month per page, titled with the shown month, and the FAB that logs an
 * instance on the selected day.
 */
public class CalendarActivity extends ThemedActivity {
    boolean ignorePageChanges;
    Calendar baseMonth;
    /**
     * The adapter position of baseMonth, where the pager starts.
     */
    int basePosition;
    Calendar currentMonth;
    ViewPager viewPager;

    // The FAB attention animation; nothing starts it, so these may stay null.
    Animator elevationAnimator;
    Animator colorAnimator;
    float originalElevation;

    IabHelper billingHelper;
    CalendarApp app;
    /**
     * Purchases are launched only while this is true.
     */
    boolean billingReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        app = (CalendarApp) getApplication();
        billingHelper = new IabHelper(this);
        // Stored on the application so that other components can reach the same helper.
        app.iabHelper = billingHelper;
        billingHelper.startSetup(new BillingSetupListener(this));

        // A clone, so moving between months does not change CalendarApp.selectedDate through a
        // shared reference.
        baseMonth = (Calendar) CalendarApp.selectedDate.clone();
        MonthPagerAdapter adapter = new MonthPagerAdapter(getSupportFragmentManager(), -1, baseMonth);
        basePosition = adapter.getCurrentPosition();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(basePosition);
        viewPager.addOnPageChangeListener(new PagerChangeListener(this));
        // A separate copy, so baseMonth keeps the starting month.
        currentMonth = (Calendar) baseMonth.clone();
        showMonth(currentMonth);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_btn);
        fab.setOnClickListener(new FabClickListener(this, fab));
    }

    /**
     * Titles the screen with the month and year, e.g. "March 2016".
     */
    void showMonth(Calendar month) {
        // %tB gives the full month name, and %<tY reuses the same argument for the year, both in
        // the default locale.
        getSupportActionBar().setTitle(String.format("%tB %<tY", month));
    }

    public void setSelectedDate(Calendar date) {
        // A clone is stored so that later changes to the caller's Calendar do not move the shared
        // selection.
        CalendarApp.selectedDate = (Calendar) date.clone();
    }

    public boolean isBillingReady() {
        return billingReady;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so a paused activity receives no bus
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /** A store page asks to buy its product; the purchase result comes back on the bus. */
    @com.squareup.otto.Subscribe
    public void onBuyRequested(LabelHolder product) {
        // Requests made before setup has finished are dropped, not queued.
        if (billingHelper != null && billingReady) {
            // 10001 is the request code that the purchase result comes back with through
            // onActivityResult.
            billingHelper.launchPurchaseFlow(this, product.getLabel(), 10001, new PurchaseFinishedListener(this), "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the billing helper does not claim go to the normal activity handling.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
