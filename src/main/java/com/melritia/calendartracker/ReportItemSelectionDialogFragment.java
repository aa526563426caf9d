/*
 * Shows a bottom sheet listing the events of the all-events category so the user can pick one.
 * onCreateDialog inflates a themed layout, binds mEventRV, installs an EventListRVAdapter and
 * starts a loader. The loader's results reach the list through onLoadFinished. The fragment stays
 * registered on the EventBus from onCreateDialog until dismissal. onDestroyView destroys the
 * loader, unbinds the views and detaches the adapter's listener.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Category;
import com.melritia.calendartracker.model.Event;

import java.util.List;

public class ReportItemSelectionDialogFragment extends BottomSheetDialogFragment
        implements LoaderManager.LoaderCallbacks<List<Event>> {

    @Bind(R.id.event_list)
    RecyclerView mEventRV;

    private EventListRVAdapter adapter;
    /**
     * Callback for the picked event, supplied through newInstance or setSelectionListener.
     */
    EventSelectedListener selectionListener;

    /**
     * Takes no arguments; the selection listener is attached through setSelectionListener.
     */
    public static ReportItemSelectionDialogFragment newInstance(EventSelectedListener selectionListener) {
        ReportItemSelectionDialogFragment fragment = new ReportItemSelectionDialogFragment();
        fragment.setSelectionListener(selectionListener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflates through a wrapper themed with DialogUtils.getAppTheme(), so the chooser
        // layout follows the app theme and not the activity's.
        LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(getActivity(), DialogUtils.getAppTheme())
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.report_item_selection_dialog, null);
        // Binding has to come before the RecyclerView setup below, which dereferences mEventRV.
        ButterKnife.bind(this, view);
        // super.onCreateDialog builds the bottom-sheet dialog, and the inflated view then becomes
        // its content.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(view);
        // The adapter must exist before initLoader, because a loader that already holds data can
        // call onLoadFinished, and so adapter.setEvents, right away.
        adapter = new EventListRVAdapter((BaseActivity) getActivity(), false, new EventSelectionListener(this));
        mEventRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEventRV.setItemAnimator(new DefaultItemAnimator());
        mEventRV.setAdapter(adapter);

        // Uses a loader
        final int EVENT_LIST_ALL_ID = 22;
        // Id 22 must match the destroyLoader call in onDestroyView; args can be null because
        // onCreateLoader never reads them.
        getLoaderManager().initLoader(EVENT_LIST_ALL_ID, null, this);
        EventBus.getInstance().register(this);

        return dialog;
    }

    public void setSelectionListener(EventSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Clearing the adapter's listener on dismiss stops later taps from reaching this fragment,
        // and the unregister pairs with the register in onCreateDialog.
        adapter.setListener(null);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.setListener(null);
        // Destroying loader 22 means the next initLoader with that id creates a new loader instead
        // of reusing this one.
        getLoaderManager().destroyLoader(22);
        ButterKnife.unbind(this);
        // Hands the destroyed fragment to the app's ref watcher so that a lingering reference to
        // it can be detected.
        CalendarApp.getRefWatcher(CalendarApp.getContext()).watch(this);
    }

    @Override
    public Loader<List<Event>> onCreateLoader(int id, Bundle args) {
        // Ignores id and args and always builds the list loader for the all-events category, with
        // false as the third argument.
        return Event.getListLoader(getActivity(), Category.getCategoryAll().getId(), false);
    }

    @Override
    public void onLoadFinished(Loader<List<Event>> loader, List<Event> data) {
        adapter.setEvents(data);
    }

    @Override
    public void onLoaderReset(Loader<List<Event>> loader) {
        // Removing the adapter from the list means the list no longer displays data from the reset
        // loader.
        mEventRV.setAdapter(null);
    }

    /**
     * Implemented by callers that want the event the user picked.
     */
    public interface EventSelectedListener {
        void onEventSelected(Event event);
    }
}
