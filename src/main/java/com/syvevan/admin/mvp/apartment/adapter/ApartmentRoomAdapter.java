package com.syvevan.admin.mvp.apartment.adapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentRoom;
import com.syvevan.admin.core.adapter.BaseCustomerQuickAdapter;

import java.util.List;

/**
 * Room rows come from the list_item_apartment_room_layout layout with only the base binding applied.
 */
public class ApartmentRoomAdapter extends BaseCustomerQuickAdapter<ApartmentRoom> {
    public ApartmentRoomAdapter(List<ApartmentRoom> data) {
        super(R.layout.list_item_apartment_room_layout, data);
    }
}
