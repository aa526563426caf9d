/*
 * Opens the data selection dialog with the fragment's current chart type, event id and type, show
 * flags, stat flags, date range and ago settings. When there is no event the tap is still consumed
 * but nothing opens.
 */
package com.melritia.calendartracker;

import android.view.MenuItem;

class FilterMenuClickListener
  implements MenuItem.OnMenuItemClickListener
{
  final EventInstanceListFragment fragment;

  FilterMenuClickListener(EventInstanceListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    if (this.fragment.event != null)
      EventInstanceListDataSelectionDialogFragment.newInstance(this.fragment.chartType, this.fragment.event.getId(), this.fragment.event.getType(), this.fragment.showAll, this.fragment.showNext, this.fragment.showLast, this.fragment.statFlags, this.fragment.fromDate, this.fragment.toDate, this.fragment.agoValue, this.fragment.agoUnit).show(this.fragment.getFragmentManager(), EventInstanceListDataSelectionDialogFragment.class.toString());
    return true;
  }
}
