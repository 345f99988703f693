/*
 * Connects a StatFragment's two charts, four counter text views and chart radio group to views
 * found under a root view, and detaches them again. The constructor looks each view up by its
 * numeric id and assigns it to the matching field. unbind nulls the same seven fields, and a
 * second unbind throws.
 */
package com.syvevan.admin.mvp.stat.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class StatFragment_ViewBinding implements Unbinder {
	private StatFragment target;

	public StatFragment_ViewBinding(StatFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if no view has this id or the view is not of the given
		// class; the quoted field name is used in that failure message.
		target.mBarChart = Utils.findRequiredViewAsType(source, 2131230811, "field 'mBarChart'", BarChart.class);
		target.mLineChart = Utils.findRequiredViewAsType(source, 2131231085, "field 'mLineChart'", LineChart.class);
		target.mLockCount = Utils.findRequiredViewAsType(source, 2131231457, "field 'mLockCount'", TextView.class);
		target.mKeyCount = Utils.findRequiredViewAsType(source, 2131231448, "field 'mKeyCount'", TextView.class);
		target.mUserCount = Utils.findRequiredViewAsType(source, 2131231522, "field 'mUserCount'", TextView.class);
		target.mUnlockCount = Utils.findRequiredViewAsType(source, 2131231520, "field 'mUnlockCount'", TextView.class);
		target.mChartGroup = Utils.findRequiredViewAsType(source, 2131231223, "field 'mChartGroup'", RadioGroup.class);
	}

	@Override
	public void unbind() {
		StatFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields are nulled is what makes any later unbind reach the
		// exception above.
		this.target = null;

		target.mBarChart = null;
		target.mLineChart = null;
		target.mLockCount = null;
		target.mKeyCount = null;
		target.mUserCount = null;
		target.mUnlockCount = null;
		target.mChartGroup = null;
	}
}
