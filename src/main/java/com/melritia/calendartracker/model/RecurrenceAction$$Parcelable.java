/*
 * Carries a RecurrenceAction across an Android Parcel. writeToParcel emits -1 for null, or 1
 * followed by four ints: the auto-log flag, the value scale, the value, and the reminder flag. The
 * Parcel constructor, used by CREATOR, checks that marker and reads the four ints back in the same
 * order into a fresh RecurrenceAction. Booleans travel as the ints 1 and 0.
 */
package com.melritia.calendartracker.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class RecurrenceAction$$Parcelable
    implements Parcelable, ParcelWrapper<com.melritia.calendartracker.model.RecurrenceAction>
{

    private com.melritia.calendartracker.model.RecurrenceAction recurrenceAction;

    public RecurrenceAction$$Parcelable(android.os.Parcel parcel$$0) {
        com.melritia.calendartracker.model.RecurrenceAction recurrenceAction$$0;
        // A -1 marker restores null; any other value means the four fields follow.
        if (parcel$$0.readInt() == -1) {
            recurrenceAction$$0 = null;
        } else {
            recurrenceAction$$0 = readcom_melritia_calendartracker_model_RecurrenceAction(parcel$$0);
        }
        recurrenceAction = recurrenceAction$$0;
    }

    public RecurrenceAction$$Parcelable(com.melritia.calendartracker.model.RecurrenceAction recurrenceAction$$2) {
        recurrenceAction = recurrenceAction$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        if (recurrenceAction == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writecom_melritia_calendartracker_model_RecurrenceAction(recurrenceAction, parcel$$1, flags);
        }
    }

    private com.melritia.calendartracker.model.RecurrenceAction readcom_melritia_calendartracker_model_RecurrenceAction(android.os.Parcel parcel$$1) {
        com.melritia.calendartracker.model.RecurrenceAction recurrenceAction$$1;
        // The no-argument constructor fills in defaults (reminder on, auto-log off, value 2, scale
        // 0), but each of these fields is overwritten by the reads below.
        recurrenceAction$$1 = new com.melritia.calendartracker.model.RecurrenceAction();
        // Only exactly 1 decodes to true; 0 or any other int gives false.
        recurrenceAction$$1.mAutoLog = ((parcel$$1.readInt() == 1)?true:false);
        // Scale is read before value because that is the write order; swapping them would silently
        // exchange the two numbers.
        recurrenceAction$$1.mAutoLogValueScale = parcel$$1.readInt();
        recurrenceAction$$1.mAutoLogValue = parcel$$1.readInt();
        recurrenceAction$$1.mShowReminder = ((parcel$$1.readInt() == 1)?true:false);
        return recurrenceAction$$1;
    }

    /**
     * The field order here defines the stream layout and must stay in step with the read method
     * above.
     */
    private void writecom_melritia_calendartracker_model_RecurrenceAction(com.melritia.calendartracker.model.RecurrenceAction recurrenceAction$$0, android.os.Parcel parcel$$2, int flags) {
        parcel$$2.writeInt(((recurrenceAction$$0.mAutoLog)?1:0));
        parcel$$2.writeInt(recurrenceAction$$0.mAutoLogValueScale);
        parcel$$2.writeInt(recurrenceAction$$0.mAutoLogValue);
        parcel$$2.writeInt(((recurrenceAction$$0.mShowReminder)?1:0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.melritia.calendartracker.model.RecurrenceAction getParcel() {
        return recurrenceAction;
    }

    /**
     * Android locates this static field by the name CREATOR to rebuild the wrapper; newArray
     * returns an array whose slots are all null.
     */
    public final static Parcelable.Creator<RecurrenceAction$$Parcelable> CREATOR = new Creator<RecurrenceAction$$Parcelable>() {


        @Override
        public RecurrenceAction$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new RecurrenceAction$$Parcelable(parcel$$2);
        }

        @Override
        public RecurrenceAction$$Parcelable[] newArray(int size) {
            return new RecurrenceAction$$Parcelable[size];
        }
    }
    ;
}
