package com.syvevan.admin.widget;

/**
 * The load-more footer of the lock detail lists; the same footer as CustomLoadMoreView.
 */
public class ListLoadMoreView extends CustomLoadMoreView {
}
