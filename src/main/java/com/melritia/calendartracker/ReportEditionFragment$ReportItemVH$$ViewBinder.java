/*
 * Fills the view fields of a ReportEditionFragment.ReportItemVH from its row view: each id is
 * looked up as required and either cast to the field's type or, for the two containers and the
 * color swatch, stored as a plain View. unbind nulls the same fields again.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class ReportEditionFragment$ReportItemVH$$ViewBinder<T extends ReportEditionFragment.ReportItemVH> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws from findRequiredView, so the row layout must contain all nine of these
   * ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.stat_container, "field 'statContainer'");
    // statContainer, statusContainer and itemColor are declared as View, so no cast is needed.
    target.statContainer = view;
    view = finder.findRequiredView(source, R.id.status_container, "field 'statusContainer'");
    target.statusContainer = view;
    view = finder.findRequiredView(source, R.id.stat, "field 'stat'");
    target.stat = finder.castView(view, R.id.stat, "field 'stat'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.cumulative, "field 'cumulative'");
    target.cumulative = finder.castView(view, R.id.cumulative, "field 'cumulative'");
    view = finder.findRequiredView(source, R.id.item_color, "field 'itemColor'");
    target.itemColor = view;
    view = finder.findRequiredView(source, R.id.chart_type, "field 'chartType'");
    target.chartType = finder.castView(view, R.id.chart_type, "field 'chartType'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.text = null;
    target.statContainer = null;
    target.statusContainer = null;
    target.stat = null;
    target.status = null;
    target.cumulative = null;
    target.itemColor = null;
    target.chartType = null;
  }
}
