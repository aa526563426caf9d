/*
 * Binds the settings layout's toolbar into SettingsActivity.mToolbar and fails if the id is
 * missing. unbind nulls the field.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class SettingsActivity$$ViewBinder implements ButterKnife.ViewBinder<SettingsActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(SettingsActivity target) {
    target.mToolbar = null;
  }
}
