/*
 * Routes a click on a slot card's drill-down button to that card's view holder. The listener is
 * built with the view binder and the holder it serves, and each click that passes the debounce
 * calls the holder's drillDown.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on a slot card's drill-down button to drillDown; DebouncingOnClickListener drops
 * rapid repeat clicks.
 */
class DrillDownClickListener extends DebouncingOnClickListener {
  final ReportFragment$DataCardViewHolder$$ViewBinder binder;
  final ReportFragment.DataCardViewHolder target;

  DrillDownClickListener(ReportFragment$DataCardViewHolder$$ViewBinder binder, ReportFragment.DataCardViewHolder target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.drillDown();
  }
}
