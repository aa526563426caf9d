/*
 * Binds the intro screen's welcome coordinator layout to the activity's field, checking its type
 * as it does so, and clears that field again on unbind.
 */
package com.melritia.calendartracker;

import butterknife.ButterKnife;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCoordinatorLayout = finder.castView(finder.findRequiredView(source, R.id.coordinator, "field 'mCoordinatorLayout'"), R.id.coordinator, "field 'mCoordinatorLayout'");
  }

  @Override public void unbind(T target) {
    target.mCoordinatorLayout = null;
  }
}
