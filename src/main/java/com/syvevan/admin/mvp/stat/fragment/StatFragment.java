package com.syvevan.admin.mvp.stat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import b.d.a.a.i.j;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.h;
import com.github.mikephil.charting.components.i;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.b_2;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.data.m;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Stat;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.feature.stat.StatComponent;
import com.syvevan.admin.feature.stat.StatView;
import com.syvevan.admin.feature.stat.StatViewModule;
import com.syvevan.admin.feature.stat.presenter.StatPresenter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows lock, key, user and unlock totals, plus per-day charts: a bar chart for active users and
 * line charts for the other three measures.
 */
public class StatFragment extends BaseFragment implements StatView, b.d.a.a.g.d_2, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.chart_group)
    RadioGroup mChartGroup;
    @BindView(R.id.unlock_count)
    TextView mUnlockCount;
    @BindView(R.id.user_count)
    TextView mUserCount;
    @BindView(R.id.lock_count)
    TextView mLockCount;
    @BindView(R.id.key_count)
    TextView mKeyCount;

    private ArrayList<Stat> stats;

    StatPresenter presenter;

    public static StatFragment newInstance() {
        Bundle args = new Bundle();
        StatFragment fragment = new StatFragment();
        fragment.M3(args);
        return fragment;
    }

    @Override
    public void onStatsLoaded(Stat stat, ArrayList<Stat> stats) {
        progressDialog.dismiss();
        mLockCount.setText(String.valueOf(stat.getLockCount()));
        mKeyCount.setText(String.valueOf(stat.getKeyCount()));
        mUserCount.setText(String.valueOf(stat.getUserCount()));
        mUnlockCount.setText(String.valueOf(stat.getUnlockCount()));
        this.stats = stats;
        drawBarChart(1);
    }

    @Override
    public void onStatsLoadFailed() {
        progressDialog.dismiss();
        ToastUtils.showShort("统计数据加载失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stat;
    }

    @Override
    protected void initViews() {
        // The default choice is checked before the listener is attached, so no chart draw runs
        // before the data arrives.
        mChartGroup.check(R.id.user_rb);
        mChartGroup.setOnCheckedChangeListener(this);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(Color.parseColor("#1cd166"));
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setNoDataTextColor(Color.parseColor("#1cd166"));
    }

    @Override
    protected void initListeners() {
        // The dialog is closed by onStatsLoaded or onStatsLoadFailed.
        progressDialog.setMessage("正在加载统计数据...");
        progressDialog.show();
        presenter.loadStats();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        StatComponent.builder()
                .statViewModule(new StatViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.user_rb:
                mBarChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                drawBarChart(1);
                break;
            case R.id.unlock_rb:
                mBarChart.setVisibility(View.GONE);
                mLineChart.setVisibility(View.VISIBLE);
                drawLineChart(2);
                break;
            case R.id.key_rb:
                mBarChart.setVisibility(View.GONE);
                mLineChart.setVisibility(View.VISIBLE);
                drawLineChart(3);
                break;
            case R.id.lock_rb:
                mBarChart.setVisibility(View.GONE);
                mLineChart.setVisibility(View.VISIBLE);
                drawLineChart(4);
                break;
        }
    }

    // type: 1 active users, 2 unlock count, 3 active keys, 4 lock count
    private void drawLineChart(int type) {
        // Does nothing until the stats have loaded.
        if (stats == null || stats.isEmpty()) {
            return;
        }
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.getDescription().g(false);
        mLineChart.setScaleEnabled(false);//设置图形是否可以缩放
        //获取X轴
        h xAxis = mLineChart.getXAxis();
        //设置X轴的位置
        xAxis.P(h.a_2.BOTTOM);
        xAxis.F(false);
        xAxis.h(Color.parseColor("#a5a5a5"));
        xAxis.G(1);

        xAxis.D(0);

        xAxis.L(new b.d.a.a.c.d_2() {
            @Override
            public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
                // Labels outside the data range come back empty. A label shows the day string from
                // index 8 on plus "日", which assumes the day string is at least 8 characters long.
                if (value < 0 || value >= stats.size()) {
                    return "";
                }
                return stats.get((int) value).getDay().substring(8) + "日";
            }
        });
        //获取左侧Y轴
        i axisLeft = mLineChart.getAxisLeft();
        axisLeft.E(false);
        axisLeft.F(true);
        axisLeft.I(4, true);
        axisLeft.h(Color.parseColor("#a5a5a5"));
        axisLeft.D(0);
        axisLeft.j(10f, 10f, 0f);
        axisLeft.L(new b.d.a.a.c.d_2() {
            @Override
            public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
                // Values below 10,000 get thousands separators. Larger ones show in units of 万,
                // one decimal place, rounded half-up: 12,345 shows as 1.2万, 15,000 as 1.5万.
                if (value < 10000) {
                    return new DecimalFormat("###,###").format(value);
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("#.#万");
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    return decimalFormat.format(value / 10000F);
                }
            }
        });

        // disable the right axis
        mLineChart.getAxisRight().g(false);

        mLineChart.getLegend().g(true);

        //用于存放数据的Entry
        List<Entry> entries = new ArrayList<>();
        ValueMarkerView mv = new ValueMarkerView(activity);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        // The loop stops before the last element, so the final row of stats is never drawn, though
        // the x range still counts it.
        for (int i = 0; i < stats.size() - 1; i++) {
            switch (type) {
                case 1:
                    entries.add(new Entry(i, stats.get(i).getUserCount()));
                    break;
                case 2:
                    entries.add(new Entry(i, stats.get(i).getUnlockCount()));
                    break;
                case 3:
                    entries.add(new Entry(i, stats.get(i).getKeyCount()));
                    break;
                case 4:
                    entries.add(new Entry(i, stats.get(i).getLockCount()));
                    break;
                default:
                    entries.add(new Entry(i, stats.get(i).getUserCount()));
                    break;
            }
        }

        m dataSet;
        switch (type) {
            case 1:
                dataSet = new m(entries, "活跃用户/人");
                break;
            case 2:
                dataSet = new m(entries, "开锁次数/次");
                break;
            case 3:
                dataSet = new m(entries, "活跃钥匙/把");
                break;
            case 4:
                dataSet = new m(entries, "锁数量/把");
                break;
            default:
                dataSet = new m(entries, "活跃用户/人");
                break;
        }
        dataSet.b1(2f);
        dataSet.P0(Color.parseColor("#1cd166"));
        dataSet.Q0(false);
        dataSet.f1(false);
        dataSet.e1(3);
        dataSet.d1(Color.parseColor("#1cd166"));
        dataSet.Z0(Color.parseColor("#1cd166"));
        dataSet.a1(10f, 10f, 0f);

        l lineData = new l(dataSet);

        mLineChart.setData(lineData);

        //显示n条记录
        mLineChart.setVisibleXRangeMaximum(5f);
        mLineChart.w(14f, 0f, 14f, 0f);
        mLineChart.Q(stats.size());
        mLineChart.h(1000, b.d.a.a.a.b_2.c_2.EaseInCubic);
    }

    // type: 1 active users, 2 unlock count, 3 active keys, 4 lock count
    private void drawBarChart(int type) {
        if (stats == null || stats.isEmpty()) {
            return;
        }
        mBarChart.setOnChartValueSelectedListener(this);
        mBarChart.getDescription().g(false);
        mBarChart.setScaleEnabled(false);//设置图形是否可以缩放
        //获取X轴
        h xAxis = mBarChart.getXAxis();
        //设置X轴的位置
        xAxis.P(h.a_2.BOTTOM);
        xAxis.F(false);
        xAxis.h(Color.parseColor("#a5a5a5"));
        xAxis.G(1);

        xAxis.L(new b.d.a.a.c.d_2() {
            @Override
            public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
                // Unlike the line chart, there is no range check here, so an x value outside stats
                // would throw.
                return stats.get((int) value).getDay().substring(8) + "日";
            }
        });
        //获取左侧Y轴
        i axisLeft = mBarChart.getAxisLeft();
        axisLeft.E(false);
        axisLeft.F(true);
        axisLeft.D(0);
        axisLeft.I(4, true);
        axisLeft.h(Color.parseColor("#a5a5a5"));
        axisLeft.j(10f, 10f, 0f);
        axisLeft.L(new b.d.a.a.c.d_2() {
            @Override
            public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
                if (value < 10000) {
                    return new DecimalFormat("###,###").format(value);
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("#.#万");
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    return decimalFormat.format(value / 10000F);
                }
            }
        });

        // disable the right axis
        mBarChart.getAxisRight().g(false);

        mBarChart.getLegend().g(true);

        //用于存放数据的Entry
        List<BarEntry> entries = new ArrayList<>();
        ValueMarkerView mv = new ValueMarkerView(activity);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        // As in the line chart, the last row of stats is skipped.
        for (int i = 0; i < stats.size() - 1; i++) {
            switch (type) {
                case 1:
                    entries.add(new BarEntry(i, stats.get(i).getUserCount()));
                    break;
                case 2:
                    entries.add(new BarEntry(i, stats.get(i).getUnlockCount()));
                    break;
                case 3:
                    entries.add(new BarEntry(i, stats.get(i).getKeyCount()));
                    break;
                case 4:
                    entries.add(new BarEntry(i, stats.get(i).getLockCount()));
                    break;
                default:
                    entries.add(new BarEntry(i, stats.get(i).getUserCount()));
                    break;
            }
        }

        b_2 dataSet;
        switch (type) {
            case 1:
                dataSet = new b_2(entries, "活跃用户/人");
                break;
            case 2:
                dataSet = new b_2(entries, "开锁次数/次");
                break;
            case 3:
                dataSet = new b_2(entries, "活跃钥匙/把");
                break;
            case 4:
                dataSet = new b_2(entries, "锁数量/把");
                break;
            default:
                dataSet = new b_2(entries, "活跃用户/人");
                break;
        }
        dataSet.P0(Color.parseColor("#1cd166"));
        dataSet.Q0(true);
        dataSet.R0(false);
        dataSet.S0(12f);
        dataSet.B(new b.d.a.a.c.f_2() {
            @Override
            public String a(float value, Entry entry, int dataSetIndex,
                            j viewPortHandler) {
                // Value labels on bars are rounded to whole numbers, e.g. 3.6 shows as 4.
                int intValue = Math.round(value);
                String result = String.valueOf(intValue);
                return result;
            }
        });

        com.github.mikephil.charting.data.a_2 barData = new com.github.mikephil.charting.data.a_2(dataSet);

        // The bar width is 0.35 of each x step, leaving gaps between days.
        barData.u(0.35f);
        mBarChart.setFitBars(true);
        mBarChart.setData(barData);

        //显示n条记录
        mBarChart.setVisibleXRangeMaximum(6f);
        mBarChart.w(14f, 0f, 14f, 0f);
        mBarChart.Q(stats.size());
        mBarChart.g(1000);
    }

    @Override
    public void Z(Entry e, b.d.a.a.d.d_2 highlight) {

    }

    @Override
    public void k0() {

    }

    /**
     * Pop-up marker that shows the selected entry's value, centered above the touched point.
     */
    class ValueMarkerView extends MarkerView {
        private TextView valueText;
        private DecimalFormat decimalFormat;

        public ValueMarkerView(Context context) {
            super(context, R.layout.markerview_stat);
            valueText = findViewById(R.id.value);
        }


        @Override
        public void a(Entry e, b.d.a.a.d.d_2 highlight) {
            // A new default-locale format is built on every refresh, so values get grouping
            // separators.
            decimalFormat = new DecimalFormat();
            valueText.setText(decimalFormat.format(e.c()));
            super.a(e, highlight);
        }

        @Override
        public b.d.a.a.i.e_2 getOffset() {
            // Moves the marker left by half its width and up by its full height, so it sits
            // centered above the point.
            return new b.d.a.a.i.e_2(-(getWidth() / 2), -getHeight());
        }
    }
}
