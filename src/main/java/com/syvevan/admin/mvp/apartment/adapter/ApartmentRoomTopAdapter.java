/*
 * Adapter for ApartmentRoomTop items built on the project's quick-adapter base class. The
 * constructor passes the row layout and the item list to that base class, which drives row
 * binding.
 */
package com.syvevan.admin.mvp.apartment.adapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentRoomTop;
import com.syvevan.admin.core.adapter.BaseCustomerItemViewHolder;
import com.syvevan.admin.core.adapter.BaseCustomerQuickAdapter;

import java.util.List;

/**
 * Rows from the list_item_apartment_room_top layout; convert adds nothing beyond the base
 * binding.
 */
public class ApartmentRoomTopAdapter extends BaseCustomerQuickAdapter<ApartmentRoomTop> {
    public ApartmentRoomTopAdapter(List<ApartmentRoomTop> data) {
        super(R.layout.list_item_apartment_room_top, data);
    }

    /**
     * Only delegates to super, so behaviour matches the base adapter. Per-row changes would follow
     * that call.
     */
    @Override
    protected void convert(BaseCustomerItemViewHolder holder, ApartmentRoomTop item) {
        super.convert(holder, item);
    }
}
