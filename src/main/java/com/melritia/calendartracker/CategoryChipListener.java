/*
 * Turns chip taps into changes of the fragment's selected categories, matching each chip index to
 * allCategories.
 */
package com.melritia.calendartracker;

import eu.fiskur.chipcloud.ChipListener;

/**
 * Chips 0..n-1 select the event's categories; the last chip, "add new", opens the category
 * dialog.
 */
class CategoryChipListener implements ChipListener {
    final EventEditionCategoryDialogFragment fragment;

    CategoryChipListener(EventEditionCategoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void chipSelected(int index) {
        // The add-new chip is at index allCategories.size(), one past the last category. With 3
        // categories, chip 3 opens the dialog.
        if (index == fragment.allCategories.size()) {
            CategoryEditionDialogFragment.newInstance().show(fragment.getFragmentManager(), CategoryEditionDialogFragment.class.toString());
            // The dialog is shown asynchronously, so the chips are rebuilt before any new category
            // is saved.
            fragment.updateChips();
        } else {
            fragment.categories.add(fragment.allCategories.get(index));
        }
    }

    @Override
    public void chipDeselected(int index) {
        // Deselecting the add-new chip changes nothing.
        if (index < fragment.allCategories.size()) {
            fragment.categories.remove(fragment.allCategories.get(index));
        }
    }
}
