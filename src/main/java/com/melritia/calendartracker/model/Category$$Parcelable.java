/*
 * Wraps a Category so it can travel through an Android Parcel. writeToParcel writes a presence
 * marker, -1 for null or 1 otherwise, then the id int and the name string. The Parcel constructor,
 * reached through CREATOR, reads the marker and then the same two fields in the same order into a
 * new Category. getParcel returns the wrapped instance, which may be null.
 */
package com.melritia.calendartracker.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Category$$Parcelable
    implements Parcelable, ParcelWrapper<com.melritia.calendartracker.model.Category>
{

    private com.melritia.calendartracker.model.Category category;

    public Category$$Parcelable(android.os.Parcel parcel$$0) {
        com.melritia.calendartracker.model.Category category$$0;
        // Only -1 means null was written; any other marker value makes the id and name be read
        // next.
        if (parcel$$0.readInt() == -1) {
            category$$0 = null;
        } else {
            category$$0 = readcom_melritia_calendartracker_model_Category(parcel$$0);
        }
        category = category$$0;
    }

    public Category$$Parcelable(com.melritia.calendartracker.model.Category category$$2) {
        category = category$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        if (category == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writecom_melritia_calendartracker_model_Category(category, parcel$$1, flags);
        }
    }

    /**
     * The read order, id then name, must mirror the write method below, since a Parcel is a plain
     * sequential stream and a mismatch misreads every later value.
     */
    private com.melritia.calendartracker.model.Category readcom_melritia_calendartracker_model_Category(android.os.Parcel parcel$$1) {
        com.melritia.calendartracker.model.Category category$$1;
        category$$1 = new com.melritia.calendartracker.model.Category();
        category$$1.mId = parcel$$1.readInt();
        category$$1.mName = parcel$$1.readString();
        return category$$1;
    }

    private void writecom_melritia_calendartracker_model_Category(com.melritia.calendartracker.model.Category category$$0, android.os.Parcel parcel$$2, int flags) {
        parcel$$2.writeInt(category$$0.mId);
        parcel$$2.writeString(category$$0.mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.melritia.calendartracker.model.Category getParcel() {
        return category;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; newArray only
     * allocates, so every slot starts null.
     */
    public final static Parcelable.Creator<Category$$Parcelable> CREATOR = new Creator<Category$$Parcelable>() {


        @Override
        public Category$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new Category$$Parcelable(parcel$$2);
        }

        @Override
        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size];
        }
    }
    ;
}
