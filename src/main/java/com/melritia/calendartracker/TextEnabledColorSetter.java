/*
 * ButterKnife setter that enables or disables each text view and colors its text with the
 * fragment's primary color when enabled or its secondary text color when disabled.
 */
package com.melritia.calendartracker;

import android.widget.TextView;

import butterknife.ButterKnife;

class TextEnabledColorSetter
  implements ButterKnife.Setter<TextView, Boolean>
{
  final EventInstanceListDataSelectionDialogFragment fragment;

  TextEnabledColorSetter(EventInstanceListDataSelectionDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void set(TextView textView, Boolean enabled, int index)
  {
    applyTextColor(textView, enabled, index);
  }

  public void applyTextColor(TextView textView, Boolean enabled, int index)
  {
    textView.setEnabled(enabled.booleanValue());
    // Both colors are read from the fragment on every call, so they must be set before the setter
    // is applied.
    if (enabled.booleanValue())
    {
      textView.setTextColor(this.fragment.primaryColor);
      return;
    }
    textView.setTextColor(this.fragment.secondaryTextColor);
  }
}
