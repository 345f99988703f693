/*
 * Collects a key name, an optional role, a validity window and a note, checks them, and sends them
 * as a JSON body to QrcodePresenter.loadQrcode. The presenter answers through QrCodeView with
 * either showQrCode or showQrCodeError. The codename and lock arguments are read in initData. The
 * role comes back from RoleActivity as an EventBus Role event while the fragment is registered,
 * between onCreate and onDestroy. One time picker serves both the begin and end fields, and
 * pickType tells onTimeSelect which calendar to update.
 */
package com.syvevan.admin.mvp.common.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.apartment.mvp.component.DaggerFragmentComponent;
import com.syvevan.admin.apartment.mvp.component.PresenterModule;
import com.syvevan.admin.apartment.mvp.component.QrCodeView;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.bean.QrcodeRecord;
import com.syvevan.admin.bean.Role;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.mvp.common.activity.ScanQrcodeActivity;
import com.syvevan.admin.mvp.key.activity.RoleActivity;
import com.syvevan.admin.mvp.key.send.QrcodePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Form for a key for one lock handed out as a QR code: the server makes a QR code record from the
 * key name, role, validity and note, and the record is then shown as a QR code to scan. Dorm locks
 * (codename "dorm") send no role, as in DetailSendKeyFragment.
 */
public class SendKeyQrCodeFragment extends BaseFragment implements QrCodeView, OnTimeSelectListener {

    /**
     * These view fields are filled by SendKeyQrCodeFragment_ViewBinding and nulled again by its
     * unbind.
     */
    @BindView(R.id.et_key_name)
    EditText mKeyName;
    @BindView(R.id.ll_role)
    LinearLayout mRoleLayout;
    @BindView(R.id.tv_role_name)
    TextView mKeyRole;
    @BindView(R.id.tv_begin_valid)
    TextView mTvBeginValid;
    @BindView(R.id.tv_end_valid)
    TextView mTvEndValid;
    @BindView(R.id.et_note)
    EditText mNote;

    /**
     * Package-private so SendKeyQrCodeFragmentInjector, in the same package, can assign it.
     */
    QrcodePresenter presenter;

    private String codename;
    private Lock lock;
    /**
     * Stays null until a Role event arrives. generateQrcode refuses an empty value unless isDorm
     * is set.
     */
    private String roleId;
    private boolean isDorm;

    private TimePickerView pickerView;
    /**
     * Both calendars are changed in place by onTimeSelect and read when the request is built.
     */
    private Calendar beginCalendar, endCalendar;
    /**
     * 1 picks the begin time, any other value the end time.
     */
    private int pickType;

    /**
     * initData reads the arguments back under the same keys.
     */
    public static SendKeyQrCodeFragment newInstance(String codename, Lock lock) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("lock", lock);
        SendKeyQrCodeFragment fragment = new SendKeyQrCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids EventBus throwing when the same subscriber is registered
        // twice.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_key_qrcode;
    }

    @Override
    protected void initPresenter() {
        DaggerFragmentComponent.builder()
                .module(new PresenterModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectSendKeyQrCode(this);
    }

    /**
     * The key is valid from now for one year unless the user picks other times.
     */
    @Override
    protected void initData() {
        codename = getArguments().getString("codename");
        lock = getArguments().getParcelable("lock");
        // equals is called on the constant, so a null codename simply counts as not dorm.
        isDorm = "dorm".equals(codename);
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // The default end is the same day and time one year after opening.
        endCalendar.add(Calendar.YEAR, 1);
    }

    @Override
    protected void initViews() {
        // The key name defaults to the lock's name.
        mKeyName.setText(lock.getName());
        if (isDorm) {
            mRoleLayout.setVisibility(View.GONE);
        }
        // The display format drops seconds; the request format in generateQrcode adds them back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        mTvBeginValid.setText(format.format(beginCalendar.getTime()));
        mTvEndValid.setText(format.format(endCalendar.getTime()));
        pickerView = new TimePickerBuilder(activity, this)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间")
                .setContentTextSize(16)
                .setTitleSize(18)
                .isCyclic(true)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .build();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // pickType is set just before the picker opens, so it reflects whichever field was tapped
        // last.
        if (pickType == 1) {
            beginCalendar.setTime(date);
            mTvBeginValid.setText(format.format(date));
        } else {
            endCalendar.setTime(date);
            mTvEndValid.setText(format.format(date));
        }
    }

    /**
     * MAIN thread mode is needed because the handler writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoleEvent(Role role) {
        roleId = role.getId();
        mKeyRole.setText(role.getName());
    }

    @OnClick(R.id.tv_role_name)
    public void selectRole() {
        // The chosen role returns as the Role event handled above, not as an activity result.
        startActivity(new Intent(activity, RoleActivity.class));
    }

    @OnClick(R.id.tv_begin_valid)
    public void pickBeginValid() {
        pickType = 1;
        // The picker opens on the field's current value.
        pickerView.setDate(beginCalendar);
        pickerView.show();
    }

    @OnClick(R.id.tv_end_valid)
    public void pickEndValid() {
        pickType = 2;
        pickerView.setDate(endCalendar);
        pickerView.show();
    }

    @OnClick(R.id.btn_generate)
    public void generateQrcode() {
        String name = mKeyName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("钥匙名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(roleId) && !isDorm) {
            ToastUtils.showShort("钥匙身份不能为空");
            return;
        }
        // The end must be in the future and strictly after the begin, but the begin may already be
        // past. An end equal to the begin, say both 10:00, is rejected by the <= test.
        if (endCalendar.getTimeInMillis() <= System.currentTimeMillis() || endCalendar.getTimeInMillis() <= beginCalendar.getTimeInMillis()) {
            ToastUtils.showShort("钥匙期限设置错误");
            return;
        }
        // Either showQrCode or showQrCodeError dismisses this dialog.
        progressDialog.setMessage("正在生成二维码...");
        progressDialog.show();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        JsonObject object = new JsonObject();
        object.addProperty("codename", codename);
        object.addProperty("lock_id", lock.getId());
        object.addProperty("key_name", name);
        // Dorm requests carry no role_id key at all rather than an empty one.
        if (!isDorm) {
            object.addProperty("role_id", roleId);
        }
        object.addProperty("key_valid_begin", format.format(beginCalendar.getTime()));
        object.addProperty("key_valid_end", format.format(endCalendar.getTime()));
        // The note is sent untrimmed and may be empty.
        object.addProperty("note", mNote.getText().toString());
        presenter.loadQrcode(object);
    }

    /**
     * The made record is shown as a QR code on its own screen, which replaces this form.
     */
    @Override
    public void showQrCode(QrcodeRecord qrcodeRecord) {
        progressDialog.dismiss();
        Intent intent = new Intent(activity, ScanQrcodeActivity.class);
        intent.putExtra("qrcode_record", qrcodeRecord);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void showQrCodeError() {
        // Only the progress dialog is hidden; the form keeps its values for another try.
        progressDialog.dismiss();
    }
}
