/*
 * Binds unlock records into user_record_item rows, showing only each record's time in the
 * date_time view.
 */
package com.syvevan.admin.mvp.lock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.UnlockRecord;

import java.util.List;

public class KeyRecordAdapter extends BaseQuickAdapter<UnlockRecord, BaseViewHolder> {

    public KeyRecordAdapter(List<UnlockRecord> data) {
        super(R.layout.user_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnlockRecord item) {
        helper.setText(R.id.date_time, item.getTime());
    }
}
