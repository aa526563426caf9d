/*
 * Edits an event in a dialog split into tabbed pages, then saves it. newInstanceForType or
 * newInstance puts the event in the arguments, and onCreateView unwraps it and hands it to the
 * pager adapter. onDoneButton asks each page fragment to accept and fill in the event, and jumps
 * to the first page that refuses. Otherwise it saves the event and listens on the event bus.
 * onSaveDone dismisses the dialog once a matching successful save reply arrives, first showing the
 * next recurrence in a snackbar when the activity can host one.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Event;
import com.squareup.otto.Subscribe;

import org.joda.time.format.DateTimeFormat;
import org.parceler.Parcels;

public class EventEditionDialogFragment extends android.support.v4.app.DialogFragment {

    private Event event;
    /**
     * Set in onDoneButton when the event has no stored id yet, so onSaveDone can still match the
     * reply for a new event.
     */
    private boolean isNewEvent = false;

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.done_button)
    Button mCloseButton;
    /**
     * Guards the bus registration so repeated done presses register once, and tells onDestroyView
     * whether to unregister.
     */
    private boolean registeredOnBus = false;

    EventEditionDialogListener listener = null;

    public EventEditionDialogFragment() {
    }

    public static EventEditionDialogFragment newInstanceForType(String eventType) {
        // The template's type is overwritten with the string chosen in the creation dialog, such
        // as "HABIT".
        Event event = Event.getTemplate();
        event.setType(eventType);
        return newInstance(event);
    }

    public static EventEditionDialogFragment newInstance(Event event) {
        EventEditionDialogFragment fragment = new EventEditionDialogFragment();
        Bundle b = new Bundle();
        b.putParcelable("event", Parcels.wrap(event));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set, and DialogFragment sets the
        // view returned from onCreateView only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnShowListener(new EventEditionShowListener(this));
        return dialog;
    }

    public void setListener(EventEditionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = new android.support.v7.view.ContextThemeWrapper(getActivity(), CalendarUtils.getDialogTheme());
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.event_edition_main_dialog, container, false);
        ButterKnife.bind(this, dialogView);

        // event is assigned here, so onDoneButton depends on the view having been created.
        event = Parcels.unwrap(getArguments().getParcelable("event"));
        mViewPager.setAdapter(new EventEditionPagerAdapter(getChildFragmentManager(), event));
        mTabLayout.setupWithViewPager(mViewPager);
        // A large limit keeps pages far from the current tab alive, so the child fragment manager
        // in onDoneButton still holds them to validate.
        mViewPager.setOffscreenPageLimit(1000);

        return dialogView;
    }

    @OnClick(R.id.done_button)
    public void onDoneButton() {
        int errorTabPosition = -1;
        // The loop skips fragments that are not pages and stops at the first page whose accepts
        // returns false. Pages checked earlier may already have written their values into event.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof EventEditionPageFragment && !((EventEditionPageFragment) f).accepts(event)) {
                errorTabPosition = ((EventEditionPageFragment) f).getPosition();
                break;
            }
        }
        // Example: if the page at position 0 refuses, the pager moves to tab 0 and nothing is
        // saved.
        if (errorTabPosition >= 0) {
            mViewPager.setCurrentItem(errorTabPosition);
        } else {
            // Recording that the event is not stored yet lets onSaveDone still recognise it after
            // save() gives it an id.
            if (event.getId() == Event.UNSAVED_NEW_EVENT_ID) {
                isNewEvent = true;
            }
            if (!registeredOnBus) {
                EventBus.getInstance().register(this);
                registeredOnBus = true;
            }
            event.save();
        }
    }

    @Subscribe
    public void onSaveDone(IntermediateItem item) {
        // Accepts a successful new-item reply only for a new event that already has an id, or any
        // successful reply whose event id matches this event.
        if (item.isSuccess() && ((event.getId() != Event.UNSAVED_NEW_EVENT_ID && item.isNew() && isNewEvent) || event.getId() == item.getEventId())) {
            if (event.getRecurrence().isActive() && getActivity() instanceof SnackbarHost) {
                SpannableStringBuilder snackbarText = new SpannableStringBuilder();
                String nextAlarmString = getString(R.string.next_alarm_at);
                // The first span colours only the label, from 0 up to its length.
                snackbarText.append(nextAlarmString).setSpan(new ForegroundColorSpan(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.snackbarBaseTextColor)), 0, nextAlarmString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span covers the appended date; for a 12-character label and a
                // 20-character date it runs from 12 to 32.
                snackbarText.append(event.getNextRecurrence().toString(DateTimeFormat.mediumDateTime())).setSpan(new ForegroundColorSpan(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.colorAccent)), nextAlarmString.length(), snackbarText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                SnackbarHost host = (SnackbarHost) getActivity();
                Snackbar snackbar = host.makeSnackbar(snackbarText, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
        // The bus is only joined after a done press, so unregistering is limited to that case.
        if (registeredOnBus) {
            EventBus.getInstance().unregister(this);
            registeredOnBus = false;
        }
        super.onDestroyView();
    }
}
