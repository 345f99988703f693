package com.syvevan.admin.converter;

import com.google.gson.Gson;
import com.syvevan.admin.bean.Settings;

/**
 * Turns a corp's Settings into the JSON text of CorpDao's SETTINGS column and back.
 */
public class SettingsJsonConverter {

    /**
     * One Gson per converter, reused for every call.
     */
    private final Gson gson = new Gson();

    public String toJson(Settings settings) {
        return gson.toJson(settings);
    }

    /**
     * Null text gives null; text that does not fit Settings makes Gson throw.
     */
    public Settings fromJson(String json) {
        return gson.fromJson(json, Settings.class);
    }
}
