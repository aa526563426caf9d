/*
 * Connects CategoryEditionDialogFragment to its inflated layout. bind looks up the name field and
 * the done button by id, stores the field and sends button clicks to onDone; unbind clears the
 * field reference afterwards.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class CategoryEditionDialogFragment$$ViewBinder<T extends CategoryEditionDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the target in the error raised when the view is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.cat_name, "field 'mCatName'");
    target.mCatName = finder.castView(view, R.id.cat_name, "field 'mCatName'");
    view = finder.findRequiredView(source, R.id.done_button, "method 'onDone'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onDone();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCatName = null;
  }
}
