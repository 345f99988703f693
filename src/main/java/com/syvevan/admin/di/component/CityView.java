/*
 * Screen contract for showing a list of cities or a load error.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.City;

import java.util.List;

public interface CityView {
    Context getContext();
    void showCities(List<City> items);
    void showError();
}
