/*
 * Binds the tab strip and view pager of the information screen to the activity's fields and routes
 * the done and intro buttons to its handlers; unbind clears only the two fields.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's type, so a layout where this id is some
    // other widget fails here with the field named in the message.
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    // These two buttons have no field; only their debounced click listeners are attached.
    view = finder.findRequiredView(source, R.id.done_button, "method 'onCloseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCloseButton();
      }
    });
    view = finder.findRequiredView(source, R.id.intro_button, "method 'onIntroButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onIntroButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
