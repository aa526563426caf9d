/*
 * Wires the views of a day-detail instance card into its holder's fields and clears them again.
 * bind looks up each required view by id in the source and casts it to the field's type where that
 * type is narrower than View. It also attaches click listeners to the delete and edit views.
 * unbind sets the same nine fields to null. The habit, occurrence and value card binders extend
 * this one and call super first, so these shared fields are filled before theirs.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder$$ViewBinder<T extends EventInstanceViewHandler$CardAdapter$EventInstanceViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup fails with its quoted field description if the layout lacks that id, so every card
   * layout bound here must contain all nine ids.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.instance_card_menu, "field 'mMenu'");
    target.mMenu = finder.castView(view, R.id.instance_card_menu, "field 'mMenu'");
    // The extended section and the delete and edit views are stored as plain View, so no cast is
    // needed.
    view = finder.findRequiredView(source, R.id.extended_view, "field 'mExtendedView'");
    target.mExtendedView = view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onDelete'");
    target.mDelete = view;
    // A new listener object, built from this binder and the target, is attached on every bind.
    view.setOnClickListener(
      new DeleteClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onEdit'");
    target.mEdit = view;
    view.setOnClickListener(
      new EditClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.creation_date, "field 'mLoggedOnDate'");
    target.mLoggedOnDate = finder.castView(view, R.id.creation_date, "field 'mLoggedOnDate'");
    view = finder.findRequiredView(source, R.id.creation_time, "field 'mLoggedOnTime'");
    target.mLoggedOnTime = finder.castView(view, R.id.creation_time, "field 'mLoggedOnTime'");
  }

  /**
   * Must clear every field that bind sets, so a field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mNote = null;
    target.mMenu = null;
    target.mExtendedView = null;
    target.mDelete = null;
    target.mEdit = null;
    target.mLoggedOnDate = null;
    target.mLoggedOnTime = null;
  }
}
