/*
 * Attaches the icon grid and the eight color toggles of the image chooser to an inflated view
 * tree. Each toggle gets a checked-change listener that forwards to the fragment's onColorClicked.
 * The same eight views are then collected into mColorButtons in id order. unbind clears the two
 * fields, but the listeners set in bind stay on the views.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

public class EventImageChooserDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<EventImageChooserDialogFragment> {
  /**
   * finder and target are final because the anonymous listeners below capture them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final EventImageChooserDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    // The quoted method name goes into the error message if this toggle id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.color_chooser_1, "method 'onColorClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          // castParam converts the CompoundButton argument to onColorClicked's first parameter
          // type, ToggleButton. The method names and indexes are used only for the error message
          // if that cast fails. The listener fires for user taps and also for any setChecked call
          // that changes the state.
          target.onColorClicked(finder.castParam(buttonView, "onCheckedChanged", 0, "onColorClicked", 0), isChecked);
        }
      });
    // This is the same wiring for the second toggle. All eight share onColorClicked, which tells
    // them apart by the button passed in.
    view = finder.findRequiredView(source, R.id.color_chooser_2, "method 'onColorClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onColorClicked(finder.castParam(buttonView, "onCheckedChanged", 0, "onColorClicked", 0), isChecked);
        }
      });
    // The third toggle is wired the same way.
    view = finder.findRequiredView(source, R.id.color_chooser_3, "method 'onColorClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onColorClicked(finder.castParam(buttonView, "onCheckedChanged", 0, "onColorClicked", 0), isChecked);
        }
      });
    // The fourth toggle is wired the same way.
    view = finder.findRequiredView(source, R.id.color_chooser_4, "method 'onColorClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onColorClicked(finder.castParam(buttonView, "onCheckedChanged", 0, "onColorClicked", 0), isChecked);
        }
      });
    // The fifth toggle is wired the same way.
    view = finder.findRequiredView(source, R.id.color_chooser_5, "method 'onColorClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onColorClicked(finder.castParam(buttonView, "onCheckedChanged", 0, "onColorClicked", 0), isChecked);
        }
      });
    // The sixth toggle is wired the same way.
    view = finder.findRequiredView(source, R.id.color_chooser_6, "method 'onColorClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onColorClicked(finder.castParam(buttonView, "onCheckedChanged", 0, "onColorClicked", 0), isChecked);
        }
      });
    // The seventh toggle is wired the same way.
    view = finder.findRequiredView(source, R.id.color_chooser_7, "method 'onColorClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onColorClicked(finder.castParam(buttonView, "onCheckedChanged", 0, "onColorClicked", 0), isChecked);
        }
      });
    // The last toggle is wired the same way as the others.
    view = finder.findRequiredView(source, R.id.color_chooser_8, "method 'onColorClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onColorClicked(finder.castParam(buttonView, "onCheckedChanged", 0, "onColorClicked", 0), isChecked);
        }
      });

    // Each id is looked up again, so the list holds the same view objects that carry the listeners
    // above. onColorClicked relies on this when it compares buttons by identity. The list order
    // runs from color_chooser_1 to color_chooser_8.
    target.mColorButtons = ButterKnife.Finder.listOf(
      finder.<ToggleButton>findRequiredView(source, R.id.color_chooser_1, "field 'mColorButtons'"),
      finder.<ToggleButton>findRequiredView(source, R.id.color_chooser_2, "field 'mColorButtons'"),
      finder.<ToggleButton>findRequiredView(source, R.id.color_chooser_3, "field 'mColorButtons'"),
      finder.<ToggleButton>findRequiredView(source, R.id.color_chooser_4, "field 'mColorButtons'"),
      finder.<ToggleButton>findRequiredView(source, R.id.color_chooser_5, "field 'mColorButtons'"),
      finder.<ToggleButton>findRequiredView(source, R.id.color_chooser_6, "field 'mColorButtons'"),
      finder.<ToggleButton>findRequiredView(source, R.id.color_chooser_7, "field 'mColorButtons'"),
      finder.<ToggleButton>findRequiredView(source, R.id.color_chooser_8, "field 'mColorButtons'"));
  }

  /**
   * Only the two fields are cleared here.
   */
  @Override public void unbind(EventImageChooserDialogFragment target) {
    target.mGridView = null;
    target.mColorButtons = null;
  }
}
