/*
 * Whenever the watched field reports a new date, caps the fragment's start date picker at that
 * date so no later start can be picked.
 */
package com.melritia.calendartracker;

import org.joda.time.LocalDate;

class DateChangeListener implements OnDateChangedListener {
  final EventInstanceListDataSelectionDialogFragment fragment;

  DateChangeListener(EventInstanceListDataSelectionDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateChanged(DatePickerField field, LocalDate date) {
    this.fragment.startDatePicker.setMaxDate(date);
  }
}
