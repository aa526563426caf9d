/*
 * Feeds the category page from a loader. onCreateLoader asks Category for its loader, and each
 * finished load replaces the fragment's allCategories with the cursor's rows and rebuilds the
 * chips, so chip indexes follow the cursor order.
 */
package com.melritia.calendartracker;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.model.Category;

/**
 * Loads every category for the category page and rebuilds its chips.
 */
class CategoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final EventEditionCategoryDialogFragment fragment;

    CategoryLoaderCallbacks(EventEditionCategoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return Category.createLoader(fragment.getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Runs on every reload, so the chips follow later changes to the categories.
        fragment.allCategories = Category.listFromCursor(data);
        fragment.updateChips();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
