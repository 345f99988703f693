/*
 * Binds PropertyFragment's pager and tab indicator by id when constructed, and clears both fields
 * in unbind, which throws if called a second time.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PropertyFragment_ViewBinding implements Unbinder {
    private PropertyFragment target;

    public PropertyFragment_ViewBinding(PropertyFragment target, View source) {
        this.target = target;

        // Fails with an error naming the field when the id is missing or the view is not a
        // ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'",
                ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_property_magic_indicator,
                "field 'mMagicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        PropertyFragment target = this.target;
        // target is nulled right after this check, which makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mMagicIndicator = null;
    }
}
