/*
 * This dialog lets the user pick an icon from a grid and one of eight tint colors. onCreateDialog
 * reads the starting icon and color from the arguments, fills the grid adapter from an array
 * resource and hands the color to the toggle buttons. The toggles behave as a single choice, and
 * each new choice retints the grid. Done posts an ImageChangedEvent with the selected icon and
 * color, and Remove image posts one with -1 as the icon. The fragment is on the EventBus from
 * onCreateDialog until onDismiss.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import java.util.ArrayList;
import java.util.List;

public class EventImageChooserDialogFragment extends android.support.v4.app.DialogFragment implements
        DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    @Bind(R.id.grid_view)
    GridView mGridView;
    @Bind({R.id.color_chooser_1, R.id.color_chooser_2, R.id.color_chooser_3, R.id.color_chooser_4, R.id.color_chooser_5,
            R.id.color_chooser_6, R.id.color_chooser_7, R.id.color_chooser_8})
    List mColorButtons;
    private IconGridAdapter gridAdapter;
    /**
     * This is true only while onColorClicked unchecks the other toggles. The unchecked callbacks
     * those calls trigger then skip re-checking their buttons.
     */
    private boolean suppressCheckChanges = false;
    /**
     * This starts from the "color" argument and is replaced by the parsed tag of each newly
     * checked toggle. Both posted events carry it.
     */
    private int selectedColor;
    final static ButterKnife.Setter colorButtonSetter = new ColorTagSetter();

    public static EventImageChooserDialogFragment newInstance(String iconType, String iconName, int color) {
        EventImageChooserDialogFragment fragment = new EventImageChooserDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("iconType", iconType);
        bundle.putString("iconName", iconName);
        bundle.putInt("color", color);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final android.support.v7.view.ContextThemeWrapper context;
        context = new android.support.v7.view.ContextThemeWrapper(getActivity(), ThemeUtils.getDialogTheme());
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);

        View view = layoutInflater.inflate(R.layout.image_chooser_dialog, null);
        ButterKnife.bind(this, view);

        // Each entry becomes a drawable resource id. An entry that is not a resource yields 0. The
        // TypedArray is recycled once its ids are copied, since nothing reads it afterwards.
        android.content.res.TypedArray gridImages = getResources().obtainTypedArray(R.array.images_for_gallery);
        ArrayList<Integer> gridImagesList = new ArrayList<Integer>();
        for(int i = 0; i < gridImages.length(); i++){
            gridImagesList.add(gridImages.getResourceId(i, 0));
        }
        gridImages.recycle();

        //Retrieve color and icon from the arguments
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent.
        selectedColor = bundle.getInt("color");

        String iconName = bundle.getString("iconName");
        gridAdapter = new IconGridAdapter(getActivity(), gridImagesList, selectedColor, iconName);
        mGridView.setAdapter(gridAdapter);
        ButterKnife.apply(mColorButtons, colorButtonSetter, selectedColor);

        // The negative button has no listener and only dismisses the dialog. The positive and
        // neutral buttons both go to onClick.
        builder
                .setNegativeButton(R.string.cancel_button, null)
                .setPositiveButton(R.string.done_button, this)
                .setNeutralButton(R.string.remove_image, this)
                .setView(view);

        // This registration is paired with unregister in onDismiss.
        EventBus.getInstance().register(this);

        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);

        return dialog;
    }

    /**
     * This keeps exactly one toggle checked. Take the case where the user taps toggle 3 while
     * toggle 1 is checked. Unchecking toggle 1 calls back here with checked false, and the flag
     * makes that call do nothing. Then toggle 3's tag becomes the color. Tapping the already
     * checked toggle 3 calls back with checked false and no flag set, so it is re-checked at once.
     */
    @OnCheckedChanged({R.id.color_chooser_1, R.id.color_chooser_2, R.id.color_chooser_3, R.id.color_chooser_4, R.id.color_chooser_5,
            R.id.color_chooser_6, R.id.color_chooser_7, R.id.color_chooser_8})
    public void onColorClicked(ToggleButton button, boolean checked) {
        if (checked) {
            suppressCheckChanges = true;
            for (Object uncastedToggleButton : mColorButtons) {
                ToggleButton toggleButton = (ToggleButton) uncastedToggleButton;
                if (toggleButton != button) {
                    toggleButton.setChecked(false);
                }
            }
            suppressCheckChanges = false;
            // The tag must be a String that Color.parseColor accepts. Otherwise the cast or the
            // parse throws.
            selectedColor = Color.parseColor((String) button.getTag());
            gridAdapter.setTintColor(selectedColor);
        } else {
            if (!suppressCheckChanges) {
                button.setChecked(true);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
    }

    /**
     * Only the positive and neutral buttons route here. -1 in the icon slot goes with the Remove
     * image button, while the color still carries the current choice.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            EventBus.getInstance().post(new ImageChangedEvent(gridAdapter.getSelectedIcon(), selectedColor));
        } else if(which == DialogInterface.BUTTON_NEUTRAL) {
            EventBus.getInstance().post(new ImageChangedEvent(-1, selectedColor));
        }
    }

    /**
     * The resize waits until the dialog is shown, when getDialog returns the built dialog.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        ThemeUtils.resizeDialog(getActivity(), getDialog());
    }
}
