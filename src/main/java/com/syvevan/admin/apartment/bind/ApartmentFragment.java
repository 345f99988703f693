/*
 * Shows one layout whose data binding uses this fragment as its view model, and passes a confirm
 * action on to the host context. The host is stored in onAttach only if it implements Listener,
 * and it is cleared in onDetach. So notifyCallback does nothing while the fragment is detached or
 * when the host lacks the interface.
 */
package com.syvevan.admin.apartment.bind;

import android.content.Context;
import android.os.Bundle;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.SelectItemBinding;

public class ApartmentFragment extends BaseBindingFragment<SelectItemBinding> {

    /**
     * Holds the attaching context cast to Listener; stays null for hosts that do not implement it.
     */
    private Listener listener;

    public static ApartmentFragment newInstance() {
        Bundle args = new Bundle();
        ApartmentFragment fragment = new ApartmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apartment_gateway_add_first;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so no confirm callback reaches the context after onDetach.
        this.listener = null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Exposes this fragment to the layout binding, which makes public methods such as
        // notifyCallback reachable from it.
        binding.setViewModel(this);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Calls onConfirm on the attached host, or returns silently when no Listener is attached.
     */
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
