/*
 * List entry holding an id, a name and a value that is either preformatted text or a decimal,
 * where text takes precedence when shown.
 */
package com.melritia.calendartracker;

import java.math.BigDecimal;

class ValueItem {
    public ValueItem(int id, String name, BigDecimal rawValue) {
        this.id = id;
        this.name = name;
        this.decimalValue = rawValue;
    }

    public ValueItem(int id, String name, CharSequence displayValue) {
        this.id = id;
        this.name = name;
        this.textValue = displayValue;
    }

    public String getName() {
        return name;
    }

    public CharSequence getDisplayValue() {
        // Text is used if set. Otherwise the decimal is truncated to two places, so 3.456 shows as
        // 3.45. With neither set, the result is null.
        return textValue != null ? textValue : decimalValue != null ? CalendarUtils.formatDecimalWithScale(decimalValue, 2) : null;
    }

    public long getId() {
        return id;
    }

    int id;
    String name;
    CharSequence textValue;
    BigDecimal decimalValue;
}
