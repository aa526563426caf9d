/*
 * Parcelable.Creator for Event$$Parcelable: createFromParcel builds one through its Parcel
 * constructor, and newArray returns an empty typed array of the requested size.
 */
package com.melritia.calendartracker.model;

final class EventParcelableCreator implements android.os.Parcelable.Creator<Event$$Parcelable>{
	@Override
	public Event$$Parcelable createFromParcel(android.os.Parcel parcel) {
		return readEvent(parcel);
	}
	@Override
	public Event$$Parcelable[] newArray(int size) {
		return createEventArray(size);
	}
	public Event$$Parcelable readEvent(android.os.Parcel parcel) {
		return new Event$$Parcelable(parcel);}
	public Event$$Parcelable[] createEventArray(int size) {
		return new Event$$Parcelable[size];}
}
