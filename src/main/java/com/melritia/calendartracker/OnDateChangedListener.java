/*
 * Receives the field and its new date each time a DatePickerField shows a date.
 */
package com.melritia.calendartracker;

import org.joda.time.LocalDate;

public abstract interface OnDateChangedListener
{
  public abstract void onDateChanged(DatePickerField field, LocalDate date);
}
