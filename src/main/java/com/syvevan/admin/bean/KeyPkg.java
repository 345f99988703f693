package com.syvevan.admin.bean;

/**
 * An access-control key package: a named set of doors sent as one key.
 */
public class KeyPkg {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
