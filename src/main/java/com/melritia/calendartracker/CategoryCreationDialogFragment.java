/*
 * Shows a dialog for creating a category or renaming an existing one. The "catId" argument decides
 * the mode: -1 means a new category, and any other id loads that category through loader 4 so its
 * name can prefill the field. Pressing the positive button saves the typed name, either into the
 * loaded category or into a new one.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Category;

public class CategoryCreationDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Kept static and set from the arguments in onCreateDialog, which runs before onCreateLoader
     * reads it.
     */
    private static int categoryId;
    @Bind(R.id.cat_name)
    EditText mCatName;
    Category category;
    /**
     * Ensures the name is copied from the cursor only once, so a later delivery does not overwrite
     * text the user has already typed.
     */
    private boolean categoryLoaded = false;

    public static CategoryCreationDialogFragment newInstance(int id) {
        CategoryCreationDialogFragment f = new CategoryCreationDialogFragment();
        Bundle args = new Bundle();
        args.putInt("catId", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // A missing "catId" in the arguments counts as -1, the same as having no arguments at
            // all.
            categoryId = args.getInt("catId", -1);
        } else
            categoryId = -1;

        if (categoryId != -1) {
            // restartLoader drops any earlier loader under id 4 and queries again for the current
            // categoryId.
            getLoaderManager().restartLoader(4, null, this);
        }

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.category_detail_dialog, null);
        ButterKnife.bind(this, view);
        builder.setTitle(R.string.edit_category_title).setView(view)
                .setPositiveButton(R.string.done_button, this);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == Dialog.BUTTON_POSITIVE) {
            String name = mCatName.getText().toString();
            // category stays null for a new category, or while the existing one has not loaded
            // yet; in either case a new Category is built from the typed name.
            if (category == null)
                category = new Category(name);
            else
                category.setName(name);

            category.save();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader is destroyed while mCatName is still bound, because a reset triggered here
        // runs onLoaderReset, which writes to that field.
        getLoaderManager().destroyLoader(4);
        ButterKnife.unbind(this);

        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return Category.createLoaderById(getActivity(), categoryId);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Acts only on the first non-null cursor; it takes the category that Category.fromCursor
        // builds and shows its name.
        if (data != null && !categoryLoaded) {
            category = Category.fromCursor(data);
            mCatName.setText(category.getName());
            categoryLoaded = true;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Empties the name field when the loader's data is reset.
        mCatName.setText("");
    }
}
