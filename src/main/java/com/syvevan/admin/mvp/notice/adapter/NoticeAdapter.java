/*
 * Binds Notice items into the notice row layout, reusing the base adapter's binding and
 * registering each row's edit and delete buttons as child-click targets.
 */
package com.syvevan.admin.mvp.notice.adapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.core.adapter.BaseCustomerItemViewHolder;
import com.syvevan.admin.core.adapter.BaseCustomerQuickAdapter;

import java.util.List;

public class NoticeAdapter extends BaseCustomerQuickAdapter<Notice> {

    public NoticeAdapter(List<Notice> data) {
        super(R.layout.list_item_notice_layout, data);
    }

    @Override
    protected void convert(BaseCustomerItemViewHolder helper, Notice item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.btn_notice_edit);
        helper.addOnClickListener(R.id.btn_notice_del);
    }
}
