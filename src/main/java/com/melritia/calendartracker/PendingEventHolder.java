/*
 * Holds the Category a pending-event row represents, with no behavior of its own.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Category;

public class PendingEventHolder {

    Category item;

}
