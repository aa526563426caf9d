/*
 * Fills StoreBaseFragment's hooks for one product: its layout, its product id, and the
 * CalendarUtils flag that records whether the product is owned.
 */
package com.melritia.calendartracker;

/**
 * The store page of the theme pack: buying it unlocks the dark themes.
 */
public class StoreThemePackFragment extends StoreBaseFragment {

    public StoreThemePackFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_theme_pack_fragment;
    }

    @Override
    protected String getProductId() {
        return "dark_theme";
    }

    @Override
    protected boolean isPurchased() {
        return CalendarUtils.isLdtsEnabled();
    }

    @Override
    protected void refreshPurchaseState() {
        // Sets the same flag that isPurchased reads, so later checks report the pack as owned.
        CalendarUtils.setLdtsEnabled(true);
    }
}
