package com.melritia.calendartracker;

import butterknife.ButterKnife;

/**
 * Fills mToolbar from R.id.toolbar. findRequiredView throws if the layout lacks that id.
 */
public class EvenInstanceListActivity$$ViewBinder implements ButterKnife.ViewBinder<EvenInstanceListActivity> {
  @Override public void bind(ButterKnife.Finder finder, EvenInstanceListActivity target, Object source) {
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Drops the toolbar reference.
   */
  @Override public void unbind(EvenInstanceListActivity target) {
    target.mToolbar = null;
  }
}
