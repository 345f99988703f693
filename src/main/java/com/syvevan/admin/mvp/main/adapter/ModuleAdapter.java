package com.syvevan.admin.mvp.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Module;

import java.util.List;

/**
 * One row per manageable module of the current corp, under the module's name.
 */
public class ModuleAdapter extends BaseQuickAdapter<Module, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data; each row uses item_module.
     */
    public ModuleAdapter(List<Module> data) {
        super(R.layout.item_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Module item) {
        // Each row shows only the module name.
        helper.setText(R.id.module_name, item.getName());
    }
}
