/*
 * Value part of the instance edition dialog: showInstance fills the text field, and readInstance
 * parses it back into the instance. showInstance must run before readInstance, because it sets
 * mValue.
 */
package com.melritia.calendartracker;

import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.melritia.calendartracker.model.ValueEventInstance;

import java.math.BigDecimal;

/**
 * Edits a value: date, time, note and the value, read with ValueEventInstance.parseValue. A value
 * that does not parse shows its message and is not saved.
 */
public class EventInstanceValueTypeEditionDialog extends CancelableDialogFragment {
    private EditText mValue;

    public static EventInstanceValueTypeEditionDialog newInstance(ValueEventInstance instance) {
        return withInstance(new EventInstanceValueTypeEditionDialog(), instance);
    }

    @Override
    int getLayoutId() {
        return R.layout.event_instance_value_edition_dialog;
    }

    @Override
    void showInstance(View view) {
        mValue = (EditText) view.findViewById(R.id.event_instance_value);
        // Only a saved instance has a value to show, so a new one starts with an empty field.
        // toPlainString avoids exponent form: a BigDecimal of 1E+3 shows as 1000.
        if (instance.isSaved()) {
            mValue.setText(((ValueEventInstance) instance).getValue().toPlainString());
        }
    }

    @Override
    boolean readInstance() {
        Pair<BigDecimal, String> value = ValueEventInstance.parseValue(mValue.getText().toString());
        // parseValue gives either the number in first, or a null first with the message in second.
        if (value.first == null) {
            mValue.setError(value.second);
            return false;
        }
        ((ValueEventInstance) instance).setValue(value.first);
        return true;
    }
}
