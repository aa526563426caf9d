/*
 * Binds the event name field and the image picker button of EventEditionIdentityDialogFragment
 * from an inflated view, and nulls them in unbind. Each id must be present or bind fails. Clicks
 * on the picker are debounced and forwarded to onImageSelectionTriggered.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EventEditionIdentityDialogFragment$$ViewBinder<T extends com.melritia.calendartracker.EventEditionIdentityDialogFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_name, "field 'mEventName'");
    target.mEventName = finder.castView(view, R.id.event_name, "field 'mEventName'");
    view = finder.findRequiredView(source, R.id.pick_image_button, "field 'mImageSelectionBtn' and method 'onImageSelectionTriggered'");
    target.mImageSelectionBtn = finder.castView(view, R.id.pick_image_button, "field 'mImageSelectionBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onImageSelectionTriggered();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mEventName = null;
    target.mImageSelectionBtn = null;
  }
}
