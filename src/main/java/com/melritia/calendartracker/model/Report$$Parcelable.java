/*
 * Wraps a Report so Android can pass it through a Parcel. The report, its items, each item's
 * event, and that event's recurrence, recurrence action, interval recurrence and categories are
 * flattened into one flat sequence of ints, strings and serialized objects. Each writeX method has
 * a readX twin that must consume fields in exactly the same order, so moving one write without its
 * read misaligns every later value. Nullable nested objects are preceded by a marker int (-1 for
 * null, 1 for present), and lists or arrays by their size or -1. CREATOR rebuilds the wrapper from
 * a parcel, and getParcel hands back the report.
 */
package com.melritia.calendartracker.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for: com.melritia.calendartracker.model.Report
 */
public class Report$$Parcelable
        implements Parcelable, ParcelWrapper<Report> {

    /**
     * The wrapped report. It may be null, which is encoded in the parcel as a lone -1.
     */
    private Report report$$0;
    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Report$$Parcelable.ReportParcelableCreator CREATOR = new Report$$Parcelable.ReportParcelableCreator();

    public Report$$Parcelable(android.os.Parcel parcel$$2) {
        // Reads the leading marker written by writeToParcel: -1 yields a null report, and any
        // other value means the report's fields follow.
        report$$0 = parcel$$2.readInt() == -1 ?
                null : readReport(parcel$$2);
    }

    public Report$$Parcelable(Report report$$2) {
        // Keeps a reference to the given report, so changes made to it before writeToParcel runs
        // are what get written.
        report$$0 = report$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
        // The marker must come before the fields so the parcel constructor can tell a null report
        // from a present one.
        if (report$$0 == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeReport(report$$0, parcel$$3, flags);
        }
    }

    /**
     * Mirror of writeReport. The read order all, reportName, normalizeChart, agoUnit, from, id,
     * groupBy, to, items, agoValue must match the write order field for field.
     */
    private Report readReport(android.os.Parcel parcel$$0) {
        Report report$$1 = new Report();
        report$$1.all = parcel$$0.readInt() == 1;
        report$$1.reportName = parcel$$0.readString();
        report$$1.normalizeChart = parcel$$0.readInt() == 1;
        report$$1.agoUnit = parcel$$0.readInt();
        // LocalDate travels as a serialized object, and a null written by writeSerializable reads
        // back as null.
        report$$1.from = (org.joda.time.LocalDate) parcel$$0.readSerializable();
        report$$1.id = parcel$$0.readInt();
        report$$1.groupBy = parcel$$0.readInt();
        report$$1.to = (org.joda.time.LocalDate) parcel$$0.readSerializable();
        {
            int items_size$$0 = parcel$$0.readInt();
            // A negative size means the list was null, while zero gives an empty list, so null and
            // empty lists stay distinct across the round trip.
            java.util.ArrayList<com.melritia.calendartracker.model.ReportItem> items$$0 = items_size$$0 < 0 ? null : new java.util.ArrayList<ReportItem>(items_size$$0);
            for (int i$$0 = 0; i$$0 < items_size$$0; i$$0++) {
                // Each element carries its own marker. For example, a list [a, null] is read as
                // size 2, then 1 followed by a's fields, then -1.
                items$$0.add(parcel$$0.readInt() == -1 ?
                        null : readReportItem(parcel$$0)
                );
            }
            report$$1.items = items$$0;
        }
        report$$1.agoValue = parcel$$0.readInt();
        return report$$1;
    }

    /**
     * The order eventId, eventStat, color, eventStatus, chartType, event marker, cumulative
     * mirrors writeReportItem.
     */
    private ReportItem readReportItem(android.os.Parcel parcel$$0) {
        ReportItem reportItem$$1 = new ReportItem();
        reportItem$$1.eventId = parcel$$0.readInt();
        reportItem$$1.eventStat = parcel$$0.readInt();
        reportItem$$1.color = parcel$$0.readInt();
        reportItem$$1.eventStatus = parcel$$0.readInt();
        reportItem$$1.chartType = parcel$$0.readInt();
        reportItem$$1.event = parcel$$0.readInt() == -1 ?
                null : readEvent(parcel$$0);
        reportItem$$1.cumulative = parcel$$0.readInt() == 1;
        return reportItem$$1;
    }

    /**
     * Reads the event in the sequence writeEvent produces. An array size of -1 restores a null
     * mValueTypeStats, and nested recurrence objects and categories each start with their own
     * marker.
     */
    private Event readEvent(android.os.Parcel parcel$$0) {
        Event event$$1 = new Event();
        event$$1.mIconType = parcel$$0.readString();
        event$$1.mHasInstances = parcel$$0.readInt() == 1;
        {
            int mValueTypeStats_size$$0 = parcel$$0.readInt();
            int[] mValueTypeStats$$0 = mValueTypeStats_size$$0 < 0 ? null : new int[mValueTypeStats_size$$0];
            for (int i$$0 = 0; i$$0 < mValueTypeStats_size$$0; i$$0++) {
                mValueTypeStats$$0[i$$0] = parcel$$0.readInt();
            }
            event$$1.mValueTypeStats = mValueTypeStats$$0;
        }
        event$$1.mRecurrenceAction = parcel$$0.readInt() == -1 ?
                null : readRecurrenceAction(parcel$$0);
        event$$1.mLastEventUsage = (java.util.Calendar) parcel$$0.readSerializable();
        event$$1.mId = parcel$$0.readInt();
        event$$1.mRecurrence = parcel$$0.readInt() == -1 ?
                null : readRecurrence(parcel$$0);
        event$$1.mType = parcel$$0.readString();
        {
            int mCategories_size$$0 = parcel$$0.readInt();
            java.util.ArrayList<com.melritia.calendartracker.model.Category> mCategories$$0 = mCategories_size$$0 < 0 ? null : new java.util.ArrayList<Category>(mCategories_size$$0);
            for (int i$$1 = 0; i$$1 < mCategories_size$$0; i$$1++) {
                mCategories$$0.add(parcel$$0.readInt() == -1 ?
                        null : readCategory(parcel$$0)
                );
            }
            event$$1.mCategories = mCategories$$0;
        }
        event$$1.mLastUpdate = (java.util.Calendar) parcel$$0.readSerializable();
        event$$1.mIconColor = parcel$$0.readInt();
        event$$1.mLastEventUsageLocal = (org.joda.time.LocalDateTime) parcel$$0.readSerializable();
        event$$1.mNextRecurrence = (org.joda.time.LocalDateTime) parcel$$0.readSerializable();
        event$$1.mCreatedOn = (java.util.Calendar) parcel$$0.readSerializable();
        event$$1.mName = parcel$$0.readString();
        event$$1.mImageResourceName = parcel$$0.readString();
        event$$1.mArchived = parcel$$0.readInt() == 1;
        return event$$1;
    }

    private RecurrenceAction readRecurrenceAction(android.os.Parcel parcel$$0) {
        RecurrenceAction recurrenceAction$$1 = new RecurrenceAction();
        recurrenceAction$$1.mAutoLog = parcel$$0.readInt() == 1;
        recurrenceAction$$1.mAutoLogValueScale = parcel$$0.readInt();
        recurrenceAction$$1.mAutoLogValue = parcel$$0.readInt();
        recurrenceAction$$1.mShowReminder = parcel$$0.readInt() == 1;
        return recurrenceAction$$1;
    }

    /**
     * The IntervalRecurrence sits behind its own marker, between the two Calendar fields, exactly
     * as writeRecurrence placed it.
     */
    private Recurrence readRecurrence(android.os.Parcel parcel$$0) {
        Recurrence recurrence$$1 = new Recurrence();
        recurrence$$1.mCustomTime = (java.util.Calendar) parcel$$0.readSerializable();
        recurrence$$1.mIntervalRecurrence = parcel$$0.readInt() == -1 ?
                null : readIntervalRecurrence(parcel$$0);
        recurrence$$1.mBaseDate = (java.util.Calendar) parcel$$0.readSerializable();
        recurrence$$1.mWeekdayRecurrence = parcel$$0.readInt();
        return recurrence$$1;
    }

    private IntervalRecurrence readIntervalRecurrence(android.os.Parcel parcel$$0) {
        IntervalRecurrence intervalRecurrence$$1 = new IntervalRecurrence();
        intervalRecurrence$$1.mValue = parcel$$0.readInt();
        intervalRecurrence$$1.mType = parcel$$0.readInt();
        return intervalRecurrence$$1;
    }

    private Category readCategory(android.os.Parcel parcel$$0) {
        Category category$$1 = new Category();
        category$$1.mId = parcel$$0.readInt();
        category$$1.mName = parcel$$0.readString();
        return category$$1;
    }

    /**
     * Writes report fields in the order readReport expects. Items are written as the list size (or
     * -1 for null), then a marker and the fields for each element.
     */
    private void writeReport(Report report$$2, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeInt(report$$2.all ? 1 : 0);
        parcel$$1.writeString(report$$2.reportName);
        parcel$$1.writeInt(report$$2.normalizeChart ? 1 : 0);
        parcel$$1.writeInt(report$$2.agoUnit);
        parcel$$1.writeSerializable(report$$2.from);
        parcel$$1.writeInt(report$$2.id);
        parcel$$1.writeInt(report$$2.groupBy);
        parcel$$1.writeSerializable(report$$2.to);
        if (report$$2.items == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(report$$2.items.size());
            for (ReportItem reportItem$$0 : report$$2.items) {
                if (reportItem$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeReportItem(reportItem$$0, parcel$$1, flags);
                }
            }
        }
        // agoValue comes after the whole items block, so readReport can only reach it once every
        // item has been read.
        parcel$$1.writeInt(report$$2.agoValue);
    }

    private void writeReportItem(ReportItem reportItem$$2, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeInt(reportItem$$2.eventId);
        parcel$$1.writeInt(reportItem$$2.eventStat);
        parcel$$1.writeInt(reportItem$$2.color);
        parcel$$1.writeInt(reportItem$$2.eventStatus);
        parcel$$1.writeInt(reportItem$$2.chartType);
        // Marker for the optional event, so readReportItem knows whether event fields follow.
        if (reportItem$$2.event == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeEvent(reportItem$$2.event, parcel$$1, flags);
        }
        parcel$$1.writeInt(reportItem$$2.cumulative ? 1 : 0);
    }

    /**
     * Booleans are written as 1 or 0 and read back as value == 1. The int array gets no
     * per-element markers because its elements cannot be null.
     */
    private void writeEvent(Event event$$2, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeString(event$$2.mIconType);
        parcel$$1.writeInt(event$$2.mHasInstances ? 1 : 0);
        if (event$$2.mValueTypeStats == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(event$$2.mValueTypeStats.length);
            for (int eventValTypeStat$$0 : event$$2.mValueTypeStats) {
                parcel$$1.writeInt(eventValTypeStat$$0);
            }
        }
        if (event$$2.mRecurrenceAction == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeRecurrenceAction(event$$2.mRecurrenceAction, parcel$$1, flags);
        }
        parcel$$1.writeSerializable(event$$2.mLastEventUsage);
        parcel$$1.writeInt(event$$2.mId);
        if (event$$2.mRecurrence == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeRecurrence(event$$2.mRecurrence, parcel$$1, flags);
        }
        parcel$$1.writeString(event$$2.mType);
        // Categories use the same size-then-marker scheme as report items, e.g. [c] writes 1, then
        // 1, mId and mName.
        if (event$$2.mCategories == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(event$$2.mCategories.size());
            for (Category category$$0 : event$$2.mCategories) {
                if (category$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeCategory(category$$0, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeSerializable(event$$2.mLastUpdate);
        parcel$$1.writeInt(event$$2.mIconColor);
        parcel$$1.writeSerializable(event$$2.mLastEventUsageLocal);
        parcel$$1.writeSerializable(event$$2.mNextRecurrence);
        parcel$$1.writeSerializable(event$$2.mCreatedOn);
        parcel$$1.writeString(event$$2.mName);
        parcel$$1.writeString(event$$2.mImageResourceName);
        parcel$$1.writeInt(event$$2.mArchived ? 1 : 0);
    }

    private void writeRecurrenceAction(RecurrenceAction recurrenceAction$$2, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeInt(recurrenceAction$$2.mAutoLog ? 1 : 0);
        parcel$$1.writeInt(recurrenceAction$$2.mAutoLogValueScale);
        parcel$$1.writeInt(recurrenceAction$$2.mAutoLogValue);
        parcel$$1.writeInt(recurrenceAction$$2.mShowReminder ? 1 : 0);
    }

    private void writeRecurrence(Recurrence recurrence$$2, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeSerializable(recurrence$$2.mCustomTime);
        if (recurrence$$2.mIntervalRecurrence == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeIntervalRecurrence(recurrence$$2.mIntervalRecurrence, parcel$$1, flags);
        }
        parcel$$1.writeSerializable(recurrence$$2.mBaseDate);
        parcel$$1.writeInt(recurrence$$2.mWeekdayRecurrence);
    }

    private void writeIntervalRecurrence(IntervalRecurrence intervalRecurrence$$2, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeInt(intervalRecurrence$$2.mValue);
        parcel$$1.writeInt(intervalRecurrence$$2.mType);
    }

    private void writeCategory(Category category$$2, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeInt(category$$2.mId);
        parcel$$1.writeString(category$$2.mName);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public Report getParcel() {
        // Returns the same instance the wrapper holds, or null if a null report was wrapped or
        // read.
        return report$$0;
    }

    /**
     * Android uses this creator to rebuild wrappers from parcels and to allocate typed arrays of
     * them.
     */
    private final static class ReportParcelableCreator
            implements Parcelable.Creator<Report$$Parcelable> {

        @Override
        public Report$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new Report$$Parcelable(parcel$$5);
        }

        @Override
        public Report$$Parcelable[] newArray(int size) {
            return new Report$$Parcelable[size];
        }

    }

}
