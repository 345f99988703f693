/*
 * Wraps a single String set at construction; it has no setter.
 */
package com.syvevan.admin.holder;

public class StringHolder {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
