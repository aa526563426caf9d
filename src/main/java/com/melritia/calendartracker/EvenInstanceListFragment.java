/*
 * Shows the recorded instances of one event. The event id arrives in the arguments, a loader
 * fetches the instance list, and each load result fills the header icon and title, a chart in the
 * toolbar and the list adapter. Views are bound in onViewCreated before the loader starts. In
 * onDestroyView the loader is destroyed before the views are unbound, so loader callbacks run only
 * while the bound fields are set.
 */
package com.melritia.calendartracker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;

import java.util.ArrayList;
import java.util.List;

public class EvenInstanceListFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<List>
{
    /**
     * Read from the arguments in onViewCreated before initLoader is called, because onCreateLoader
     * passes this id to the loader.
     */
    private int eventId = -1;
    private EventInstanceViewHandler$EventInstancesAdapter adapter;
    private List instances = new ArrayList();

    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.icon) ImageView mIcon;
    @Bind(R.id.toolbar_content) LinearLayout mToolbarContent;
    @Bind(R.id.event_instance_recycler_view) RecyclerView mRecyclerView;

    public static EvenInstanceListFragment newInstance(int eventId) {
        Bundle args = new Bundle();
        args.putInt("eventId", eventId);

        EvenInstanceListFragment fragment = new EvenInstanceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.event_instance_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        eventId = getArguments().getInt("eventId");
        adapter = EventInstanceViewHandler.createInstancesAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Loader id 11 must match the id destroyed in onDestroyView.
        getLoaderManager().initLoader(11, null, this);
    }

    @Override
    public void onDestroyView() {
        // Destroying the loader first lets any reset callback still reach mToolbarContent and the
        // adapter before unbind clears those fields.
        getLoaderManager().destroyLoader(11);
        ButterKnife.unbind(this);
        // Registers the fragment with the app's reference watcher once its views are released.
        CalendarApp.getRefWatcher(CalendarApp.getContext()).watch(this);
        super.onDestroyView();
    }

    @Override
    public android.support.v4.content.Loader<List> onCreateLoader(int id, Bundle args) {
        return EventInstance.getEventInstanceListLoader(getActivity(), eventId);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<List> loader, List instances) {
        Event event;
        // An empty list has no instance to take the event from, so the event is read directly by
        // id. Otherwise it comes from element 0; for a list of three instances, the first one
        // supplies the event.
        if(instances.size() == 0) {
            event = Event.getSingleSync(getActivity(), eventId);
        } else {
            event = ((EventInstance)instances.get(0)).getEvent();
        }

        // Without event data there is nothing to show, close the screen
        if(event == null) {
            getActivity().finish();
            return;
        }

        if(event.hasIcon()) {
            mIcon.setImageDrawable(event.getIcon());
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
        mTitle.setText(event.getName());

        this.instances = instances;
        // Cleared first so repeated loads do not stack toolbar views. When createChart
        // returns null, nothing is added.
        mToolbarContent.removeAllViews();
        View addedView = EventInstanceViewHandler.createChart(getActivity(), this.instances, event.getType());
        if (addedView != null) {
            mToolbarContent.addView(addedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        adapter.setInstances(this.instances);
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<List> loader) {
        // Clears what onLoadFinished added, so the chart and list stop showing the released data.
        mToolbarContent.removeAllViews();
        adapter.setInstances(null);
    }
}
