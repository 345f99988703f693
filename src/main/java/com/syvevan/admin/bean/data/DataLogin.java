/*
 * Carries a login result: the account and its corp, plus access, refresh and super user tokens,
 * each read from its own JSON key. The tokens are plain strings kept as sent, and any of them is
 * null when absent.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Corp;
import com.syvevan.admin.bean.User;

public class DataLogin {

    /**
     * The JSON key is "account", but the accessors call it user; renaming the field would change
     * the key it is read from.
     */
    private User account;
    private Corp corp;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("super_user_token")
    private String superUserToken;

    public String getAccessToken() {
        return accessToken;
    }

    public Corp getCorp() {
        return corp;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSuperUserToken() {
        return superUserToken;
    }

    public User getUser() {
        return account;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCorp(Corp corp) {
        this.corp = corp;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSuperUserToken(String superUserToken) {
        this.superUserToken = superUserToken;
    }

    public void setUser(User account) {
        this.account = account;
    }
}
