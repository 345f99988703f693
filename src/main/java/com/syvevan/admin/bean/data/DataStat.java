/*
 * Holds statistics as one total Stat and a per-day list of Stat, read from the "total" and "daily"
 * keys.
 */
package com.syvevan.admin.bean.data;

import com.syvevan.admin.bean.Stat;

import java.util.ArrayList;

public class DataStat {

    private Stat total;
    /**
     * Declared as ArrayList, so Gson builds that concrete type.
     */
    private ArrayList<Stat> daily;

    public ArrayList<Stat> getDaily() {
        return daily;
    }

    public Stat getTotal() {
        return total;
    }

    public void setDaily(ArrayList<Stat> daily) {
        this.daily = daily;
    }

    public void setTotal(Stat total) {
        this.total = total;
    }
}
