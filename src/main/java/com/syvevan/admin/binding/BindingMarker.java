package com.syvevan.admin.binding;

/**
 * 标记接口
 */

public interface BindingMarker {
}
