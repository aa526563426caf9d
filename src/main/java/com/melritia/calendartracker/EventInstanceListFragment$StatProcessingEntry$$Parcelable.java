/*
 * Wraps a StatProcessingEntry so it can be written to and rebuilt from an Android Parcel. Writing
 * and reading use one fixed field order: a presence marker, the loader id, a second marker for the
 * nested stat, then the stat's int type and label string. A marker of -1 stands for null and 1
 * means a value follows. The reader only tests for -1. Any change to one side must be mirrored on
 * the other, or restored entries read shifted fields.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.melritia.calendartracker.EventInstanceListFragment.StatProcessingEntry;
import com.melritia.calendartracker.EventInstanceListFragment.ValuePossibleStat;

import org.parceler.ParcelWrapper;

public class EventInstanceListFragment$StatProcessingEntry$$Parcelable implements Parcelable, ParcelWrapper<StatProcessingEntry> {

    /**
     * Static CREATOR field that Android requires on every Parcelable to rebuild it from a parcel.
     */
    public static final StatProcessingEntryCreator CREATOR = new StatProcessingEntryCreator();

    private StatProcessingEntry statProcessingEntry;

    public EventInstanceListFragment$StatProcessingEntry$$Parcelable(Parcel parcel) {
        // The outer presence marker is read first, so a wrapper built around null comes back
        // holding null.
        statProcessingEntry = parcel.readInt() == -1? null : readStatProcessingEntry(parcel);
    }

    public EventInstanceListFragment$StatProcessingEntry$$Parcelable(StatProcessingEntry statProcessingEntry) {
        this.statProcessingEntry = statProcessingEntry;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(statProcessingEntry == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStatProcessingEntry(statProcessingEntry,parcel, i);
        }
    }

    @SuppressWarnings("all")
    private StatProcessingEntry readStatProcessingEntry(Parcel parcel) {
        StatProcessingEntry statProcessingEntry = new StatProcessingEntry();
            statProcessingEntry.loaderId = parcel.readInt();
            // The nested stat has its own marker, so an entry whose stat is null is restored with
            // a null stat while keeping its loader id.
            statProcessingEntry.stat = parcel.readInt() == -1?null:readValuePossibleStat(parcel);
        return statProcessingEntry;
    }

    @SuppressWarnings("all")
    private ValuePossibleStat readValuePossibleStat(Parcel parcel) {
        ValuePossibleStat valuePossibleStat = new ValuePossibleStat();
            valuePossibleStat.statType = parcel.readInt();
            valuePossibleStat.statTypeLabel = parcel.readString();
        return valuePossibleStat;
    }

    @SuppressWarnings("all")
    private void writeStatProcessingEntry(StatProcessingEntry statProcessingEntry, Parcel parcel, int i) {
            parcel.writeInt(statProcessingEntry.loaderId);
            if(statProcessingEntry.stat == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                writeValuePossibleStat(statProcessingEntry.stat, parcel, i);
            }
    }

    @SuppressWarnings("all")
    private void writeValuePossibleStat(ValuePossibleStat valuePossibleStat, Parcel parcel, int i) {
            parcel.writeInt(valuePossibleStat.statType);
            parcel.writeString(valuePossibleStat.statTypeLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StatProcessingEntry getParcel() {
        return statProcessingEntry;
    }
}
