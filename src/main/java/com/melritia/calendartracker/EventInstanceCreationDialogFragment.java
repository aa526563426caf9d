/*
 * This dialog lists the events that can be recorded on a chosen day. Loader 5 supplies a cursor
 * from Event.getListLoader, and showEvents turns it into the adapter's list, showing the empty
 * view for an empty list. Row taps go to InstanceItemClickListener. A long press on any row after
 * the first opens an edit and delete menu. While the dialog is open it listens on the EventBus for
 * save results so it can mark the saved event in the list.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;

import java.util.Calendar;
import java.util.List;

public class EventInstanceCreationDialogFragment extends android.support.v4.app.DialogFragment implements android.support.v4.app.LoaderManager.LoaderCallbacks,
        MenuItem.OnMenuItemClickListener {
    @Bind(R.id.event_list)
    ListView mEventListView;
    @Bind(R.id.empty_event_list)
    View mEmptyView;
    private EventListAdapter eventListAdapter;
    /**
     * This is set in onCreateDialog from the "dayToCreate" argument and stays null before then.
     */
    Calendar dayToCreate;

    /**
     * The callbacks use raw types, so data arrives as Object. It is treated as the Cursor produced
     * by the loader that onCreateLoader returns.
     */
    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
        showEvents(loader, (Cursor)data);
    }

    /**
     * Calendar is Serializable, so it travels in the arguments and is cast back in onCreateDialog.
     */
    public static EventInstanceCreationDialogFragment newInstance(Calendar dayToCreate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dayToCreate", dayToCreate);
        EventInstanceCreationDialogFragment eventInstanceCreationDialogFragment = new EventInstanceCreationDialogFragment();
        eventInstanceCreationDialogFragment.setArguments(bundle);
        return eventInstanceCreationDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final android.support.v7.view.ContextThemeWrapper context;
        context = new android.support.v7.view.ContextThemeWrapper(getActivity(), ThemeUtils.getDialogTheme());
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.event_instance_event_chooser_dialog, null);
        ButterKnife.bind(this, view);

        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(R.string.instance_creation_dialog_title)
                .setView(view)
                .create();
        dialog.setOnShowListener(new DialogShowListener(this));
        Bundle bundle = getArguments();
        dayToCreate = (Calendar) bundle.getSerializable("dayToCreate");
        eventListAdapter = new EventListAdapter(getActivity(), true);
        mEventListView.setAdapter(eventListAdapter);
        mEventListView.setOnItemClickListener(new InstanceItemClickListener(this));
        registerForContextMenu(mEventListView);
        // Id 5 must match destroyLoader(5) in onDestroyView. onCreateLoader ignores the id. If a
        // loader with this id already exists, initLoader reuses it rather than creating a new one.
        getLoaderManager().initLoader(5, null, this);
        // This registration is paired with unregister in onDismiss, so onEventSaveResult only runs
        // while the dialog is open.
        EventBus.getInstance().register(this);
        return dialog;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // No context menu for the first row
        if(adapterContextMenuInfo.position != 0) {
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.event_category_actions, menu);

            // Each row's tag is its EventViewHolder, which supplies the header title here and the
            // event in onMenuItemClick.
            EventViewHolder eventViewHolder = (EventViewHolder) adapterContextMenuInfo.targetView.getTag();
            menu.setHeaderTitle(eventViewHolder.event.getName());

            // The menu resource needs at least two items. Setting this fragment as their listener
            // sends the clicks to onMenuItemClick.
            menu.getItem(0).setOnMenuItemClickListener(this);
            menu.getItem(1).setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        EventViewHolder eventViewHolder = (EventViewHolder) adapterContextMenuInfo.targetView.getTag();

        boolean returnValue = false;

        switch (menuItem.getItemId()) {
            case R.id.delete:
                if (eventViewHolder.event.hasInstances()) {
                    DeleteEventDialogFragment.newInstance(eventViewHolder.event)
                            .show(getFragmentManager(), DeleteEventDialogFragment.class.toString());
                } else {
                    eventViewHolder.event.delete();
                }
                returnValue = true;
                break;
            case R.id.edit:
                EventEditionDialogFragment.newInstance(eventViewHolder.event)
                        .show(getFragmentManager(), EventCreationDialogFragment.class.toString());
                returnValue = true;
                break;
            default:
                returnValue = super.onContextItemSelected(menuItem);
                break;
        }
        return returnValue;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the loader can call onLoaderReset, which uses mEventListView. It therefore
        // runs before unbind nulls that field.
        getLoaderManager().destroyLoader(5);
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
    }

    @Override
    public android.support.v4.content.Loader onCreateLoader(int id, Bundle args) {
        return Event.getListLoader(getActivity());
    }

    /**
     * The loader argument is not used. An empty list shows the empty view. A null list, like a
     * non-empty one, hides it.
     */
    public void showEvents(android.support.v4.content.Loader loader, Cursor data) {
        List<Event> eventList = Event.getListFromData(data);
        eventListAdapter.setEvents(eventList);
        if (eventList != null && eventList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader loader) {
        // Detaching the adapter stops the list from showing rows backed by the released cursor.
        mEventListView.setAdapter(null);
    }


    /**
     * Only a FinalItem result passes its id to setSelectedId. Any other IntermediateItem passes
     * -1.
     */
    @com.squareup.otto.Subscribe
    public void onEventSaveResult(IntermediateItem result) {
        if (result instanceof FinalItem) {
            eventListAdapter.setSelectedId(result.getId());
        } else {
            eventListAdapter.setSelectedId(-1);
        }
    }
}
