/*
 * Has the same fields and getters as StringPair but is a distinct type, so the two cannot be
 * assigned to each other.
 */
package com.syvevan.admin.holder;

public class StringPairCopy {
    private String first;
    private String second;

    public StringPairCopy(String first, String second) {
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
