package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Dorm;

import java.util.List;

/**
 * The dorms of one building floor come as a plain list under dorm_list, with no pagination.
 */
public class DataDorm {

    /**
     * Null, not empty, when the dorm_list key is missing.
     */
    @SerializedName("dorm_list")
    private List<Dorm> dormList;

    public List<Dorm> getDormList() {
        return dormList;
    }
}
