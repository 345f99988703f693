package com.syvevan.admin.converter;

import com.google.gson.Gson;
import com.syvevan.admin.bean.Admin;

/**
 * Turns a corp's super admin into the JSON text of CorpDao's SUPER_ADMIN column and back.
 */
public class AdminJsonConverter {

    /**
     * One Gson per converter, reused for every call.
     */
    private final Gson gson = new Gson();

    public String toJson(Admin admin) {
        return gson.toJson(admin);
    }

    /**
     * Null text gives null; text that does not fit Admin makes Gson throw.
     */
    public Admin fromJson(String json) {
        return gson.fromJson(json, Admin.class);
    }
}
