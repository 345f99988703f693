/*
 * Wraps only the super user token, read from "super_user_token", the same key DataLogin reads
 * alongside its other fields.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;

public class DataSuperToken {

    @SerializedName("super_user_token")
    private String superUserToken;

    public String getSuperUserToken() {
        return superUserToken;
    }

    public void setSuperUserToken(String superUserToken) {
        this.superUserToken = superUserToken;
    }
}
