/*
 * Passes a color toggle's check change to the image chooser fragment's onColorClicked, with the
 * button as first argument and the new checked state as second.
 */
package com.melritia.calendartracker;

import android.widget.CompoundButton;

class ColorToggleListenerEight implements android.widget.CompoundButton.OnCheckedChangeListener {

    ColorToggleListenerEight(EventImageChooserDialogFragment$$ViewBinder viewBinder, EventImageChooserDialogFragment chooserFragment, butterknife.ButterKnife.Finder viewFinder) {
        binder = viewBinder;
        fragment = chooserFragment;
        finder = viewFinder;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // castParam converts the CompoundButton to the type of onColorClicked's first parameter;
        // the name and index arguments identify the source and target parameter.
        fragment.onColorClicked(finder.castParam(button, "onCheckedChanged", 0, "onColorClicked", 0), checked);
    }

    final EventImageChooserDialogFragment$$ViewBinder binder;
    final EventImageChooserDialogFragment fragment;
    final butterknife.ButterKnife.Finder finder;
}
