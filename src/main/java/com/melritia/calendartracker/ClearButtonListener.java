/*
 * Forwards each click on the bound view to the target dialog fragment's onClearPressed, and the
 * clicked view itself is ignored.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearButtonListener extends DebouncingOnClickListener {
  final EventInstanceListDataSelectionDialogFragment$$ViewBinder binder;
  final EventInstanceListDataSelectionDialogFragment target;

  ClearButtonListener(EventInstanceListDataSelectionDialogFragment$$ViewBinder binder, EventInstanceListDataSelectionDialogFragment target) {
    this.binder = binder;
    this.target = target;
  }

  /**
   * DebouncingOnClickListener calls doClick only for clicks it lets through, so rapid repeated
   * taps do not clear twice.
   */
  @Override
  public void doClick(View view) {
    this.target.onClearPressed();
  }
}
