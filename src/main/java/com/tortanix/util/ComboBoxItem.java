package com.tortanix.util;

/**
 * One entry of a combo: the key is the text shown (toString gives it) and the value is the id
 * the listeners read back.
 */
public class ComboBoxItem {
    private String key;
    private String value;

    public ComboBoxItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key;
    }
}
