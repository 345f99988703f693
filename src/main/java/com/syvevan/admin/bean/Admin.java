/*
 * Carries a phone and display name for Gson, reading and writing the display name under the JSON
 * key screen_name and the phone under its field name.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

public class Admin {

    private String phone;
    @SerializedName("screen_name")
    private String screenName;

    public String getPhone() {
        return phone;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
