/*
 * Shows the card senders loaded by the injected presenter in a pull-to-refresh list, and opens a
 * detail screen for a tapped sender. A load starts from initListeners, from a swipe, from a detail
 * screen that returns RESULT_OK for request code 1, or from a matching EventBus string while the
 * fragment is registered. Every load ends in showCardSenders, which rebuilds the list. The
 * adapter, the empty view and the click handlers come from initViews, and the presenter is only
 * set by initPresenter's injection, so both must have run before any load or result arrives.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.CardSender;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.RefreshListBinding;
import com.syvevan.admin.di.component.CardSenderView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.CardSenderPresenter;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailActivity;
import com.syvevan.admin.mvp.property.adapter.PropertyCardSenderAdapter;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CardSenderListFragment extends BaseBindingFragment<RefreshListBinding>
        implements CardSenderView {

    /**
     * Package-private so CardSenderListFragmentInjector, in the same package, can assign it;
     * nothing in this class sets it.
     */
    CardSenderPresenter presenter;
    private PropertyCardSenderAdapter cardSenderAdapter;
    private View emptyView;
    /**
     * Backing list given to the adapter in initViews; showCardSenders empties and refills this
     * same instance rather than replacing it.
     */
    private List<CardSender> cardSenders = new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static CardSenderListFragment newInstance() {
        Bundle bundle = new Bundle();
        CardSenderListFragment fragment = new CardSenderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in openDetail, so only a detail screen that reports
        // RESULT_OK triggers a reload. The spinner is turned on by hand because this reload was
        // not started by a swipe.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            binding.refreshLayout.setRefreshing(true);
            presenter.loadCardSenders();
        }
    }

    @Override
    public void showCardSenders(List<CardSender> cardSenders) {
        binding.refreshLayout.setRefreshing(false);
        // Clearing and notifying before the check means a null or empty result leaves an empty
        // list with the text empty view instead of stale rows.
        this.cardSenders.clear();
        cardSenderAdapter.notifyDataSetChanged();
        if (cardSenders != null && cardSenders.size() > 0) {
            this.cardSenders.addAll(cardSenders);
            // Passes the same list object the adapter was built with, now holding the copied rows.
            cardSenderAdapter.setNewData(this.cardSenders);
        } else {
            cardSenderAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids registering the same instance twice, which EventBus
        // rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so getEvent stops receiving strings once the
        // fragment is destroyed.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_databinding;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        cardSenderAdapter = new PropertyCardSenderAdapter(cardSenders);
        cardSenderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the cardSenders list
                // filled by showCardSenders.
                CardSender item = (CardSender) adapter.getData().get(position);
                openDetail(item);
            }
        });
        binding.listView.setAdapter(cardSenderAdapter);
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.addItemDecoration(new SpacingItemDecoration(2));

        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCardSenders();
            }
        });

        // Inflated once here and reused by every empty result in showCardSenders; its text says
        // there are no card senders yet.
        emptyView = activity.getLayoutInflater().inflate(R.layout.empty_view_text_icon, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.text);
        tv.setText("暂无发卡器");
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPropertyCardSenderFragment(this);
    }

    @Override
    protected void initListeners() {
        presenter.loadCardSenders();
    }

    private void openDetail(CardSender item) {
        Intent intent = new Intent(activity, PropertySendCardDetailActivity.class);
        intent.putExtra("CARD_SENDER", item);
        // Request code 1 is what onActivityResult checks to decide whether to reload.
        startActivityForResult(intent, 1);
    }

    /**
     * Runs on the main thread because it touches the refresh layout; any string other than the
     * add-success message is ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String s) {
        if ("ADD_CARD_SENDER_SUCCESS_MSG".equals(s)) {
            // 刷新数据
            binding.refreshLayout.setRefreshing(true);
            presenter.loadCardSenders();
        }
    }
}
