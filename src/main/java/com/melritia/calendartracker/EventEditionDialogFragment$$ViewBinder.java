/*
 * Wires EventEditionDialogFragment's tab layout, view pager and done button from an inflated view,
 * and nulls those fields in unbind. bind fails with the quoted description if any id is missing.
 * The done button's debouncing listener calls onDoneButton once for a fast double tap.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EventEditionDialogFragment$$ViewBinder<T extends com.melritia.calendartracker.EventEditionDialogFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.done_button, "field 'mCloseButton' and method 'onDoneButton'");
    target.mCloseButton = finder.castView(view, R.id.done_button, "field 'mCloseButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDoneButton();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCloseButton = null;
  }
}
