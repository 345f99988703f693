package com.syvevan.admin.apartment.bind;

import android.content.Context;
import android.os.Bundle;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.SelectItemBinding;

/**
 * The fragment is its own binding view model, so layout expressions can reach notifyCallback.
 */
public class ApartmentFragment extends BaseBindingFragment<SelectItemBinding> {

    private Listener listener;

    public static ApartmentFragment newInstance() {
        Bundle args = new Bundle();
        ApartmentFragment fragment = new ApartmentFragment();
        fragment.M3(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_item;
    }

    @Override
    public void D2(Context context) {
        super.D2(context);
        // The listener is taken only from a context that implements Listener; otherwise
        // notifyCallback does nothing.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
    }

    @Override
    public void O2() {
        super.O2();
        // Cleared here so no confirm callback reaches the context after O2.
        this.listener = null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        binding.setViewModel(this);
    }

    @Override
    protected void initListeners() {

    }

    public void notifyCallback() {
        if (null != listener) {
            listener.onConfirm();
        }
    }

    @Override
    protected void initPresenter() {

    }

    public interface Listener {
        void onConfirm();
    }
}
