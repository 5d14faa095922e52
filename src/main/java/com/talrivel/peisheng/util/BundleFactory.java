/*
 * Holds one Bundle per builder and picks the typed put from the runtime type of each value.
 */
package com.talrivel.peisheng.util;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds a Bundle in one chain: builder().putData(key, value)...end().
 */
public class BundleFactory {
    private final Bundle bundle = new Bundle();

    public static BundleFactory builder() {
        return new BundleFactory();
    }

    /**
     * The checks run in order: Integer, Boolean, String or null, Serializable. A Long goes to
     * putSerializable, and a value that matches none of these is skipped without error.
     */
    public BundleFactory putData(String key, Object value) {
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof String || value == null) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public Bundle end() {
        return bundle;
    }
}
