package com.syvevan.admin.bean;

/**
 * A function module the corp has opened; the home screen shows those whose codename it knows.
 */
public class Module {

    /**
     * No setters: only Gson fills these, so a missing key leaves null.
     */
    private String codename;
    private String name;

    public String getCodename() {
        return codename;
    }

    public String getName() {
        return name;
    }
}
