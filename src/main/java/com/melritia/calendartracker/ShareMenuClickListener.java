/*
 * Exports the fragment's current instances to CSV and shows any returned error message in a
 * snackbar, where a null return means no error. The tap is consumed even when nothing is loaded.
 */
package com.melritia.calendartracker;

import android.view.MenuItem;

class ShareMenuClickListener
  implements MenuItem.OnMenuItemClickListener
{
  final EventInstanceListFragment fragment;

  ShareMenuClickListener(EventInstanceListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    if (this.fragment.instances != null)
    {
      String errorMessage = ThemeUtils.exportEventsToCsv(this.fragment.getActivity(), this.fragment.instances);
      if (errorMessage != null)
        this.fragment.showSnackbar(errorMessage);
    }
    return true;
  }
}
