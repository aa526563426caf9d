/*
 * Static getters and setters that read and write Category's fields directly. They serve code in
 * other packages that builds or reads a Category one field at a time.
 */
package com.melritia.calendartracker.model;

/**
 * Field access for Category parcel wrappers outside this package.
 */
public final class CategoryAccessor {
    /**
     * Uses the no-argument constructor; the caller then fills the fields through the setters.
     */
    public static Category newCategory() {
        return new Category();
    }

    public static int getId(Category category) {
        return category.mId;
    }

    public static void setId(Category category, int value) {
        category.mId = value;
    }

    public static String getName(Category category) {
        return category.mName;
    }

    public static void setName(Category category, String value) {
        category.mName = value;
    }
}
