/*
 * Looks up a data card's title text, drill-down image and nested RecyclerView in the card layout
 * and stores them on the holder. It also puts a click listener on the drill-down view. unbind
 * nulls the three fields only.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class ReportFragment$DataCardViewHolder$$ViewBinder<T extends ReportFragment.DataCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.drill_down, "field 'drillDown' and method 'drillDown'");
    target.drillDown = finder.castView(view, R.id.drill_down, "field 'drillDown'");
    // The listener is built from this binder and the holder; the lookup text above names method
    // 'drillDown' as the click target.
    view.setOnClickListener(new DrillDownClickListener(this, target));
    view = finder.findRequiredView(source, R.id.data_rv, "field 'dataRV'");
    target.dataRV = finder.castView(view, R.id.data_rv, "field 'dataRV'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.drillDown = null;
    target.dataRV = null;
  }
}
