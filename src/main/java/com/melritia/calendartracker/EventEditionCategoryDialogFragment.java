/*
 * A dialog page that edits which categories an event belongs to. The selected list comes from the
 * arguments on first creation and from the saved state afterwards, and onSaveInstanceState writes
 * it back under the same key. onCreateView starts loader 21 with CategoryLoaderCallbacks and
 * registers on the bus. updateChips rebuilds the chip cloud from allCategories and marks the chips
 * whose category is in the selected list. applyTo hands the selected list to the event.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Category;
import com.melritia.calendartracker.model.Event;

import eu.fiskur.chipcloud.ChipCloud;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class EventEditionCategoryDialogFragment extends BaseDialogFragment {
    @Bind(R.id.chip_cloud)
    ChipCloud mCategoryList;

    // Categories selected for the event
    List<Category> categories;
    // All categories available
    List<Category> allCategories;

    /**
     * Stays -1 until onCategoryUpdated receives a CategoryUpdatedEvent.
     */
    int newCategoryIndex = -1;

    public static EventEditionCategoryDialogFragment newInstance(Event event) {
        EventEditionCategoryDialogFragment fragment = new EventEditionCategoryDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("categories", Parcels.wrap(event.getCategories()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = (LayoutInflater) new ContextThemeWrapper(getActivity(), DialogUtils.getDialogTheme()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rootView = inflater.inflate(R.layout.event_edition_category_fragment, null);
        ButterKnife.bind(this, rootView);
        // Starts empty on every view creation; if updateChips runs while it is still empty, only
        // the add-new chip is shown.
        allCategories = new ArrayList<>();

        if(savedInstanceState == null) {
            categories = Parcels.unwrap(getArguments().getParcelable("categories"));
        } else {
            categories = Parcels.unwrap(savedInstanceState.getParcelable("categories"));
        }

        getLoaderManager().initLoader(21, null, new CategoryLoaderCallbacks(this));
        BusProvider.getInstance().register(this);
        return rootView;
    }

    @com.squareup.otto.Subscribe
    public void onCategoryUpdated(CategoryUpdatedEvent event) {
        newCategoryIndex = event.getIndex();
    }

    @OnClick(R.id.help_icon)
    public void onHelpClicked(View view) {
        showHelp(view, R.string.event_category_explanation_text);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("categories", Parcels.wrap(categories));
    }


    final void updateChips() {
        // mCategoryList is null once unbind has run, so calls that arrive after the view is
        // destroyed do nothing.
        if(mCategoryList != null) {
            // Detaching the listener first keeps the removals and setSelectedChip calls below from
            // reaching CategoryChipListener; it is attached again at the end.
            mCategoryList.setChipListener(null);
            mCategoryList.removeAllViews();
            for(Category cat : allCategories) {
                mCategoryList.addChip(cat.getName());
            }
            // The add-new chip always sits last, at index allCategories.size(), after one chip per
            // category.
            mCategoryList.addChip(getString(R.string.add_new));

            int cIdx = 0;
            // Chip indices match allCategories positions: with allCategories [A, B, C] and
            // categories [C], chip 2 is selected and the add-new chip is index 3.
            for (Category cat : allCategories) {
                if (categories.indexOf(cat) >= 0) {
                    mCategoryList.setSelectedChip(cIdx);
                }
                ++cIdx;
            }

            mCategoryList.setChipListener(new CategoryChipListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getInstance()).watch(this);
    }

    @Override
    public boolean applyTo(Event event) {
        // Always returns true; the selection is not checked, so an empty list is applied as it is.
        event.setCategories(categories);
        return true;
    }
}
