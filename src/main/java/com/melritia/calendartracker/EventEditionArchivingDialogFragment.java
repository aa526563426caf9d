/*
 * A dialog page that edits one event's archived flag. newInstance packs the event into the
 * arguments, and onCreateView unpacks it and preloads the check box from it. Each toggle is posted
 * on the bus as an ArchivingChangedEvent, and applyTo copies the box's state onto whichever event
 * it receives. The page registers on the bus when its view is built and unregisters when the view
 * is destroyed.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Event;

import org.parceler.Parcels;

public class EventEditionArchivingDialogFragment extends BaseDialogFragment {
    @Bind(R.id.archive)
    CheckBox mArchive;

    private Event event;

    public static EventEditionArchivingDialogFragment newInstance(Event event) {
        EventEditionArchivingDialogFragment fragment = new EventEditionArchivingDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("event", Parcels.wrap(event));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the given inflater with one themed by DialogUtils.getDialogTheme(), so the
        // layout takes the dialog theme rather than the container's.
        inflater = (LayoutInflater) new ContextThemeWrapper(getActivity(), DialogUtils.getDialogTheme()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.event = Parcels.unwrap(getArguments().getParcelable("event"));
        View rootView = inflater.inflate(R.layout.event_edition_archiving_fragment, null);
        ButterKnife.bind(this, rootView);
        // bind has already attached the checked listener, so this call posts an
        // ArchivingChangedEvent whenever it changes the box's current state.
        mArchive.setChecked(event.isArchived());
        BusProvider.getInstance().register(this);
        return rootView;
    }

    @OnClick(R.id.help_icon)
    public void onHelpClicked(View view) {
        showHelp(view, R.string.event_archiving_explanation_text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getInstance()).watch(this);
    }

    @OnCheckedChanged(R.id.archive)
    public void onArchivingChanged(CheckBox checkBox) {
        BusProvider.getInstance().post(new ArchivingChangedEvent(checkBox.isChecked()));
    }

    @Override
    public boolean applyTo(Event event) {
        // Always succeeds; the event passed in need not be the one read from the arguments.
        event.setArchiving(mArchive.isChecked());
        return true;
    }
}
