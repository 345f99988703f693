package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.City;

import java.util.List;

/**
 * The device cities come as a plain list under city_list, with no pagination.
 */
public class DataCities {

    /**
     * Null, not empty, when the city_list key is missing.
     */
    @SerializedName("city_list")
    private List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }
}
