/*
 * Shows lock, key, user and unlock totals plus one chart of per-day Stat rows. initPresenter
 * injects the StatPresenter through StatComponent, initListeners shows a progress dialog and calls
 * loadStats, and the presenter answers through onStatsLoaded or onStatsLoadFailed, both of which
 * dismiss the dialog. The loaded rows are kept in stats and drawn as a bar chart of users. The
 * radio group switches to a line chart of unlocks, keys or locks, and each switch rebuilds the
 * chosen chart from stats. Chart points use the row index as x, which the x-axis formatters map
 * back to a row's day.
 */
package com.syvevan.admin.mvp.stat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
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

public class StatFragment extends BaseFragment implements StatView, OnChartValueSelectedListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.rg_chart_type)
    RadioGroup mChartGroup;
    @BindView(R.id.tv_unlock_count)
    TextView mUnlockCount;
    @BindView(R.id.tv_user_count)
    TextView mUserCount;
    @BindView(R.id.tv_lock_count)
    TextView mLockCount;
    @BindView(R.id.tv_key_count)
    TextView mKeyCount;

    /**
     * Null until onStatsLoaded. Both draw methods return early while it is null or empty, so
     * switching tabs before data arrives draws nothing and the no-data text stays.
     */
    private ArrayList<Stat> stats;

    /**
     * Injected in initPresenter; it must be set before initListeners calls loadStats.
     */
    StatPresenter presenter;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static StatFragment newInstance() {
        Bundle args = new Bundle();
        StatFragment fragment = new StatFragment();
        fragment.setArguments(args);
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
        // Checking user_rb before attaching the listener keeps onCheckedChanged from firing for
        // the initial state, so no chart is drawn until data is loaded.
        mChartGroup.check(R.id.user_rb);
        mChartGroup.setOnCheckedChangeListener(this);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(Color.parseColor("#1cd166"));
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setNoDataTextColor(Color.parseColor("#1cd166"));
    }

    @Override
    protected void initListeners() {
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
        // Only the user tab uses the bar chart; the other three share the line chart, with type
        // numbers as in the comment on drawLineChart. An unknown id changes nothing.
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
        if (stats == null || stats.isEmpty()) {
            return;
        }
        // All settings are re-applied on every call, so repeated tab switches rebuild the same
        // chart with the chosen metric.
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setScaleEnabled(false);//设置图形是否可以缩放
        //获取X轴
        XAxis xAxis = mLineChart.getXAxis();
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#a5a5a5"));
        xAxis.setGranularity(1);

        // Starting the axis at 0 keeps the first point, at x = 0, on its edge.
        xAxis.setAxisMinimum(0);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Requests for labels outside the rows, such as x = -1 or x = stats.size(), get an
                // empty label instead of an index error.
                if (value < 0 || value >= stats.size()) {
                    return "";
                }
                // Takes the characters from index 8 on and appends 日; for a ten-character
                // year-month-day string with two-digit parts, this is the day of the month.
                return stats.get((int) value).getDay().substring(8) + "日";
            }
        });
        //获取左侧Y轴
        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        // Forces exactly four evenly spaced labels, from the 0 minimum set below up to the top of
        // the data range.
        axisLeft.setLabelCount(4, true);
        axisLeft.setTextColor(Color.parseColor("#a5a5a5"));
        axisLeft.setAxisMinimum(0);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Below 10000, values are printed with thousands grouping, so 9876 becomes 9,876.
                // From 10000 up they are divided by 10000 and shown with at most one decimal and
                // 万, so 12345 gives 1.2万 and 20000 gives 2万.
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
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getLegend().setEnabled(true);

        //用于存放数据的Entry
        List<Entry> entries = new ArrayList<>();
        // A new marker is made on each draw and bound to this chart so it can position itself over
        // a highlighted point.
        ValueMarkerView mv = new ValueMarkerView(activity);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        // One entry is drawn for each row of stats, the last row included.
        for (int i = 0; i < stats.size(); i++) {
            // The loop sets x to the row index i, the same index the x-axis formatter reads back.
            // type picks which count becomes y, and unknown types fall back to users.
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

        // The legend label names the metric and unit for the chosen type, with the same fallback
        // to users.
        LineDataSet dataSet;
        switch (type) {
            case 1:
                dataSet = new LineDataSet(entries, "活跃用户/人");
                break;
            case 2:
                dataSet = new LineDataSet(entries, "开锁次数/次");
                break;
            case 3:
                dataSet = new LineDataSet(entries, "活跃钥匙/把");
                break;
            case 4:
                dataSet = new LineDataSet(entries, "锁数量/把");
                break;
            default:
                dataSet = new LineDataSet(entries, "活跃用户/人");
                break;
        }
        dataSet.setLineWidth(2f);
        dataSet.setColor(Color.parseColor("#1cd166"));
        // Values are not printed on the line; the marker shows the value of a selected point.
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleRadius(3);
        dataSet.setCircleColor(Color.parseColor("#1cd166"));
        dataSet.setHighLightColor(Color.parseColor("#1cd166"));
        dataSet.enableDashedHighlightLine(10f, 10f, 0f);

        LineData lineData = new LineData(dataSet);

        mLineChart.setData(lineData);

        //显示n条记录
        mLineChart.setVisibleXRangeMaximum(5f);
        // The side offsets of 14 leave room so that end points and labels are not drawn flush
        // against the chart edges.
        mLineChart.setExtraOffsets(14f, 0f, 14f, 0f);
        // With the visible range capped at five x units, moving to x = stats.size() scrolls to the
        // right end. Of 12 rows, for example, about the last five show first and the rest are
        // reached by scrolling left.
        mLineChart.moveViewToX(stats.size());
        // Animates the line drawing from left to right over 1000 ms.
        mLineChart.animateX(1000, Easing.EasingOption.EaseInCubic);
    }

    // type: 1 active users, 2 unlock count, 3 active keys, 4 lock count
    private void drawBarChart(int type) {
        if (stats == null || stats.isEmpty()) {
            return;
        }
        mBarChart.setOnChartValueSelectedListener(this);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setScaleEnabled(false);//设置图形是否可以缩放
        //获取X轴
        XAxis xAxis = mBarChart.getXAxis();
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#a5a5a5"));
        xAxis.setGranularity(1);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same day label as in the line chart: the characters from index 8 of the row's
                // day, plus 日.
                return stats.get((int) value).getDay().substring(8) + "日";
            }
        });
        //获取左侧Y轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setAxisMinimum(0);
        axisLeft.setLabelCount(4, true);
        axisLeft.setTextColor(Color.parseColor("#a5a5a5"));
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        // Same rules as the line chart's left axis: grouped numbers below 10000, tens of thousands
        // with 万 from there up.
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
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
        mBarChart.getAxisRight().setEnabled(false);

        mBarChart.getLegend().setEnabled(true);

        //用于存放数据的Entry
        List<BarEntry> entries = new ArrayList<>();
        ValueMarkerView mv = new ValueMarkerView(activity);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        // As in the line chart, every row of stats is drawn.
        for (int i = 0; i < stats.size(); i++) {
            // Bar x is the row index, as in the line chart, so labels and bars line up.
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

        BarDataSet dataSet;
        switch (type) {
            case 1:
                dataSet = new BarDataSet(entries, "活跃用户/人");
                break;
            case 2:
                dataSet = new BarDataSet(entries, "开锁次数/次");
                break;
            case 3:
                dataSet = new BarDataSet(entries, "活跃钥匙/把");
                break;
            case 4:
                dataSet = new BarDataSet(entries, "锁数量/把");
                break;
            default:
                dataSet = new BarDataSet(entries, "活跃用户/人");
                break;
        }
        dataSet.setColor(Color.parseColor("#1cd166"));
        dataSet.setDrawValues(true);
        dataSet.setHighlightEnabled(false);
        dataSet.setValueTextSize(12f);
        // Counts are shown as whole numbers: Math.round turns 3.6 into 4 and 2.0 into 2, with no
        // trailing .0.
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                            ViewPortHandler viewPortHandler) {
                return String.valueOf(Math.round(value));
            }
        });

        BarData barData = new BarData(dataSet);

        // Each bar takes 0.35 of the one-unit gap between x values. setFitBars pads both ends of
        // the axis so that the first and last bars are not cut off.
        barData.setBarWidth(0.35f);
        mBarChart.setFitBars(true);
        mBarChart.setData(barData);

        //显示n条记录
        mBarChart.setVisibleXRangeMaximum(6f);
        mBarChart.setExtraOffsets(14f, 0f, 14f, 0f);
        // Six x units fit at once, and moving to stats.size() starts the view at the right end, as
        // in the line chart. The bars then grow upward over 1000 ms.
        mBarChart.moveViewToX(stats.size());
        mBarChart.animateY(1000);
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Tooltip drawn over a highlighted point with the markerview_stat layout.
     */
    class ValueMarkerView extends MarkerView {
        private TextView valueText;
        private DecimalFormat decimalFormat;

        public ValueMarkerView(Context context) {
            super(context, R.layout.markerview_stat);
            valueText = findViewById(R.id.value);
        }


        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // A default DecimalFormat follows the locale's pattern, so 1234.5 shows as 1,234.5 in
            // an English locale.
            decimalFormat = new DecimalFormat();
            valueText.setText(decimalFormat.format(e.getY()));
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Centres the marker horizontally over the point and places it fully above it: an 80
            // by 40 view is shifted by (-40, -40). Integer division drops the half pixel for odd
            // widths.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }
}
