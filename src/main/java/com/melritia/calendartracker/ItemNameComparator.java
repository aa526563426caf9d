/*
 * Orders Category objects by name, ignoring case, for sorting the adapter's pending items. The raw
 * compare casts both arguments to Category, so other types throw ClassCastException.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Category;

import java.util.Comparator;

class ItemNameComparator implements Comparator {
    final NavigationListAdapter adapter;

    ItemNameComparator(NavigationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((Category) o1, (Category) o2);
    }

    public int compareItems(Category o1, Category o2) {
        return o1.getName().compareToIgnoreCase(o2.getName());
    }
}
