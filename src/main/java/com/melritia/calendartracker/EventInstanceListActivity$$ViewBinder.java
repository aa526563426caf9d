/*
 * Butter Knife binder run by EventInstanceListActivity's ButterKnife.bind call; the description
 * strings name the field in any error the lookup raises.
 */
package com.melritia.calendartracker;

import butterknife.ButterKnife;

/**
 * Fills mToolbar from R.id.toolbar. findRequiredView throws if the layout lacks that id.
 */
public class EventInstanceListActivity$$ViewBinder implements ButterKnife.ViewBinder<EventInstanceListActivity> {
  @Override public void bind(ButterKnife.Finder finder, EventInstanceListActivity target, Object source) {
    // castView casts the found view to the field's type, Toolbar.
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Drops the toolbar reference.
   */
  @Override public void unbind(EventInstanceListActivity target) {
    target.mToolbar = null;
  }
}
