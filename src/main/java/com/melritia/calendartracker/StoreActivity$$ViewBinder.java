/*
 * Wires StoreActivity to its layout. bind fills the tab layout, pager and close-button fields and
 * attaches click handlers that call onCloseButton and cancelPurchases. unbind clears the three
 * fields but leaves the listeners on the views.
 */
package com.melritia.calendartracker;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreActivity$$ViewBinder<T extends StoreActivity>
    implements ButterKnife.ViewBinder<T>
{

    public StoreActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.mTabLayout = (TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        // done_button is looked up once and serves both the mCloseButton field and its click
        // handler, so the description names both.
        View view = (View)finder.findRequiredView(source, R.id.done_button, "field 'mCloseButton' and method 'onCloseButton'");
        target.mCloseButton = (Button)finder.castView(view, R.id.done_button, "field 'mCloseButton'");
        // DebouncingOnClickListener ignores clicks that follow each other too closely, so a quick
        // double tap does not call onCloseButton twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCloseButton();
            }
        });
        ((View)finder.findRequiredView(source, R.id.martian_logo, "method 'cancelPurchases'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.cancelPurchases();
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mCloseButton = null;
    }
}
