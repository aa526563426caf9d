/*
 * Binds a TextView to a LocalDate. The text shows the date in the medium format, and a tap opens a
 * date picker dialog bounded by optional min and max dates. Picking a date stores it, rewrites the
 * text and notifies the listener. Listeners are only called from showDate, so one set after
 * construction sees only later changes.
 */
package com.melritia.calendartracker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

class DatePickerField
  implements DatePickerDialog.OnDateSetListener, View.OnClickListener
{
  private final Context context;
  private LocalDate date;
  /**
   * Set to true once a date is picked in the dialog, and this class never sets it back to false.
   */
  private boolean dateChanged;
  private LocalDate minDate;
  private LocalDate maxDate;
  private OnDateChangedListener listener;
  private final TextView textView;

  public DatePickerField(Context context, TextView textView, LocalDate date)
  {
    this.context = context;
    this.textView = textView;
    // The listener is still null here, so the initial date never reaches a listener.
    showDate(this.textView, date);
    this.textView.setOnClickListener(this);
    this.minDate = null;
    this.maxDate = null;
  }

  public DatePickerField(Context context, TextView textView, LocalDate date, LocalDate minDate, LocalDate maxDate)
  {
    this(context, textView, date);
    this.minDate = minDate;
    this.maxDate = maxDate;
  }

  public LocalDate getDate()
  {
    return this.date;
  }

  @Override
  public void onClick(View view)
  {
    // Joda months run from 1 to 12 and the picker's from 0 to 11, so March (3) is passed as 2, and
    // onDateSet adds the 1 back.
    DatePickerDialog dialog = ThemeUtils.createDatePickerDialog(this.context, this, this.date.getYear(), -1 + this.date.getMonthOfYear(), this.date.getDayOfMonth());
    // The limits are read each time the dialog opens, so later setMinDate and setMaxDate calls
    // apply on the next tap; toDate() gives midnight of that day in the default time zone.
    if (this.minDate != null)
      dialog.getDatePicker().setMinDate(this.minDate.toDate().getTime());
    if (this.maxDate != null)
      dialog.getDatePicker().setMaxDate(this.maxDate.toDate().getTime());
    dialog.show();
  }

  @Override
  public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth)
  {
    showDate(this.textView, new LocalDate(year, monthOfYear + 1, dayOfMonth));
    this.dateChanged = true;
  }

  public void setListener(OnDateChangedListener listener)
  {
    this.listener = listener;
  }

  public void setMaxDate(LocalDate maxDate)
  {
    this.maxDate = maxDate;
  }

  public void setMinDate(LocalDate minDate)
  {
    this.minDate = minDate;
  }

  /**
   * The date is stored before the listener runs, so getDate already returns the new value inside
   * the callback; a null date throws when the text is formatted.
   */
  public void showDate(TextView textView, LocalDate date)
  {
    this.date = date;
    if (this.listener != null)
      this.listener.onDateChanged(this, this.date);
    textView.setText(date.toString(DateTimeFormat.mediumDate()));
  }
}
