/*
 * Menu handler that puts the card at the fragment's selectedSlotIndex at the top of the report
 * list, with offset 0, and reports the click as handled.
 */
package com.melritia.calendartracker;

import android.view.MenuItem;

/**
 * Scrolls the report to the card of the slot selected on the chart.
 */
class GoToMenuClickListener implements MenuItem.OnMenuItemClickListener
{
  final ReportFragment fragment;

  GoToMenuClickListener(ReportFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    this.fragment.layoutManager.scrollToPositionWithOffset(this.fragment.selectedSlotIndex, 0);
    return true;
  }
}
