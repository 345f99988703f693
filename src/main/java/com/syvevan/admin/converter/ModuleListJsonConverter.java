package com.syvevan.admin.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvevan.admin.bean.Module;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns a corp's module list into the JSON text of CorpDao's MODULES column and back.
 */
public class ModuleListJsonConverter {

    /**
     * The TypeToken keeps the element type, which List.class would lose, so Gson builds Module
     * objects instead of maps.
     */
    private static final Type MODULE_LIST = new TypeToken<List<Module>>() {
    }.getType();

    private final Gson gson = new Gson();

    public String toJson(List<Module> modules) {
        return gson.toJson(modules, MODULE_LIST);
    }

    public List<Module> fromJson(String json) {
        return gson.fromJson(json, MODULE_LIST);
    }
}
