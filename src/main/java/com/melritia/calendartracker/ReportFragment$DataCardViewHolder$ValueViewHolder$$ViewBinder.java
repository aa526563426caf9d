/*
 * Binds value rows by extending the base row binder. super.bind fills the shared row views first,
 * then R.id.value goes into mValue; unbind clears the shared fields through super before clearing
 * mValue.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class ReportFragment$DataCardViewHolder$ValueViewHolder$$ViewBinder<T extends ReportFragment.DataCardViewHolder.ValueViewHolder> extends ReportFragment$DataCardViewHolder$EventInstanceViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.value, "field 'mValue'");
    target.mValue = finder.castView(view, R.id.value, "field 'mValue'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mValue = null;
  }
}
