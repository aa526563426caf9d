/*
 * Connects DialogForCreationCallback to its layout. bind looks up the date and time text views,
 * the adjust-schedule checkbox, its label and the preview text by id, and stores each one in the
 * matching field. unbind sets all five fields back to null.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

public class DialogForCreationCallback$$ViewBinder<T extends DialogForCreationCallback> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_instance_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.event_instance_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.event_instance_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.event_instance_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.event_instance_adjust_schedule, "field 'mAdjustSchedule' and method 'onAdjustScheduled'");
    // The same view that is stored in mAdjustSchedule also gets a checked-change listener, so
    // every check or uncheck reaches onAdjustScheduled, including the one hideAdjustSchedule makes
    // in code.
    target.mAdjustSchedule = finder.castView(view, R.id.event_instance_adjust_schedule, "field 'mAdjustSchedule'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onAdjustScheduled(isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.event_instance_adjust_schedule_label, "field 'mAdjustScheduleLabel'");
    target.mAdjustScheduleLabel = finder.castView(view, R.id.event_instance_adjust_schedule_label, "field 'mAdjustScheduleLabel'");
    view = finder.findRequiredView(source, R.id.event_instance_adjust_schedule_preview, "field 'mAdjustSchedulePreviewText'");
    target.mAdjustSchedulePreviewText = finder.castView(view, R.id.event_instance_adjust_schedule_preview, "field 'mAdjustSchedulePreviewText'");
  }

  /**
   * Only the field references are cleared; the listeners set on the views stay in place.
   */
  @Override public void unbind(T target) {
    target.mDate = null;
    target.mTime = null;
    target.mAdjustSchedule = null;
    target.mAdjustScheduleLabel = null;
    target.mAdjustSchedulePreviewText = null;
  }
}
