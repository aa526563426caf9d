/*
 * Wires the report fragment's RecyclerView (report_rv) into mReportRV when bind runs, and sets
 * that field back to null in unbind so the holder no longer keeps the view.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_rv, "field 'mReportRV'");
    target.mReportRV = finder.castView(view, R.id.report_rv, "field 'mReportRV'");
  }

  @Override public void unbind(T target) {
    target.mReportRV = null;
  }
}
