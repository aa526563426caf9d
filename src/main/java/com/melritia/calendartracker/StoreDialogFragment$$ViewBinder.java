/*
 * Connects StoreDialogFragment's tab strip, pager and done button to its fields, and routes
 * done-button clicks to onCloseButton, which dismisses the dialog.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class StoreDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<StoreDialogFragment> {
  /**
   * All three views are required in store_dialog; binding fails if one is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final StoreDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.done_button, "field 'mCloseButton' and method 'onCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.done_button, "field 'mCloseButton'");
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // double tap calls onCloseButton once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onCloseButton();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays on the old button view.
   */
  @Override public void unbind(StoreDialogFragment target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCloseButton = null;
  }
}
