/*
 * Media categories, each carrying a raw string identical to its constant name.
 */
package com.raldebex.app.enums;

public enum Category {

    MP3("MP3"),
    VIDEO("VIDEO");

    private final String rawValue;

    Category(String rawValue) {

        this.rawValue = rawValue;
    }

    public String getRawValue() {

        return rawValue;
    }
}
