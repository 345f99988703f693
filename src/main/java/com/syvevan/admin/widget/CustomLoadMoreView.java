package com.syvevan.admin.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvevan.admin.R;

/**
 * The lists' load-more footer: a spinner while a page loads, a retry line when it fails and an
 * end line when there is none left.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.widget_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
