/*
 * Puts the toolbar and recycler view of the pending-events layout into PendingEventListActivity's
 * fields when onCreate calls ButterKnife.bind(this), and throws if either id is missing. unbind
 * nulls both fields.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class PendingEventListActivity$$ViewBinder implements ButterKnife.ViewBinder<PendingEventListActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final PendingEventListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(PendingEventListActivity target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
