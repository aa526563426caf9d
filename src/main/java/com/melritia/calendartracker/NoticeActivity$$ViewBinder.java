/*
 * Binds the notice screen's text view and toolbar to the activity's fields, checking each found
 * view against its field type, and nulls both on unbind. Both ids must exist in the layout or
 * binding fails.
 */
package com.melritia.calendartracker;

import butterknife.ButterKnife;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mContent = null;
    target.mToolbar = null;
  }
}
