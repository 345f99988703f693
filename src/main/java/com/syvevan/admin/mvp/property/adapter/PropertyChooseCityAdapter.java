/*
 * Lists City items in the city-choice row layout and sets one selected flag on each row's
 * CitySelectBinding after the base adapter has done its binding.
 */
package com.syvevan.admin.mvp.property.adapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.City;
import com.syvevan.admin.core.adapter.BaseCustomerItemViewHolder;
import com.syvevan.admin.core.adapter.BaseCustomerQuickAdapter;
import com.syvevan.admin.databinding.CitySelectBinding;

import java.util.List;

public class PropertyChooseCityAdapter extends BaseCustomerQuickAdapter<City> {

    /**
     * Fixed for the adapter's whole life and applied the same way to every row, so there is no
     * per-city selection.
     */
    private boolean selectable;

    public PropertyChooseCityAdapter(List<City> data, boolean selectable) {
        super(R.layout.list_item_property_choose_city_layout, data);
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseCustomerItemViewHolder helper, City item) {
        super.convert(helper, item);
        // The cast requires the row layout's generated binding to be CitySelectBinding. A
        // different layout binding would throw ClassCastException here.
        CitySelectBinding binding = (CitySelectBinding) helper.getBinding();
        binding.setSelected(selectable);
    }
}
