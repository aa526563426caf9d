/*
 * Adds the value row's value text to the shared row binding. bind fills the shared date, note and
 * logged-on fields through super before looking up the value view, and unbind clears those fields
 * before the value field.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class EventInstanceViewHandler$EventInstancesAdapter$ValueViewHolder$$ViewBinder<T extends EventInstanceViewHandler$EventInstancesAdapter$ValueViewHolder> extends EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.value, "field 'mValue'");
    target.mValue = finder.castView(view, R.id.value, "field 'mValue'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mValue = null;
  }
}
