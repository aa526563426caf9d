/*
 * Click handler on the report chooser's event list.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Event;

/**
 * Hands the event picked in the report item chooser to its selection listener and closes the
 * chooser.
 */
class EventSelectionListener implements EventListRVAdapter.OnEventClickListener
{
  final ReportItemSelectionDialogFragment fragment;

  EventSelectionListener(ReportItemSelectionDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onEventClicked(Event event)
  {
    // With no selectionListener set, a click only dismisses the chooser.
    if (this.fragment.selectionListener != null)
      this.fragment.selectionListener.onEventSelected(event);
    this.fragment.dismiss();
  }
}
