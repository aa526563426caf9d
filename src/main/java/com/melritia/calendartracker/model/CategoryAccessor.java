package com.melritia.calendartracker.model;

/**
 * Field access for Category parcel wrappers outside this package.
 */
public final class CategoryAccessor {
    public static Category newCategory() {
        return new Category();
    }

    public static int getIntValue(Category category) {
        return category.mId;
    }

    public static void setIntValue(Category category, int value) {
        category.mId = value;
    }

    public static String getStringValue(Category category) {
        return category.mName;
    }

    public static void setStringValue(Category category, String value) {
        category.mName = value;
    }
}
