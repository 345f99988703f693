/*
 * Lists gateways in a pull-to-refresh list and hands a chosen gateway to the host activity.
 * Loading starts in initListeners, which turns on the refresh indicator and asks the injected
 * presenter. The presenter answers through showGateways, which refills the shared list and stops
 * the indicator. A swipe, or a "BIND_GATEWAY_SUCCESS" string posted on the default EventBus, runs
 * the same load again. Taps are forwarded only for gateways in state 3, and only while a host
 * implementing OnGatewayClickListener is attached.
 */
package com.syvevan.admin.apartment.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.binding.BindingComponent;
import com.syvevan.admin.binding.BindingModule;
import com.syvevan.admin.binding.GatewayListView;
import com.syvevan.admin.apartment.presenter.GatewayListPresenter;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.RefreshListBinding;
import com.syvevan.admin.mvp.apartment.adapter.ApartmentGatewayAdapter;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GatewayListFragment extends BaseBindingFragment<RefreshListBinding> implements GatewayListView {

    /**
     * Left package-private so GatewayListFragmentInjector can set it; it stays null until
     * initPresenter has run.
     */
    GatewayListPresenter presenter;

    private OnGatewayClickListener clickListener;

    private ApartmentGatewayAdapter gatewayAdapter;

    /**
     * The adapter is built on this exact instance, so updates clear and refill it rather than
     * assign a new list.
     */
    private List<ApartmentGateway> gateways = new ArrayList<>();

    /**
     * Inflated at the end of initViews and attached by showGateways when a load returns no
     * gateways.
     */
    private View emptyView;

    public static GatewayListFragment newInstance() {
        Bundle bundle = new Bundle();
        GatewayListFragment fragment = new GatewayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnGatewayClickListener) {
            clickListener = (OnGatewayClickListener) context;
        }
        // Registers with the default EventBus here and unregisters in onDetach, so bind events reach
        // this fragment only while it is attached.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clickListener = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_databinding;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showGateways(List<ApartmentGateway> gateways) {
        binding.refreshLayout.setRefreshing(false);
        // Null or empty input leaves the list cleared and attaches the empty view; the adapter is
        // refreshed in both branches.
        this.gateways.clear();
        if (gateways != null && gateways.size() > 0) {
            this.gateways.addAll(gateways);
            gatewayAdapter.notifyDataSetChanged();
        } else {
            gatewayAdapter.notifyDataSetChanged();
            gatewayAdapter.setEmptyView(emptyView);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void bindGatewaySuccess(String attrs) {
        // Every String posted to the default bus arrives here, so any other string is ignored; a
        // match reloads the list.
        if ("BIND_GATEWAY_SUCCESS".equals(attrs)) {
            initListeners();
        }
    }

    @Override
    protected void initViews() {
        gatewayAdapter = new ApartmentGatewayAdapter(gateways);
        binding.listView.setAdapter(gatewayAdapter);
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.addItemDecoration(new SpacingItemDecoration(2));

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadGatewayList();
            }
        });
        gatewayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null) {
                    ApartmentGateway gateway = (ApartmentGateway) adapter.getData().get(position);
                    // State 3 is passed to the host, while 4 and 5 each show a toast. A null or
                    // any other state does nothing, and nothing happens at all when no listener is
                    // attached.
                    if (gateway.getState() != null && gateway.getState() == 3) {
                        clickListener.onGatewayClick(gateway);
                    } else if (gateway.getState() != null && gateway.getState() == 4) {
                        ToastUtils.showShort("网关离线，请检查网关");
                    } else if (gateway.getState() != null && gateway.getState() == 5) {
                        ToastUtils.showShort("网关失效或已删除，请重新选择");
                    }
                }
            }
        });

        // Empty view
        emptyView = activity.getLayoutInflater().inflate(R.layout.empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText("暂无网关");
    }

    @Override
    protected void initListeners() {
        // The indicator is switched on by hand because this load is not started by a swipe.
        binding.refreshLayout.setRefreshing(true);
        presenter.loadGatewayList();
    }

    @Override
    protected void initPresenter() {
        // Builds the component with this fragment as the view of BindingModule plus the
        // application's component, then injects the presenter.
        BindingComponent.builder()
                .wifiModule(new BindingModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectGatewayFragment(this);
    }

    public interface OnGatewayClickListener {
        void onGatewayClick(ApartmentGateway gateway);
    }
}
