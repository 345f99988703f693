package com.syvevan.admin.widget;

/**
 * The load-more footer of the dorm key list; the same footer as CustomLoadMoreView.
 */
public class LoadMoreFooterView extends CustomLoadMoreView {
}
