/*
 * Shows the store as a titleless dialog with two tabs, the main store and the theme packs, whose
 * pages come from StorePagerAdapter. newInstance stores which page to open in the arguments.
 * onCreateView inflates store_dialog with the dialog theme, links tabs and pager in both
 * directions and jumps to that page. Closing goes through the done button, and onDestroyView
 * unbinds the views.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * A dialog fragment to buy things, inflated with the dialog theme
 */
public class StoreDialogFragment extends DialogFragment {
    @Bind(R.id.tab_layout) TabLayout mTabLayout;
    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.done_button) Button mCloseButton;
    /**
     * Key shared by newInstance and onCreateView. Its value is 0 for the main tab or 1 for theme
     * packs.
     */
    public static String startingPageKey = "startingPage";

    /**
     * Create a new instance of DialogFragment that will show the store fragment
     * on the selected page
     */
    public static StoreDialogFragment newInstance(boolean themePackList) {
        // For example, newInstance(true) stores 1, so the dialog opens on the theme pack tab, the
        // second tab added in onCreateView.
        int startingPage = 0;
        if (themePackList) {
            startingPage = 1;
        }
        Bundle args = new Bundle();
        args.putInt(startingPageKey, startingPage);
        StoreDialogFragment fragment = new StoreDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed on the fresh dialog, before any content is placed in its
        // window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a ContextThemeWrapper applies the dialog theme to this layout whatever
        // the host activity's theme is.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), CalendarUtils.getDialogTheme());
        LayoutInflater themedInflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = themedInflater.inflate(R.layout.store_dialog, container, false);
        ButterKnife.bind(this, v);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.store_main_tab_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.theme_pack_tab_title));
        // The child fragment manager makes the store pages belong to this dialog fragment, not to
        // the host activity.
        mViewPager.setAdapter(new StorePagerAdapter(getChildFragmentManager()));
        // Pager swipes move the selected tab, and the tab listener on the next line handles the
        // other direction.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new StoreDialogPageChangeListener(this));
        // Set after both listeners exist, so the tab strip follows the starting page. getArguments
        // is only non-null when the fragment was built by newInstance.
        mViewPager.setCurrentItem(getArguments().getInt(startingPageKey));

        return v;
    }

    @OnClick(R.id.done_button)
    public void onCloseButton() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        // The leak watcher gets this fragment once its views are gone, so it can report if the
        // fragment stays reachable afterwards.
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
        super.onDestroyView();
    }
}
