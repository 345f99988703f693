/*
 * Binds MineFragment's five views and attaches click listeners that call its enterCorpList,
 * enterAboutUs, exit and checkUpdate methods. Each clickable view is kept in a field so unbind can
 * detach its listener and release it along with the target's view fields.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class MineFragment_ViewBinding implements Unbinder {

    private MineFragment target;
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View enterCorpListView;
    private View enterAboutUsView;
    private View exitView;
    private View checkUpdateView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout change fails at bind time.
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
        target.mCorpName = Utils.findRequiredViewAsType(source, R.id.current_organization, "field 'mCorpName'", TextView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.enter_corp_list, "method 'enterCorpList'");
        enterCorpListView = view;
        // ButterKnife's debouncing listener ignores extra clicks that arrive while an earlier one
        // is being handled, so a fast double tap does not open two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.enterCorpList();
            }
        });
        view = Utils.findRequiredView(source, R.id.enter_about_us, "method 'enterAboutUs'");
        enterAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.enterAboutUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.exit, "method 'exit'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.exit();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_update, "method 'checkUpdate'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.checkUpdate();
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserAvatar = null;
        target.mUserName = null;
        target.mUserPhone = null;
        target.mCorpName = null;
        target.mVersion = null;

        // Listeners are removed before the views are released, so the views no longer call back
        // into the fragment.
        enterCorpListView.setOnClickListener(null);
        enterCorpListView = null;
        enterAboutUsView.setOnClickListener(null);
        enterAboutUsView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
    }
}
