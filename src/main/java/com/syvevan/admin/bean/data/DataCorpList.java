package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Corp;

import java.util.List;

/**
 * The corps the account belongs to, as a plain list under corp_list.
 */
public class DataCorpList {

    /**
     * Null, not empty, when the corp_list key is missing.
     */
    @SerializedName("corp_list")
    private List<Corp> corpList;

    public List<Corp> getCorpList() {
        return corpList;
    }
}
