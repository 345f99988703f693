/*
 * Adapter for a list of ApartmentPasswordRecord items built on the project's quick-adapter base
 * class. The constructor hands the row layout and the backing list to that base class.
 */
package com.syvevan.admin.mvp.apartment.adapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentPasswordRecord;
import com.syvevan.admin.core.adapter.BaseCustomerItemViewHolder;
import com.syvevan.admin.core.adapter.BaseCustomerQuickAdapter;

import java.util.List;

/**
 * Password record rows from the list_item_apartment_room_password layout; convert adds nothing beyond the
 * base binding.
 */
public class ApartmentRoomPasswordAdapter extends BaseCustomerQuickAdapter<ApartmentPasswordRecord> {
    public ApartmentRoomPasswordAdapter(List<ApartmentPasswordRecord> data) {
        super(R.layout.list_item_apartment_room_password, data);
    }

    /**
     * Overriding only to call super leaves rows bound exactly as in the base class. Any view setup
     * specific to password records belongs after that call.
     */
    @Override
    protected void convert(BaseCustomerItemViewHolder holder, ApartmentPasswordRecord item) {
        super.convert(holder, item);
    }
}
