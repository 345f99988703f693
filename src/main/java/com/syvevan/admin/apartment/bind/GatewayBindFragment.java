/*
 * Hosts a static layout whose data-binding handler is this fragment, and reports completion to the
 * host activity when notifyDone is called. The host gets that report only if it implements
 * OnBindDoneListener; the reference is taken in onAttach and cleared in onDetach.
 */
package com.syvevan.admin.apartment.bind;

import android.content.Context;
import android.os.Bundle;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.BaseLockBinding;

public class GatewayBindFragment extends BaseBindingFragment<BaseLockBinding> {

    public static GatewayBindFragment newInstance() {
        GatewayBindFragment fragment = new GatewayBindFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apartment_room_detail_nothing;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        binding.setHandler(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {
    }

    private OnBindDoneListener callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnBindDoneListener) {
            callback = (OnBindDoneListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Does nothing when the host does not implement the listener or the fragment is detached,
     * because callback is null in both cases.
     */
    public void notifyDone() {
        if (callback != null) {
            callback.onBindDone();
        }
    }

    public interface OnBindDoneListener {
        void onBindDone();
    }
}
