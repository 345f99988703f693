// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.github.CymChad): BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A BaseQuickAdapter over MultiItemEntity rows. No adapter of this app registers an item type, so
 * only the constructor stands here.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        // Layout and view type are always 0 here; the library takes each item's getItemType and
        // the layout given to addItemType.
        super(0, data);
    }
}
