/*
 * Shows a list of cities handed in from outside and returns the tapped city to the hosting
 * activity. setCities fills the list that backs the adapter. A tap calls finishWithCity, which
 * puts the city in the result under CHOOSE_CITY with RESULT_OK and finishes the activity.
 * Pull-to-refresh is turned off, and an empty hint appears when the list has no cities.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.City;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.RefreshListBinding;
import com.syvevan.admin.mvp.property.adapter.PropertyChooseCityAdapter;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PropertyChooseCityFragment extends BaseBindingFragment<RefreshListBinding> {

    /**
     * Created once and refilled in place; initViews builds the adapter around this same list.
     */
    private List<City> cities = new ArrayList<>();
    private PropertyChooseCityAdapter adapter;

    public PropertyChooseCityFragment() {
    }

    public static PropertyChooseCityFragment newInstance() {
        PropertyChooseCityFragment fragment = new PropertyChooseCityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_databinding;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        adapter = new PropertyChooseCityAdapter(cities, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                City city = (City) adapter.getData().get(position);
                finishWithCity(city);
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(activity));
        binding.listView.setAdapter(adapter);
        binding.listView.addItemDecoration(new SpacingItemDecoration(2));

        // Refresh is disabled because the data arrives only through setCities.
        binding.refreshLayout.setEnabled(false);

        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_hint, null);
        ((TextView) emptyView.findViewById(R.id.tv_hint)).setText("暂无数据");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Works before or after initViews, since the adapter is only notified once it exists. The
     * argument must not be null, because addAll reads it.
     */
    public void setCities(List<City> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void finishWithCity(City city) {
        // getActivity returns null once the fragment is detached, and the tap then does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("CHOOSE_CITY", city);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
