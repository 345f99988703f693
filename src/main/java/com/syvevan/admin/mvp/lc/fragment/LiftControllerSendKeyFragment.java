/*
 * Lets an operator grant a phone number a lift key made of a role, one or more online lifts, a set
 * of floors and a validity window, sent together through LiftAuthPresenter.authorizeUser.
 * initListeners asks the presenter for floors and online lifts, which come back through showFloors
 * and showLifts. The role arrives as a Role event on EventBus after selectRole opens RoleActivity.
 * Floor choices are mirrored in the 64-char floorBits array, validity in the beginTime and endTime
 * calendars, and lift choices in matching id and name lists. sendKey checks these in turn and
 * calls the presenter only when phone, role, lift and floor are all set.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.bean.Lift;
import com.syvevan.admin.bean.Role;
import com.syvevan.admin.core.KeyboardHideFragment;
import com.syvevan.admin.lift.inject.DaggerLiftControllerComponent;
import com.syvevan.admin.lift.inject.LiftControllerModule;
import com.syvevan.admin.lift.inject.LiftSettingsView;
import com.syvevan.admin.elevator.presenter.LiftAuthPresenter;
import com.syvevan.admin.mvp.key.activity.RoleActivity;
import com.syvevan.admin.mvp.lc.adapter.FloorSelectAdapter;
import com.syvevan.admin.widget.MultiRadioGroup;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiftControllerSendKeyFragment extends KeyboardHideFragment implements LiftSettingsView, OnTimeSelectListener {

    @BindView(R.id.phone)
    EditText mPhone;

    @BindView(R.id.radio_group)
    MultiRadioGroup mRadioGroup;

    @BindView(R.id.key_role)
    TextView mKeyRole;

    @BindView(R.id.role_layout)
    LinearLayout mRoleLayout;

    @BindView(R.id.flexbox_layout)
    FlexboxLayout mFlexboxLayout;

    /**
     * Rebuilds the tag row from scratch on every call from selectedLiftNames, so lifts that were
     * unticked disappear too; it runs when the lift dialog is confirmed or cancelled.
     */
    private void refreshSelectedLiftTags() {
        mFlexboxLayout.removeAllViews();

        for (String o : selectedLiftNames) {
            TextView tag = new TextView(activity);
            tag.setText(o);
            tag.setPadding(0, 0, SizeUtils.dp2px(8f), 0);
            tag.setTextSize(12f);
            tag.setTextColor(ContextCompat.getColor(activity, R.color.lift_tag_text));
            mFlexboxLayout.addView(tag);
        }
    }

    @BindView(R.id.ll_pick_time)
    View llPickTime;

    @BindView(R.id.tv_begin_valid)
    TextView mTvBeginValid;

    @BindView(R.id.tv_end_valid)
    TextView mTvEndValid;

    /**
     * Built once in initViews and shared by both time labels; timeTarget tells onTimeSelect which
     * calendar the chosen date belongs to.
     */
    private TimePickerView timePicker;

    @BindView(R.id.all_select)
    CheckBox mAllSelectView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private FloorSelectAdapter floorAdapter;

    @Inject
    LiftAuthPresenter presenter;

    /**
     * Online lifts from the presenter; stays null until showLifts runs, and showLiftsDialog does
     * nothing while it is null.
     */
    private List<Lift> lifts;

    private AlertDialog liftsDialog;

    /**
     * The dialog listener adds or removes the id and the name of the same lift together, so the
     * two lists stay in step; sendKey sends only the ids, and the names feed the tag row.
     */
    private List<String> selectedLiftIds = new ArrayList<>();
    private List<String> selectedLiftNames = new ArrayList<>();

    /**
     * 0字符代表该楼层没权限 1字符代表该楼层有权限
     */
    private char[] floorBits = new char[64];

    private String groupId;

    @Override
    public void showLifts(List<Lift> lifts) {
        this.lifts = lifts;
    }

    /**
     * The group id travels in the arguments under "ec_group_id" and is read back in initData, so
     * it is kept when the system recreates the fragment.
     */
    public static LiftControllerSendKeyFragment newInstance(String groupId) {
        Bundle args = new Bundle();
        args.putString("ec_group_id", groupId);
        LiftControllerSendKeyFragment fragment = new LiftControllerSendKeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering twice is avoided so that getRoleEvent is not delivered twice. The matching
        // unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private Calendar beginTime;

    private Calendar endTime;

    private String roleId;

    /**
     * 设置时间时，用于区分选的是开始时间还是结束时间
     */
    private int timeTarget;

    /**
     * Seeds the picker with the calendar being edited, so it opens on the current begin or end
     * value rather than on today.
     */
    private void showTimePicker() {
        if (timeTarget == 1) {
            timePicker.setDate(beginTime);
        } else {
            timePicker.setDate(endTime);
        }
        timePicker.show();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (timeTarget == 1) {
            beginTime.setTime(date);
            mTvBeginValid.setText(df.format(date));
        } else {
            endTime.setTime(date);
            mTvEndValid.setText(df.format(date));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lift_controller_send_key;
    }

    @Override
    protected void initData() {
        // Without arguments groupId stays null and is passed to the presenter as it is.
        if (getArguments() != null) {
            groupId = getArguments().getString("ec_group_id");
        }
        // Both calendars start at the current time; initViews then moves endTime one year ahead
        // for the default option.
        beginTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        // Every floor starts without access. The array's default chars are not digits, and sendKey
        // parses the array as base-2 text, so each slot must hold the char '0' before any parsing.
        for (int i = 0; i < floorBits.length; i++) {
            floorBits[i] = '0';
        }
    }

    @Override
    protected void initViews() {
        mRadioGroup.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
                beginTime.setTime(new Date());
                llPickTime.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.radio_option_one_day:
                        endTime.setTime(new Date());
                        endTime.add(Calendar.DAY_OF_YEAR, 1);
                        break;
                    case R.id.radio_option_one_week:
                        endTime.setTime(new Date());
                        endTime.add(Calendar.WEEK_OF_MONTH, 1);
                        break;
                    case R.id.radio_option_one_month:
                        endTime.setTime(new Date());
                        endTime.add(Calendar.MONTH, 1);
                        break;
                    case R.id.radio_option_two_year:
                        endTime.setTime(new Date());
                        endTime.add(Calendar.YEAR, 2);
                        break;
                    case R.id.radio_option_one_year:
                        endTime.setTime(new Date());
                        endTime.add(Calendar.YEAR, 1);
                        break;
                    case R.id.radio_option_three_year:
                        endTime.setTime(new Date());
                        endTime.add(Calendar.YEAR, 3);
                        break;
                    case R.id.radio_option_four_year:
                        endTime.setTime(new Date());
                        endTime.add(Calendar.YEAR, 4);
                        break;
                    case R.id.radio_option_customer:
                        endTime.setTime(new Date());
                        endTime.add(Calendar.YEAR, 1);
                        llPickTime.setVisibility(View.VISIBLE);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        mTvBeginValid.setText(df.format(beginTime.getTime()));
                        mTvEndValid.setText(df.format(endTime.getTime()));
                        break;
                    default:
                        break;
                }
            }
        });

        // Selects one year as the default. The next line sets the one-year end directly, as the
        // listener would for this option; beginTime keeps the time from initData.
        mRadioGroup.setCheckWithoutNotif(R.id.radio_option_one_year);
        endTime.add(Calendar.YEAR, 1);

        // The type flags show year, month, day, hour and minute but no seconds, and isCyclic makes
        // each wheel wrap around. setCancelColor(-1) is Color.WHITE written as an int, which
        // matches the other text colors.
        timePicker = new TimePickerBuilder(activity, this).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间").setContentTextSize(16)
                .setTitleSize(18)
                .isCyclic(true)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(-1).setTitleBgColor(ContextCompat.getColor(activity, R.color.colorPrimary)).build();

        // Starts with no data; showFloors fills it once the presenter returns floors.
        floorAdapter = new FloorSelectAdapter(null);
        floorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped floor and mirrors it into floorBits counting from the end, so
                // position 0 writes the last char and position 2 the third from last. Selecting
                // ticks the all-select box only when no '0' is left among all 64 chars, and
                // unselecting always clears the box.
                if (view.getId() == R.id.cb_floor && view instanceof CheckBox) {
                    floorAdapter.getItem(position).setSelected(!floorAdapter.getItem(position).isSelected());
                    if (floorAdapter.getItem(position).isSelected()) {
                        floorBits[floorBits.length - 1 - position] = '1';
                        boolean allSelected = true;
                        for (char c : floorBits) {
                            if (c == '0') {
                                allSelected = false;
                                break;
                            }
                        }
                        mAllSelectView.setChecked(allSelected);
                    } else {
                        floorBits[floorBits.length - 1 - position] = '0';
                        mAllSelectView.setChecked(false);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(floorAdapter);
    }

    @Override
    protected void initListeners() {
        // Both requests use the group id from the arguments, and their results come back through
        // showFloors and showLifts.
        presenter.loadFloors(groupId);
        presenter.loadOnlineLifts(groupId);
    }

    @Override
    protected void initPresenter() {
        // Injects presenter through Dagger with this fragment as its view; presenter stays null
        // until this runs, and initListeners depends on it.
        DaggerLiftControllerComponent.builder()
                .setLiftControllerModule(new LiftControllerModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectControllerSendKey(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
        activity.finish();
    }

    /**
     * Delivered on the main thread because it updates the role label; the roleId stored here is
     * what sendKey checks and sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoleEvent(Role role) {
        roleId = role.getId();
        String roleName = role.getName();
        mKeyRole.setText(roleName);
    }

    @Override
    public void showFloors(List<Floor> floors) {
        // If floors arrive before initViews has created the adapter, they are dropped.
        if (floorAdapter != null) {
            floorAdapter.setNewData(floors);
        }
    }

    @OnClick(R.id.tv_begin_valid)
    public void pickBeginValid() {
        timeTarget = 1;
        showTimePicker();
    }

    @OnClick(R.id.tv_end_valid)
    public void pickEndValid() {
        timeTarget = 2;
        showTimePicker();
    }

    @OnClick(R.id.all_select)
    public void selectAll() {
        // A CheckBox toggles itself before its click handler runs, so isChecked is already the new
        // state. All 64 bits are filled, not only the listed floors, and the list is redrawn so
        // every floor checkbox matches.
        if (mAllSelectView.isChecked()) {
            Arrays.fill(floorBits, '1');
            for (Floor f : floorAdapter.getData()) {
                f.setSelected(true);
            }
            floorAdapter.notifyDataSetChanged();
        } else {
            Arrays.fill(floorBits, '0');
            for (Floor f : floorAdapter.getData()) {
                f.setSelected(false);
            }
            floorAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.key_role)
    public void selectRole() {
        // Started without a request code, so no result comes back here; roleId is set only by
        // getRoleEvent.
        Intent intent = new Intent(activity, RoleActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sendKey)
    public void sendKey() {
        // The checks run in order phone, role, lifts, floors, and the first missing item shows a
        // toast and stops the send.
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            ToastUtils.showShort("请输入接收人的手机号");
            return;
        }
        if (TextUtils.isEmpty(roleId)) {
            ToastUtils.showShort("请选择钥匙身份");
            return;
        }
        if (selectedLiftIds.size() <= 0) {
            ToastUtils.showShort("请选择电梯");
            return;
        }
        boolean hasSelected = false;
        for (int i = 0; i < floorBits.length; i++) {
            if (floorBits[i] == '1') {
                hasSelected = true;
                break;
            }
        }
        if (!hasSelected) {
            ToastUtils.showShort("请选择楼层");
            return;
        }
        // Copies the lift ids into the array form the presenter takes.
        String[] lifts = new String[selectedLiftIds.size()];
        for (int j = 0; j < selectedLiftIds.size(); j++) {
            lifts[j] = selectedLiftIds.get(j);
        }
        // The 64 chars are read as one base-2 number and sent in decimal. Only the first floor in
        // the list selected gives "...0001", sent as "1"; the first and third give "...0101", sent
        // as "5"; all selected gives 18446744073709551615, which is 2^64 − 1 and too big for a
        // long.
        BigInteger big = new BigInteger(new String(floorBits), 2);
        // The window is sent with seconds, although the labels show only minutes.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        presenter.authorizeUser(mPhone.getText().toString(), roleId, lifts, df.format(beginTime.getTime()), df.format(endTime.getTime()), big.toString());
    }

    @OnClick(R.id.ll_select_lifts)
    public void showLiftsDialog() {
        if (lifts == null) {
            return;
        }
        if (liftsDialog == null) {
            // Built from the lifts showLifts delivered. The dialog is built once, so lifts that
            // arrive later are not listed.
            String[] liftNames = new String[lifts.size()];
            boolean[] isLiftsChecked = new boolean[lifts.size()];
            for (int i = 0; i < lifts.size(); i++) {
                liftNames[i] = lifts.get(i).getName();
                isLiftsChecked[i] = false;
            }
            // The dialog keeps its own checked state between showings, and that state matches the
            // id and name lists because each tick or untick updates both. Closing by OK or by
            // cancel redraws the tags.
            liftsDialog = new AlertDialog.Builder(activity)
                    .setTitle("至少选择一个电梯")
                    .setMultiChoiceItems(liftNames, isLiftsChecked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            if (isChecked) {
                                selectedLiftIds.add(lifts.get(which).getId());
                                selectedLiftNames.add(lifts.get(which).getName());
                            } else {
                                selectedLiftIds.remove(lifts.get(which).getId());
                                selectedLiftNames.remove(lifts.get(which).getName());
                            }
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshSelectedLiftTags();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            refreshSelectedLiftTags();
                        }
                    }).create();
        }
        liftsDialog.show();
    }
}
