/*
 * Copies the fragment's four views out of its layout into its fields. Each view is looked up by id
 * as a required view and cast to the field's type. unbind sets the same four fields back to null,
 * so the fragment no longer holds the views.
 */
package com.melritia.calendartracker;

import butterknife.ButterKnife;

public class EvenInstanceListFragment$$ViewBinder implements ButterKnife.ViewBinder<EvenInstanceListFragment> {
  @Override public void bind(ButterKnife.Finder finder, EvenInstanceListFragment target, Object source) {
    target.mToolbarContent = finder.castView(finder.findRequiredView(source, R.id.toolbar_content, "field 'mToolbarContent'"), R.id.toolbar_content, "field 'mToolbarContent'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.event_instance_recycler_view, "field 'mRecyclerView'"), R.id.event_instance_recycler_view, "field 'mRecyclerView'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mIcon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'mIcon'"), R.id.icon, "field 'mIcon'");
  }

  @Override public void unbind(EvenInstanceListFragment target) {
    target.mToolbarContent = null;
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mIcon = null;
  }
}
