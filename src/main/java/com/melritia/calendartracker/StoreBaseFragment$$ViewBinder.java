/*
 * Binds the buy button of any StoreBaseFragment subclass and routes its clicks to onBuy. The
 * debouncing listener ignores further clicks until the main thread re-enables it, so a quick
 * double tap calls onBuy once.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.ButterKnife;

public class StoreBaseFragment$$ViewBinder<T extends StoreBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onBuy'");
    target.mBuy = finder.castView(view, R.id.buy, "field 'mBuy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onBuy();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBuy = null;
  }
}
