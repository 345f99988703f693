/*
 * Holds a community id and a sector number as ints; with no @SerializedName, each JSON key matches
 * its snake_case field name, and a missing key leaves 0.
 */
package com.syvevan.admin.bean.data;

public class CorpCardConfigBean {

    private int community_id;
    private int sector_number;

    public int getCommunity_id() {
        return community_id;
    }

    public int getSector_number() {
        return sector_number;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setSector_number(int sector_number) {
        this.sector_number = sector_number;
    }
}
