/*
 * Handles the report's down menu item by moving the list so the next card is at the top.
 */
package com.melritia.calendartracker;

import android.view.MenuItem;

/**
 * Scrolls the report one card down.
 */
class DownMenuClickListener implements MenuItem.OnMenuItemClickListener
{
  final ReportFragment fragment;

  DownMenuClickListener(ReportFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    if (this.fragment.layoutManager != null)
    {
      // If card 4 is the first visible, card 5 is scrolled to the top with no offset. When no item
      // is visible, NO_POSITION (-1) plus one gives 0, and Math.max keeps the result from going
      // below 0.
      this.fragment.layoutManager.scrollToPositionWithOffset(Math.max(0, this.fragment.layoutManager.findFirstVisibleItemPosition() + 1), 0);
    }
    // Returning true marks the click as handled.
    return true;
  }
}
