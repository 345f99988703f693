/*
 * Shows each KeyPkg as an item_property_pkg row with its name and a send button whose taps reach
 * the adapter's item-child click listener.
 */
package com.syvevan.admin.mvp.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.KeyPkg;

import java.util.List;

public class PropertyPkgAdapter extends BaseQuickAdapter<KeyPkg, BaseViewHolder> {

    public PropertyPkgAdapter(List<KeyPkg> data) {
        super(R.layout.item_property_pkg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyPkg item) {
        helper.setText(R.id.tv_property_pkg_name, item.getName());
        // Marking btn_send_pkg as a child-click view lets the host tell a send tap apart from a
        // tap on the rest of the row.
        helper.addOnClickListener(R.id.btn_send_pkg);
    }
}
