/*
 * Holds the result of an update check: a flag saying whether the running build is already the
 * latest, and a description of the newest release under "latest_version". Every release field
 * arrives as a string and is stored without parsing, so any numeric or date meaning is left to
 * callers.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;

public class DataCheckUpdateInfo {

    /**
     * The Java name differs from the JSON key; getVersion() here returns this whole object, while
     * LatestVersion.getVersion() returns only the version string.
     */
    @SerializedName("latest_version")
    private LatestVersion version;
    /**
     * A primitive, so it reads as false when the response omits the key, which looks the same as
     * an explicit false.
     */
    private boolean latest;

    public LatestVersion getVersion() {
        return version;
    }

    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public void setVersion(LatestVersion version) {
        this.version = version;
    }

    /**
     * Static nested holder filled field by field from the "latest_version" object; keys without
     * annotations match the field names.
     */
    public static class LatestVersion {

        private String version;
        private String url;
        private String content;
        @SerializedName("release_date")
        private String releaseDate;
        /**
         * Kept as the raw string sent; nothing here converts it to a number.
         */
        private String size;
        @SerializedName("remind_frequency")
        private String remindFrequency;
        @SerializedName("update_policy")
        private String updatePolicy;
        @SerializedName("update_action")
        private String updateAction;


        public String getContent() {
            return content;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getRemindFrequency() {
            return remindFrequency;
        }

        public String getSize() {
            return size;
        }

        public String getUpdateAction() {
            return updateAction;
        }

        public String getUpdatePolicy() {
            return updatePolicy;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setRemindFrequency(String remindFrequency) {
            this.remindFrequency = remindFrequency;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUpdateAction(String updateAction) {
            this.updateAction = updateAction;
        }

        public void setUpdatePolicy(String updatePolicy) {
            this.updatePolicy = updatePolicy;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
