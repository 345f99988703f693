/*
 * Loads all cities through the presenter and lists one row per province; tapping a row hands every
 * city of that province to the host's ProvinceSelectListener. showCities rebuilds three shared
 * collections from each result: the displayed list, the province set and the province-to-cities
 * map. Loading starts in initListeners with the refresh spinner on, and pull-to-refresh repeats
 * it. Both showCities and showError turn the spinner off.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.City;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.RefreshListBinding;
import com.syvevan.admin.di.component.CityView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.CityListPresenter;
import com.syvevan.admin.mvp.property.adapter.PropertyChooseCityAdapter;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertyChooseProvinceFragment extends BaseBindingFragment<RefreshListBinding> implements CityView {

    /**
     * Backing list of the adapter; it holds the representative city of each province, in the order
     * the provinces first appear.
     */
    private List<City> cities = new ArrayList<>();
    private PropertyChooseCityAdapter adapter;

    /**
     * Package-visible so ChooseProvincePresenterInjector can assign it.
     */
    CityListPresenter presenter;

    private ProvinceSelectListener listener;

    /**
     * Provinces that already have a row; kept in step with the keys of citiesByProvince.
     */
    private Set<String> provinces = new HashSet<>();
    /**
     * Full city list for each province, looked up when a row is tapped.
     */
    private Map<String, List<City>> citiesByProvince = new HashMap<>();

    public PropertyChooseProvinceFragment() {
    }

    public static PropertyChooseProvinceFragment newInstance() {
        PropertyChooseProvinceFragment fragment = new PropertyChooseProvinceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_databinding;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only kept when the host implements ProvinceSelectListener; otherwise
        // taps are ignored.
        if (context instanceof ProvinceSelectListener) {
            this.listener = (ProvinceSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPropertyCityFragment(this);
    }

    @Override
    protected void initViews() {
        adapter = new PropertyChooseCityAdapter(cities, true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                City city = (City) adapter.getData().get(position);
                if (PropertyChooseProvinceFragment.this.listener != null) {
                    // Uses the row city's province as the key; every displayed city has a non-null
                    // province that is in the map, so the list passed on is never null.
                    PropertyChooseProvinceFragment.this.listener.onProvinceSelected(PropertyChooseProvinceFragment.this.citiesByProvince.get(city.getProvince()));
                }
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(activity));
        binding.listView.setAdapter(adapter);
        binding.listView.addItemDecoration(new SpacingItemDecoration(2));

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads everything; showCities replaces the data rather than appending to it.
                presenter.loadCities();
            }
        });

        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_hint, null);
        ((TextView) emptyView.findViewById(R.id.tv_hint)).setText("暂无数据");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Turns the spinner on before the first load, since the automatic load gives no pull
        // gesture of its own.
        binding.refreshLayout.setRefreshing(true);
        presenter.loadCities();
    }

    @Override
    public void showError() {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showCities(List<City> cities) {
        binding.refreshLayout.setRefreshing(false);
        // All three collections are cleared first so a refresh keeps no stale provinces; a null or
        // empty result leaves the list empty and the empty hint visible.
        this.cities.clear();
        this.citiesByProvince.clear();
        this.provinces.clear();
        if (cities != null && cities.size() > 0) {
            // Group cities by province; the list shows the first city of each province.
            for (City city : cities) {
                String province = city.getProvince();
                // Cities without a province are dropped from both the rows and the groups.
                if (province != null) {
                    if (citiesByProvince.containsKey(province)) {
                        citiesByProvince.get(province).add(city);
                    } else {
                        List<City> list = new ArrayList<>();
                        list.add(city);
                        citiesByProvince.put(province, list);
                    }
                    // Example: for A (p1), B (p2), C (p1) the map becomes p1 → [A, C] and p2 →
                    // [B], and the rows are A and B.
                    if (!provinces.contains(province)) {
                        provinces.add(province);
                        this.cities.add(city);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface ProvinceSelectListener {

        /**
         * Receives all cities of the chosen province, in the order the presenter returned them.
         */
        void onProvinceSelected(List<City> cities);

    }

}
