/*
 * Wires the header row's one text view to the holder's title field and clears it on unbind. The
 * lookup fails with the field description if the layout has no text id.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EventInstanceViewHandler$EventInstancesAdapter$HeaderViewHolder$$ViewBinder<T extends EventInstanceViewHandler$EventInstancesAdapter$HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
  }
}
