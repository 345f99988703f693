/*
 * Holds a Corp record: id, name, logo, address, a Settings object, a status code, its super admin,
 * a list of Module entries, the creation time and a lock count. Gson maps super_admin, created_at
 * and locks_count through @SerializedName. The object can be filled by the ten-argument
 * constructor or by the no-arg constructor plus setters.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Corp {

    private String id;
    private String name;
    private String logo;
    private String address;
    private Settings settings;
    private int status;
    @SerializedName("super_admin")
    private Admin superAdmin;
    private List<Module> modules;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * locksCount is a String, not a number, so callers must parse it before doing arithmetic.
     */
    @SerializedName("locks_count")
    private String locksCount;

    /**
     * Parameters run id, name, logo, address, locksCount, settings, status, superAdmin, modules,
     * createdAt, which is not the field order; six of them are Strings, so misplaced string
     * arguments compile without error.
     */
    public Corp(String id, String name, String logo, String address, String locksCount, Settings settings, int status, Admin superAdmin, List<Module> modules, String createdAt) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.address = address;
        this.locksCount = locksCount;
        this.settings = settings;
        this.status = status;
        this.superAdmin = superAdmin;
        this.modules = modules;
        this.createdAt = createdAt;
    }

    public String getAddress() {
        return address;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getLocksCount() {
        return locksCount;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the stored list itself, so changes made through it change this Corp.
     */
    public List<Module> getModules() {
        return modules;
    }

    public String getName() {
        return name;
    }

    public Settings getSettings() {
        return settings;
    }

    public int getStatus() {
        return status;
    }

    public Admin getSuperAdmin() {
        return superAdmin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocksCount(String locksCount) {
        this.locksCount = locksCount;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuperAdmin(Admin superAdmin) {
        this.superAdmin = superAdmin;
    }

    public Corp() {
    }
}
