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

  /**
   * Always consumes the click. With no event loaded, nothing opens.
   */
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    // Passes the fragment's current filter state so the dialog opens already filled in. The class
    // name is the fragment tag.
    if (this.fragment.event != null)
      EventInstanceListDataSelectionDialogFragment.newInstance(this.fragment.viewMode, this.fragment.event.getId(), this.fragment.event.getType(), this.fragment.allDates, this.fragment.includePast, this.fragment.includeFuture, this.fragment.instanceCount, this.fragment.startDate, this.fragment.endDate, this.fragment.startIndex, this.fragment.endIndex).show(this.fragment.getFragmentManager(), EventInstanceListDataSelectionDialogFragment.class.toString());
    return true;
  }
}
