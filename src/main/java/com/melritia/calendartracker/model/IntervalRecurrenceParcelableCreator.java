/*
 * Parcelable.Creator for IntervalRecurrence$$Parcelable. The two interface methods only delegate:
 * createFromParcel goes to readIntervalRecurrence, which calls the Parcel constructor, and
 * newArray goes to createIntervalRecurrenceArray, which returns an empty array of that size.
 */
package com.melritia.calendartracker.model;

final class IntervalRecurrenceParcelableCreator implements android.os.Parcelable.Creator<IntervalRecurrence$$Parcelable>{
	@Override
	public IntervalRecurrence$$Parcelable createFromParcel(android.os.Parcel parcel) {
		return readIntervalRecurrence(parcel);
	}
	@Override
	public IntervalRecurrence$$Parcelable[] newArray(int size) {
		return createIntervalRecurrenceArray(size);
	}
	public IntervalRecurrence$$Parcelable readIntervalRecurrence(android.os.Parcel parcel) {
		return new IntervalRecurrence$$Parcelable(parcel);}
	public IntervalRecurrence$$Parcelable[] createIntervalRecurrenceArray(int size) {
		return new IntervalRecurrence$$Parcelable[size];}
}
