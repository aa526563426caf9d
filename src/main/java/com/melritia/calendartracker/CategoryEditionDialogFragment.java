/*
 * Dialog for creating a category or renaming an existing one. onCreateDialog reads the category id
 * from the arguments, and for an existing id it starts loader 4, whose callbacks fill the name
 * field once from the stored category. onDone checks the name, then saves either the loaded
 * category or a new one and dismisses. onDestroyView tears down the loader and the view bindings.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.model.Category;

public class CategoryEditionDialogFragment extends DialogFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    Category category;

    @Bind(R.id.cat_name)
    EditText mCatName;

    private boolean hasLoaded = false;

    /**
     * Set in onCreateDialog before the loader starts, and read by onCreateLoader to choose the row
     * to load.
     */
    private static int catId;

    /*
        Used to create the edit version
     */
    public static CategoryEditionDialogFragment newInstance(int catId) {
        CategoryEditionDialogFragment frag = new CategoryEditionDialogFragment();
        Bundle args = new Bundle();
        args.putInt("catId", catId);
        frag.setArguments(args);
        return frag;
    }

    /*
        Used to create a new category
     */
    public static CategoryEditionDialogFragment newInstance() {
        // -1 means no existing category, so onCreateDialog skips the loader for it.
        return newInstance(-1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            catId = args.getInt("catId", -1);
        } else {
            catId = -1;
        }

        if (catId != -1) {
            // restartLoader replaces any loader already running under id 4, so each dialog
            // creation runs a fresh query for the current catId.
            getLoaderManager().restartLoader(4, null, this);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        /*
         *  Creating the content view
          */
        LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(getActivity(), DialogUtils.getDialogTheme()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.category_editionl_dialog, null);
        // Binding must follow inflation so that mCatName exists before onLoadFinished or onDone
        // use it.
        ButterKnife.bind(this, view);

        /*
            The alert builder
             */
        builder
                .setTitle(R.string.edit_category_title)
                .setView(view);
        return builder.create();
    }

    @OnClick(R.id.done_button)
    public void onDone() {
        String name = mCatName.getText().toString();

        // An empty name shows an error on the field and keeps the dialog open; nothing is saved.
        if (name.isEmpty()) {
            mCatName.setError(this.getResources().getString(R.string.category_creation_missing_name_error));
        } else {
            // category is still null when creating, or when the loader has not delivered a cursor
            // yet.
            if (category == null) {
                category = new Category(name);
            } else {
                category.setName(name);
            }
            category.save();
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getLoaderManager().destroyLoader(4);
        ButterKnife.unbind(this);
        CalendarApp.getWatcher(CalendarApp.getInstance()).watch(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return Category.createLoaderById(getActivity(), catId);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // hasLoaded stops later cursor deliveries from overwriting what the user has typed since
        // the first load.
        if (cursor != null && !hasLoaded) {
            category = Category.fromCursor(cursor);
            mCatName.setText(category.getName());
            hasLoaded = true;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mCatName.setText("");
    }
}
