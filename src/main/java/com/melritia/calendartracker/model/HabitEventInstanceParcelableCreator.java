/*
 * Parcelable.Creator for HabitEventInstance$$Parcelable. The two interface methods only delegate:
 * createFromParcel goes to readHabitEventInstance, which calls the Parcel constructor, and
 * newArray goes to createHabitEventInstanceArray, which returns an empty array of that size.
 */
package com.melritia.calendartracker.model;

final class HabitEventInstanceParcelableCreator implements android.os.Parcelable.Creator<HabitEventInstance$$Parcelable>{
	@Override
	public HabitEventInstance$$Parcelable createFromParcel(android.os.Parcel parcel) {
		return readHabitEventInstance(parcel);
	}
	@Override
	public HabitEventInstance$$Parcelable[] newArray(int size) {
		return createHabitEventInstanceArray(size);
	}
	public HabitEventInstance$$Parcelable readHabitEventInstance(android.os.Parcel parcel) {
		return new HabitEventInstance$$Parcelable(parcel);}
	public HabitEventInstance$$Parcelable[] createHabitEventInstanceArray(int size) {
		return new HabitEventInstance$$Parcelable[size];}
}
