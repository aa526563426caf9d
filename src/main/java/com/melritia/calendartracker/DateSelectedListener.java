/*
 * Whenever the watched field reports a new date, raises the fragment's end date picker minimum to
 * that date so no earlier end can be picked.
 */
package com.melritia.calendartracker;

import org.joda.time.LocalDate;

class DateSelectedListener implements OnDateChangedListener {
  final EventInstanceListDataSelectionDialogFragment fragment;

  DateSelectedListener(EventInstanceListDataSelectionDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateChanged(DatePickerField field, LocalDate date) {
    this.fragment.endDatePicker.setMinDate(date);
  }
}
