/*
 * Looks up the eleven views of the lock detail header and pager in the inflated layout and stores
 * them in the detail fragment's fields. No listeners are set here, since the fragment attaches its
 * own. unbind only clears the fields and marks the binding used, and it throws if called again.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LockDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the binding was already released.
     */
    private LockDetailFragment target;

    public LockDetailFragment_ViewBinding(LockDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so a layout
        // lacking any of these views fails when the binding is created rather than on first use.
        target.mLockIcon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'mLockIcon'", ImageView.class);
        target.mLockLayout = Utils.findRequiredViewAsType(source, R.id.lock_layout, "field 'mLockLayout'", RelativeLayout.class);
        target.mKeyCount = Utils.findRequiredViewAsType(source, R.id.key_count, "field 'mKeyCount'", TextView.class);
        target.mLockName = Utils.findRequiredViewAsType(source, R.id.lock_name, "field 'mLockName'", TextView.class);
        target.mSetupTime = Utils.findRequiredViewAsType(source, R.id.setup_time, "field 'mSetupTime'", TextView.class);
        // The field mLockMac reads from lock_mac_address, an id that differs from the field name.
        target.mLockMac = Utils.findRequiredViewAsType(source, R.id.lock_mac_address, "field 'mLockMac'", TextView.class);
        target.mLockBattery = Utils.findRequiredViewAsType(source, R.id.lock_battery, "field 'mLockBattery'", ImageView.class);
        target.mCardShade = Utils.findRequiredViewAsType(source, R.id.card_shade, "field 'mCardShade'", ImageView.class);
        target.mCardMark = Utils.findRequiredViewAsType(source, R.id.card_mark, "field 'mCardMark'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        LockDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any later call on them throws.
        target.mLockIcon = null;
        target.mLockLayout = null;
        target.mKeyCount = null;
        target.mLockName = null;
        target.mSetupTime = null;
        target.mLockMac = null;
        target.mLockBattery = null;
        target.mCardShade = null;
        target.mCardMark = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;
    }
}
