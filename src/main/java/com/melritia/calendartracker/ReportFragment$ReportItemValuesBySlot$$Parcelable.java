/*
 * Carries a ReportFragment.ReportItemValuesBySlot through a Parcel, together with the whole object
 * graph behind each map key: the ReportItem, its Event, and the Event's RecurrenceAction,
 * Recurrence, IntervalRecurrence and Category list. Each write method has a read method that must
 * consume the same fields in the same order. Nullable references are preceded by an int marker (-1
 * null, 1 present), collections by their size or -1 for null, and booleans travel as 1/0 ints.
 * Model objects are filled through the model package's Accessor helpers.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

public class ReportFragment$ReportItemValuesBySlot$$Parcelable implements Parcelable, ParcelWrapper<ReportFragment.ReportItemValuesBySlot> {

  private ReportFragment.ReportItemValuesBySlot reportItemValuesBySlot$$0;

  /**
   * Outer marker: -1 means the wrapped value itself was null and nothing else follows.
   */
  public ReportFragment$ReportItemValuesBySlot$$Parcelable(Parcel parcel$$0) {
    if (parcel$$0.readInt() == -1) {
      reportItemValuesBySlot$$0 = null;
    } else {
      reportItemValuesBySlot$$0 = readcom_melritia_calendartracker_ReportFragment$ReportItemValuesBySlot(parcel$$0);
    }
  }

  /**
   * Wraps a value for writing; the object is held by reference.
   */
  public ReportFragment$ReportItemValuesBySlot$$Parcelable(ReportFragment.ReportItemValuesBySlot reportItemValuesBySlot$$3) {
    reportItemValuesBySlot$$0 = reportItemValuesBySlot$$3;
  }

  /**
   * Write order is outer marker, slot, then map, which is the order the Parcel constructor reads
   * them back.
   */
  @Override public void writeToParcel(Parcel parcel$$1, int flags) {
    if (reportItemValuesBySlot$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writecom_melritia_calendartracker_ReportFragment$ReportItemValuesBySlot(reportItemValuesBySlot$$0, parcel$$1, flags);
    }
  }

  private ReportFragment.ReportItemValuesBySlot readcom_melritia_calendartracker_ReportFragment$ReportItemValuesBySlot(Parcel parcel$$2) {
    ReportFragment.ReportItemValuesBySlot reportItemValuesBySlot$$1 = new ReportFragment.ReportItemValuesBySlot();
    // The slot comes first because the writer puts it before the map; -1 gives a null slot.
    reportItemValuesBySlot$$1.slot = (parcel$$2.readInt() == -1) ? null : readcom_melritia_calendartracker_ReportFragment$Slot(parcel$$2);
    // The count is the map's size when written, or -1 when the map was null; 0 gives an empty map
    // and -1 leaves reportItemValues null.
    int map_size$$1 = parcel$$2.readInt();
    Map<com.melritia.calendartracker.model.ReportItem,java.math.BigDecimal> map_val$$0 = null;
    if (map_size$$1 >= 0) {
      map_val$$0 = new HashMap<com.melritia.calendartracker.model.ReportItem,java.math.BigDecimal>();
      // Each entry is a key marker plus ReportItem, then the BigDecimal as a serializable. Keys
      // are newly built objects, so a later get with a different ReportItem instance finds its
      // value only if ReportItem's equals and hashCode compare by value.
      for (int i$$1 = 0; i$$1 < map_size$$1; i$$1++) {
        // A null key is allowed: -1 restores it as null, which HashMap accepts.
        com.melritia.calendartracker.model.ReportItem key$$0 = (parcel$$2.readInt() == -1) ? null : readcom_melritia_calendartracker_model_ReportItem(parcel$$2);
        java.math.BigDecimal value$$0 = (java.math.BigDecimal)parcel$$2.readSerializable();
        map_val$$0.put(key$$0, value$$0);
      }
    }
    reportItemValuesBySlot$$1.reportItemValues = map_val$$0;
    return reportItemValuesBySlot$$1;
  }

  private ReportFragment.Slot readcom_melritia_calendartracker_ReportFragment$Slot(Parcel parcel$$3) {
    ReportFragment.Slot slot$$0 = new ReportFragment.Slot();
    slot$$0.from = (LocalDate)parcel$$3.readSerializable();
    slot$$0.to = (LocalDate)parcel$$3.readSerializable();
    return slot$$0;
  }

  /**
   * Five ints in writer order (eventId, eventStat, color, eventStatus, chartType), then the
   * optional Event, then cumulative.
   */
  private com.melritia.calendartracker.model.ReportItem readcom_melritia_calendartracker_model_ReportItem(Parcel parcel$$4) {
    // ReportItem is made with its own constructor, while Event, RecurrenceAction, Recurrence and
    // Category come from Accessor factory methods.
    com.melritia.calendartracker.model.ReportItem reportItem$$0 = new com.melritia.calendartracker.model.ReportItem();
    com.melritia.calendartracker.model.ReportItemAccessor.setEventId(reportItem$$0, parcel$$4.readInt());
    com.melritia.calendartracker.model.ReportItemAccessor.setEventStat(reportItem$$0, parcel$$4.readInt());
    com.melritia.calendartracker.model.ReportItemAccessor.setColor(reportItem$$0, parcel$$4.readInt());
    com.melritia.calendartracker.model.ReportItemAccessor.setEventStatus(reportItem$$0, parcel$$4.readInt());
    com.melritia.calendartracker.model.ReportItemAccessor.setChartType(reportItem$$0, parcel$$4.readInt());
    com.melritia.calendartracker.model.ReportItemAccessor.setEvent(reportItem$$0, (parcel$$4.readInt() == -1) ? null : readcom_melritia_calendartracker_model_Event(parcel$$4));
    // Only 1 reads as true; the writer emits 1 or 0.
    com.melritia.calendartracker.model.ReportItemAccessor.setCumulative(reportItem$$0, parcel$$4.readInt() == 1);
    return reportItem$$0;
  }

  /**
   * Parcel carries no field names, so every field must be read in the exact order the Event write
   * method writes it; one mismatch shifts every read after it.
   */
  private com.melritia.calendartracker.model.Event readcom_melritia_calendartracker_model_Event(Parcel parcel$$5) {
    com.melritia.calendartracker.model.Event event$$0 = com.melritia.calendartracker.model.EventAccessor.newEvent();
    com.melritia.calendartracker.model.EventAccessor.setIconType(event$$0, parcel$$5.readString());
    com.melritia.calendartracker.model.EventAccessor.setHasInstances(event$$0, parcel$$5.readInt() == 1);
    // -1 stands for a null valueTypeStats array, 0 gives an empty array, and otherwise that many
    // ints follow.
    int int_array_size$$1 = parcel$$5.readInt();
    int[] int_array_val$$0 = null;
    if (int_array_size$$1 >= 0) {
      int_array_val$$0 = new int[int_array_size$$1];
      for (int i$$1 = 0; i$$1 < int_array_val$$0.length; i$$1++) {
        int_array_val$$0[i$$1] = parcel$$5.readInt();
      }
    }
    com.melritia.calendartracker.model.EventAccessor.setValueTypeStats(event$$0, int_array_val$$0);
    // RecurrenceAction and Recurrence each carry their own -1/1 marker, so their readers run only
    // when the marker is not -1.
    com.melritia.calendartracker.model.EventAccessor.setRecurrenceAction(event$$0, (parcel$$5.readInt() == -1) ? null : readcom_melritia_calendartracker_model_RecurrenceAction(parcel$$5));
    // Calendar and Joda LocalDateTime fields travel as serializables; a null round-trips as null,
    // and the cast expects the same type that was written.
    com.melritia.calendartracker.model.EventAccessor.setLastEventUsage(event$$0, (java.util.Calendar)parcel$$5.readSerializable());
    com.melritia.calendartracker.model.EventAccessor.setId(event$$0, parcel$$5.readInt());
    com.melritia.calendartracker.model.EventAccessor.setRecurrence(event$$0, (parcel$$5.readInt() == -1) ? null : readcom_melritia_calendartracker_model_Recurrence(parcel$$5));
    com.melritia.calendartracker.model.EventAccessor.setType(event$$0, parcel$$5.readString());
    // Categories work like the map: a count or -1 for a null list, then a marker per element, so
    // null categories come back as nulls in the list.
    int list_size$$2 = parcel$$5.readInt();
    List<com.melritia.calendartracker.model.Category> list_val$$0 = null;
    if (list_size$$2 >= 0) {
      list_val$$0 = new ArrayList<com.melritia.calendartracker.model.Category>();
      for (int i$$2 = 0; i$$2 < list_size$$2; i$$2++) {
        com.melritia.calendartracker.model.Category item$$0 = (parcel$$5.readInt() == -1) ? null : readcom_melritia_calendartracker_model_Category(parcel$$5);
        list_val$$0.add(item$$0);
      }
    }
    com.melritia.calendartracker.model.EventAccessor.setCategories(event$$0, list_val$$0);
    com.melritia.calendartracker.model.EventAccessor.setLastUpdate(event$$0, (java.util.Calendar)parcel$$5.readSerializable());
    com.melritia.calendartracker.model.EventAccessor.setIconColor(event$$0, parcel$$5.readInt());
    com.melritia.calendartracker.model.EventAccessor.setLastEventUsageLocal(event$$0, (org.joda.time.LocalDateTime)parcel$$5.readSerializable());
    com.melritia.calendartracker.model.EventAccessor.setNextRecurrence(event$$0, (org.joda.time.LocalDateTime)parcel$$5.readSerializable());
    com.melritia.calendartracker.model.EventAccessor.setCreatedOn(event$$0, (java.util.Calendar)parcel$$5.readSerializable());
    com.melritia.calendartracker.model.EventAccessor.setName(event$$0, parcel$$5.readString());
    com.melritia.calendartracker.model.EventAccessor.setImageResourceName(event$$0, parcel$$5.readString());
    com.melritia.calendartracker.model.EventAccessor.setArchived(event$$0, parcel$$5.readInt() == 1);
    return event$$0;
  }

  /**
   * Four fields: autoLog as 1/0, autoLogValueScale and autoLogValue as ints, showReminder as 1/0,
   * in the same order as its write method.
   */
  private com.melritia.calendartracker.model.RecurrenceAction readcom_melritia_calendartracker_model_RecurrenceAction(Parcel parcel$$6) {
    com.melritia.calendartracker.model.RecurrenceAction recurrenceAction$$0 = com.melritia.calendartracker.model.RecurrenceActionAccessor.newRecurrenceAction();
    com.melritia.calendartracker.model.RecurrenceActionAccessor.setAutoLog(recurrenceAction$$0, parcel$$6.readInt() == 1);
    com.melritia.calendartracker.model.RecurrenceActionAccessor.setAutoLogValueScale(recurrenceAction$$0, parcel$$6.readInt());
    com.melritia.calendartracker.model.RecurrenceActionAccessor.setAutoLogValue(recurrenceAction$$0, parcel$$6.readInt());
    com.melritia.calendartracker.model.RecurrenceActionAccessor.setShowReminder(recurrenceAction$$0, parcel$$6.readInt() == 1);
    return recurrenceAction$$0;
  }

  /**
   * Reads a calendar, the interval recurrence with its flag, a second calendar and an int.
   */
  private com.melritia.calendartracker.model.Recurrence readcom_melritia_calendartracker_model_Recurrence(Parcel parcel$$7) {
    // Must stay in step with the Recurrence write method; the interval recurrence sits between the
    // two calendars, so moving it on one side only would misread baseDate and everything after it.
    com.melritia.calendartracker.model.Recurrence recurrence$$0 = com.melritia.calendartracker.model.RecurrenceAccessor.newRecurrence();
    com.melritia.calendartracker.model.RecurrenceAccessor.setCustomTime(recurrence$$0, (java.util.Calendar)parcel$$7.readSerializable());
    com.melritia.calendartracker.model.RecurrenceAccessor.setIntervalRecurrence(recurrence$$0, (parcel$$7.readInt() == -1) ? null : readcom_melritia_calendartracker_model_IntervalRecurrence(parcel$$7));
    com.melritia.calendartracker.model.RecurrenceAccessor.setBaseDate(recurrence$$0, (java.util.Calendar)parcel$$7.readSerializable());
    com.melritia.calendartracker.model.RecurrenceAccessor.setWeekdayRecurrence(recurrence$$0, parcel$$7.readInt());
    return recurrence$$0;
  }

  /**
   * value is read before type, as the writer writes them.
   */
  private com.melritia.calendartracker.model.IntervalRecurrence readcom_melritia_calendartracker_model_IntervalRecurrence(Parcel parcel$$8) {
    com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence$$0 = new com.melritia.calendartracker.model.IntervalRecurrence();
    com.melritia.calendartracker.model.IntervalRecurrenceAccessor.setValue(intervalRecurrence$$0, parcel$$8.readInt());
    com.melritia.calendartracker.model.IntervalRecurrenceAccessor.setType(intervalRecurrence$$0, parcel$$8.readInt());
    return intervalRecurrence$$0;
  }

  /**
   * A category is its int id followed by its name string, which may come back null.
   */
  private com.melritia.calendartracker.model.Category readcom_melritia_calendartracker_model_Category(Parcel parcel$$9) {
    com.melritia.calendartracker.model.Category category$$0 = com.melritia.calendartracker.model.CategoryAccessor.newCategory();
    com.melritia.calendartracker.model.CategoryAccessor.setId(category$$0, parcel$$9.readInt());
    com.melritia.calendartracker.model.CategoryAccessor.setName(category$$0, parcel$$9.readString());
    return category$$0;
  }

  /**
   * Writes the slot as a marker plus two dates, then the map as its size followed by marker, key
   * and value per entry. The entry order is whatever the map iterates; the reader does not depend
   * on it because it rebuilds a HashMap.
   */
  private void writecom_melritia_calendartracker_ReportFragment$ReportItemValuesBySlot(ReportFragment.ReportItemValuesBySlot reportItemValuesBySlot$$2, Parcel parcel$$10, int flags) {
    if (reportItemValuesBySlot$$2.slot == null) {
      parcel$$10.writeInt(-1);
    } else {
      parcel$$10.writeInt(1);
      writecom_melritia_calendartracker_ReportFragment$Slot(reportItemValuesBySlot$$2.slot, parcel$$10, flags);
    }
    if (reportItemValuesBySlot$$2.reportItemValues == null) {
      parcel$$10.writeInt(-1);
    } else {
      parcel$$10.writeInt(reportItemValuesBySlot$$2.reportItemValues.size());
      // Each key is written in full, including its Event graph, so several items on the same event
      // write that event once per key, and reading gives every key its own Event object.
      for (java.util.Map.Entry<com.melritia.calendartracker.model.ReportItem,java.math.BigDecimal> entry$$0 : reportItemValuesBySlot$$2.reportItemValues.entrySet()) {
        if (entry$$0.getKey() == null) {
          parcel$$10.writeInt(-1);
        } else {
          parcel$$10.writeInt(1);
          writecom_melritia_calendartracker_model_ReportItem(entry$$0.getKey(), parcel$$10, flags);
        }
        // The value is written even for a null key, so every entry always takes a key marker plus
        // one serializable.
        parcel$$10.writeSerializable(entry$$0.getValue());
      }
    }
  }

  private void writecom_melritia_calendartracker_ReportFragment$Slot(ReportFragment.Slot slot$$1, Parcel parcel$$11, int flags) {
    parcel$$11.writeSerializable(slot$$1.from);
    parcel$$11.writeSerializable(slot$$1.to);
  }

  /**
   * Mirrors the ReportItem reader: five ints, the optional Event behind a marker, then cumulative
   * as 1/0.
   */
  private void writecom_melritia_calendartracker_model_ReportItem(com.melritia.calendartracker.model.ReportItem reportItem$$1, Parcel parcel$$12, int flags) {
    parcel$$12.writeInt(com.melritia.calendartracker.model.ReportItemAccessor.getEventId(reportItem$$1));
    parcel$$12.writeInt(com.melritia.calendartracker.model.ReportItemAccessor.getEventStat(reportItem$$1));
    parcel$$12.writeInt(com.melritia.calendartracker.model.ReportItemAccessor.getColor(reportItem$$1));
    parcel$$12.writeInt(com.melritia.calendartracker.model.ReportItemAccessor.getEventStatus(reportItem$$1));
    parcel$$12.writeInt(com.melritia.calendartracker.model.ReportItemAccessor.getChartType(reportItem$$1));
    if (com.melritia.calendartracker.model.ReportItemAccessor.getEvent(reportItem$$1) == null) {
      parcel$$12.writeInt(-1);
    } else {
      parcel$$12.writeInt(1);
      writecom_melritia_calendartracker_model_Event(com.melritia.calendartracker.model.ReportItemAccessor.getEvent(reportItem$$1), parcel$$12, flags);
    }
    parcel$$12.writeInt(com.melritia.calendartracker.model.ReportItemAccessor.getCumulative(reportItem$$1) ? 1 : 0);
  }

  /**
   * Several getters here are called more than once (for the null test, the length and the loop),
   * and the length written and the elements written must agree for the reader's loop to line up.
   */
  private void writecom_melritia_calendartracker_model_Event(com.melritia.calendartracker.model.Event event$$1, Parcel parcel$$13, int flags) {
    parcel$$13.writeString(com.melritia.calendartracker.model.EventAccessor.getIconType(event$$1));
    parcel$$13.writeInt(com.melritia.calendartracker.model.EventAccessor.getHasInstances(event$$1) ? 1 : 0);
    // A null array is written as -1 with no elements, an empty one as 0.
    if (com.melritia.calendartracker.model.EventAccessor.getValueTypeStats(event$$1) == null) {
      parcel$$13.writeInt(-1);
    } else {
      parcel$$13.writeInt(com.melritia.calendartracker.model.EventAccessor.getValueTypeStats(event$$1).length);
      for (int item$$0 : com.melritia.calendartracker.model.EventAccessor.getValueTypeStats(event$$1)) {
        parcel$$13.writeInt(item$$0);
      }
    }
    if (com.melritia.calendartracker.model.EventAccessor.getRecurrenceAction(event$$1) == null) {
      parcel$$13.writeInt(-1);
    } else {
      parcel$$13.writeInt(1);
      writecom_melritia_calendartracker_model_RecurrenceAction(com.melritia.calendartracker.model.EventAccessor.getRecurrenceAction(event$$1), parcel$$13, flags);
    }
    parcel$$13.writeSerializable(com.melritia.calendartracker.model.EventAccessor.getLastEventUsage(event$$1));
    parcel$$13.writeInt(com.melritia.calendartracker.model.EventAccessor.getId(event$$1));
    if (com.melritia.calendartracker.model.EventAccessor.getRecurrence(event$$1) == null) {
      parcel$$13.writeInt(-1);
    } else {
      parcel$$13.writeInt(1);
      writecom_melritia_calendartracker_model_Recurrence(com.melritia.calendartracker.model.EventAccessor.getRecurrence(event$$1), parcel$$13, flags);
    }
    parcel$$13.writeString(com.melritia.calendartracker.model.EventAccessor.getType(event$$1));
    // Each category gets its own marker, so a null element is written as -1 and read back as null.
    if (com.melritia.calendartracker.model.EventAccessor.getCategories(event$$1) == null) {
      parcel$$13.writeInt(-1);
    } else {
      parcel$$13.writeInt(com.melritia.calendartracker.model.EventAccessor.getCategories(event$$1).size());
      for (com.melritia.calendartracker.model.Category item$$1 : com.melritia.calendartracker.model.EventAccessor.getCategories(event$$1)) {
        if (item$$1 == null) {
          parcel$$13.writeInt(-1);
        } else {
          parcel$$13.writeInt(1);
          writecom_melritia_calendartracker_model_Category(item$$1, parcel$$13, flags);
        }
      }
    }
    parcel$$13.writeSerializable(com.melritia.calendartracker.model.EventAccessor.getLastUpdate(event$$1));
    parcel$$13.writeInt(com.melritia.calendartracker.model.EventAccessor.getIconColor(event$$1));
    parcel$$13.writeSerializable(com.melritia.calendartracker.model.EventAccessor.getLastEventUsageLocal(event$$1));
    parcel$$13.writeSerializable(com.melritia.calendartracker.model.EventAccessor.getNextRecurrence(event$$1));
    parcel$$13.writeSerializable(com.melritia.calendartracker.model.EventAccessor.getCreatedOn(event$$1));
    parcel$$13.writeString(com.melritia.calendartracker.model.EventAccessor.getName(event$$1));
    parcel$$13.writeString(com.melritia.calendartracker.model.EventAccessor.getImageResourceName(event$$1));
    // archived ends the Event layout; a field added to Event has to be written and read at the
    // same position on both sides.
    parcel$$13.writeInt((com.melritia.calendartracker.model.EventAccessor.getArchived(event$$1)) ? (1) : (0));
  }

  /**
   * Same four fields and order as the RecurrenceAction reader.
   */
  private void writecom_melritia_calendartracker_model_RecurrenceAction(com.melritia.calendartracker.model.RecurrenceAction recurrenceAction$$1, Parcel parcel$$14, int flags) {
    parcel$$14.writeInt((com.melritia.calendartracker.model.RecurrenceActionAccessor.getAutoLog(recurrenceAction$$1)) ? (1) : (0));
    parcel$$14.writeInt(com.melritia.calendartracker.model.RecurrenceActionAccessor.getAutoLogValueScale(recurrenceAction$$1));
    parcel$$14.writeInt(com.melritia.calendartracker.model.RecurrenceActionAccessor.getAutoLogValue(recurrenceAction$$1));
    parcel$$14.writeInt((com.melritia.calendartracker.model.RecurrenceActionAccessor.getShowReminder(recurrenceAction$$1)) ? (1) : (0));
  }

  /**
   * A calendar, a flagged interval recurrence, a second calendar and an int.
   */
  private void writecom_melritia_calendartracker_model_Recurrence(com.melritia.calendartracker.model.Recurrence recurrence$$1, Parcel parcel$$15, int flags) {
    // No marker is written for the Recurrence itself here; the Event writer writes it before
    // calling this method.
    parcel$$15.writeSerializable(com.melritia.calendartracker.model.RecurrenceAccessor.getCustomTime(recurrence$$1));
    if (com.melritia.calendartracker.model.RecurrenceAccessor.getIntervalRecurrence(recurrence$$1) == null) {
      parcel$$15.writeInt(-1);
    } else {
      parcel$$15.writeInt(1);
      writecom_melritia_calendartracker_model_IntervalRecurrence(com.melritia.calendartracker.model.RecurrenceAccessor.getIntervalRecurrence(recurrence$$1), parcel$$15, flags);
    }
    parcel$$15.writeSerializable(com.melritia.calendartracker.model.RecurrenceAccessor.getBaseDate(recurrence$$1));
    parcel$$15.writeInt(com.melritia.calendartracker.model.RecurrenceAccessor.getWeekdayRecurrence(recurrence$$1));
  }

  /**
   * value then type, as in the reader.
   */
  private void writecom_melritia_calendartracker_model_IntervalRecurrence(com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence$$1, Parcel parcel$$16, int flags) {
    parcel$$16.writeInt(com.melritia.calendartracker.model.IntervalRecurrenceAccessor.getValue(intervalRecurrence$$1));
    parcel$$16.writeInt(com.melritia.calendartracker.model.IntervalRecurrenceAccessor.getType(intervalRecurrence$$1));
  }

  /**
   * Category's id as an int, then its name string; readString on the other side gives null for a
   * null name.
   */
  private void writecom_melritia_calendartracker_model_Category(com.melritia.calendartracker.model.Category category$$1, Parcel parcel$$17, int flags) {
    parcel$$17.writeInt(com.melritia.calendartracker.model.CategoryAccessor.getId(category$$1));
    parcel$$17.writeString(com.melritia.calendartracker.model.CategoryAccessor.getName(category$$1));
  }

  /**
   * 0 means no file descriptors are written.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The wrapped value, null when the outer marker was -1.
   */
  @Override public ReportFragment.ReportItemValuesBySlot getParcel() {
    return reportItemValuesBySlot$$0;
  }

  /**
   * Android looks up this static CREATOR to rebuild the wrapper; createFromParcel runs the Parcel
   * constructor, newArray sizes arrays of wrappers.
   */
  public static final Parcelable.Creator<ReportFragment$ReportItemValuesBySlot$$Parcelable> CREATOR = new Parcelable.Creator<ReportFragment$ReportItemValuesBySlot$$Parcelable>() {

    @Override public ReportFragment$ReportItemValuesBySlot$$Parcelable createFromParcel(Parcel parcel$$18) {
      return new ReportFragment$ReportItemValuesBySlot$$Parcelable(parcel$$18);
    }

    @Override public ReportFragment$ReportItemValuesBySlot$$Parcelable[] newArray(int size) {
      return new ReportFragment$ReportItemValuesBySlot$$Parcelable[size];
    }
  }
  ;
}
