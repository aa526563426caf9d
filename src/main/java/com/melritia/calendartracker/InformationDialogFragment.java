/*
 * Shows the information pages in a dialog without a title. onCreateView inflates a themed layout,
 * links a TabLayout and a ViewPager in both directions, and opens on the page given by the
 * starting page argument. The done button dismisses the dialog; the intro button sets
 * CalendarApp.introRequested and starts the intro screen.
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

/**
 * The information screen as a dialog on the main screen: about, changelog and reminders pages.
 */
public class InformationDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Opens on the changelog page (1) when showChangelog is set, on the about page (0) otherwise.
     */
    public static InformationDialogFragment newInstance(boolean showChangelog) {
        Bundle args = new Bundle();
        args.putInt(InformationActivity.startingPageKey, showChangelog ? 1 : 0);
        InformationDialogFragment fragment = new InformationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to come before the dialog's content is set, and that happens
        // after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a themed context applies the dialog theme to this view tree only,
        // whatever the activity's theme.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), CalendarUtils.getDialogTheme());
        LayoutInflater themedInflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = themedInflater.inflate(R.layout.information_dialog, container, false);

        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.about_tab_title));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.changelog_tab_title));
        // Only the third tab's title depends on DialogUtils.showsRecurrencesTab; the pager adapter
        // is the same in both cases. The tabs are added by hand, so their order has to match the
        // adapter's pages.
        tabLayout.addTab(tabLayout.newTab().setText(DialogUtils.showsRecurrencesTab() ? R.string.recurrences_tab_title : R.string.reminders_tab_title));
        // Uses the child fragment manager because the pages live inside this fragment and must go
        // with it.
        viewPager.setAdapter(new InformationActivity.InformationPagerAdapter(getChildFragmentManager()));
        // These two listeners keep tabs and pages in step: a swipe selects the matching tab, and a
        // tap on a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Set after the listeners are attached, so the matching tab is highlighted too: starting
        // page 1 opens the changelog with its tab selected.
        viewPager.setCurrentItem(getArguments().getInt(InformationActivity.startingPageKey));

        v.findViewById(R.id.done_button).setOnClickListener(this);
        v.findViewById(R.id.intro_button).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        // Every click other than the intro button dismisses the dialog, so this listener suits
        // only the done and intro buttons.
        if (view.getId() == R.id.intro_button) {
            CalendarApp.introRequested = true;
            startActivity(IntroActivity.createIntent(getActivity()));
        } else {
            dismiss();
        }
    }
}
