/*
 * Wraps a ValuePossibleStat for an Android Parcel, using the same layout as the stat part of the
 * StatProcessingEntry wrapper: an int marker (-1 for null, 1 otherwise), then the int stat type,
 * then the label string. Reading must follow the write order exactly. The label goes through
 * writeString and readString, so a null label comes back null.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.melritia.calendartracker.EventInstanceListFragment.ValuePossibleStat;

import org.parceler.ParcelWrapper;

public class EventInstanceListFragment$ValuePossibleStat$$Parcelable implements Parcelable, ParcelWrapper<ValuePossibleStat> {

    /**
     * Static CREATOR field that Android requires on every Parcelable to rebuild it from a parcel.
     */
    public static final ValuePossibleStatCreator CREATOR = new ValuePossibleStatCreator();

    private ValuePossibleStat valuePossibleStat;

    public EventInstanceListFragment$ValuePossibleStat$$Parcelable(Parcel parcel) {
        valuePossibleStat = parcel.readInt() == -1? null : readValuePossibleStat(parcel);
    }

    public EventInstanceListFragment$ValuePossibleStat$$Parcelable(ValuePossibleStat valuePossibleStat) {
        this.valuePossibleStat = valuePossibleStat;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(valuePossibleStat == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeValuePossibleStat(valuePossibleStat,parcel, i);
        }
    }

    @SuppressWarnings("all")
    private ValuePossibleStat readValuePossibleStat(Parcel parcel) {
        ValuePossibleStat valuePossibleStat = new ValuePossibleStat();
            valuePossibleStat.statType = parcel.readInt();
            valuePossibleStat.statTypeLabel = parcel.readString();
        return valuePossibleStat;
    }

    @SuppressWarnings("all")
    private void writeValuePossibleStat(ValuePossibleStat valuePossibleStat, Parcel parcel, int i) {
            // statType is written first, and readValuePossibleStat reads it back first, before the
            // label.
            parcel.writeInt(valuePossibleStat.statType);
            parcel.writeString(valuePossibleStat.statTypeLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ValuePossibleStat getParcel() {
        return valuePossibleStat;
    }
}
