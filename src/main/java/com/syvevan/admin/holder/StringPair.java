/*
 * Holds two Strings fixed at construction and read back through getters; equals and hashCode are
 * not overridden.
 */
package com.syvevan.admin.holder;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
