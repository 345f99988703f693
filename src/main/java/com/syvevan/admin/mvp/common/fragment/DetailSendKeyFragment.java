/*
 * Lets a user issue a key for one lock to a phone number. The screen collects a phone, a key name,
 * a role (not for dorm locks) and a validity window, checks them in validateInput, and hands a
 * SendKey to KeySendPresenter. The window lives in beginCalendar and endCalendar, which are
 * changed in place by the radio presets, by the shared time picker (pickType says which one) and
 * by the one-year default set in initViews. The role arrives as a Role event on EventBus, and the
 * phone can be filled from a contact picked once READ_CONTACTS is granted. The presenter answers
 * through onSendSuccess or onSendFailure, which close the progress dialog that sendKey opened.
 */
package com.syvevan.admin.mvp.common.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.bean.Role;
import com.syvevan.admin.bean.SendKey;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.apartment.mvp.component.DaggerFragmentComponent;
import com.syvevan.admin.apartment.mvp.component.KeyDetailView;
import com.syvevan.admin.apartment.mvp.component.PresenterModule;
import com.syvevan.admin.mvp.key.send.KeySendPresenter;
import com.syvevan.admin.mvp.key.activity.RoleActivity;
import com.syvevan.admin.widget.MultiRadioGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Processed by PermissionsDispatcher, whose DetailSendKeyFragmentPermissionsDispatcher runs
 * pickContact behind a READ_CONTACTS check and routes to the rationale and denial handlers below.
 */
@RuntimePermissions
public class DetailSendKeyFragment extends BaseFragment implements KeyDetailView, OnTimeSelectListener {

    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.et_key_name)
    EditText mKeyName;
    @BindView(R.id.radio_group)
    MultiRadioGroup mRadioGroup;
    @BindView(R.id.tv_role_name)
    TextView mKeyRole;
    @BindView(R.id.ll_role)
    LinearLayout mRoleLayout;
    @BindView(R.id.view_role_line)
    View mRoleLine;
    @BindView(R.id.ll_pick_time)
    View llPickTime;
    @BindView(R.id.tv_begin_valid)
    TextView mTvBeginValid;
    @BindView(R.id.tv_end_valid)
    TextView mTvEndValid;

    /**
     * One picker serves both fields; the calendars, not the TextViews, hold the values that are
     * validated and sent.
     */
    private TimePickerView pickerView;
    private Calendar beginCalendar, endCalendar;


    /**
     * Filled by the Dagger component in initPresenter and used only by sendKey.
     */
    @Inject
    KeySendPresenter presenter;

    private int pickType; // 1 代表开始时间，2 代表结束时间

    /**
     * Read from the arguments; it decides isDorm and is passed unchanged to presenter.sendKeys.
     */
    private String codename;

    private Lock lock;
    /**
     * Stays null until getRoleEvent runs, which is why validateInput checks it for non-dorm locks.
     */
    private String roleId;
    private boolean isDorm;

    /**
     * Checks run in a fixed order and stop at the first failure, so one press shows at most one
     * toast. The period check needs the end strictly after both now and the begin: with begin and
     * end both picked as 10:00 on the same day, the second comparison rejects it, and an end that
     * has passed while the screen sat open is rejected by the first.
     */
    private boolean validateInput() {
        String phone = mPhone.getText().toString();
        String name = mKeyName.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        }

        // The empty check comes first so an empty field gets its own message rather than the
        // format one.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("手机号格式有误");
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("钥匙名称不能为空");
            return false;
        }

        // A dorm key carries no role, so only non-dorm locks need a Role event to have arrived.
        if (TextUtils.isEmpty(roleId) && !isDorm) {
            ToastUtils.showShort("钥匙身份不能为空");
            return false;
        }

        if (endCalendar.getTimeInMillis() <= System.currentTimeMillis() || endCalendar.getTimeInMillis() <= beginCalendar.getTimeInMillis()) {
            ToastUtils.showShort("钥匙期限设置错误");
            return false;
        }

        return true;
    }

    /**
     * The values go into the arguments Bundle rather than fields so initData can read them again
     * when the system recreates the fragment; Lock must be Parcelable for this.
     */
    public static DetailSendKeyFragment newInstance(String codename, Lock lock) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("lock", lock);
        DetailSendKeyFragment fragment = new DetailSendKeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the picker on the value being edited; pickType 1 edits the begin and any other value
     * edits the end.
     */
    private void showTimePicker() {
        if (pickType == 1) {
            pickerView.setDate(beginCalendar);
        } else {
            pickerView.setDate(endCalendar);
        }

        pickerView.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard matters because EventBus throws when the same subscriber registers twice.
        // Registration spans onCreate to onDestroy, so a Role posted while another activity covers
        // this screen still arrives.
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

    /**
     * Picker callback for whichever field pickType named; it accepts any date, since ordering is
     * only checked in validateInput at send time.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (pickType == 1) {
            beginCalendar.setTime(date);
            mTvBeginValid.setText(format.format(date));
        } else {
            endCalendar.setTime(date);
            mTvEndValid.setText(format.format(date));
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher run pickContact on grant or showContactsPermissionDenied
        // on denial.
        DetailSendKeyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Both calendars start at the current time. initViews moves the end forward, and validateInput and
     * sendKey read these fields, so they must be set before either runs.
     */
    @Override
    protected void initData() {
        codename = getArguments().getString("codename");
        lock = getArguments().getParcelable("lock");

        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        // Only the exact string "dorm" marks a dorm lock; every other codename takes the role
        // path.
        switch (codename) {
            case "dorm":
                isDorm = true;
                break;
            default:
                isDorm = false;
                break;
        }


    }

    @Override
    public void onSendFailure() {
        // Only the dialog is closed; the inputs are left as they were so the user can send again.
        progressDialog.dismiss();
    }

    @Override
    protected void initViews() {
        // The key name starts as the lock's name and can be edited.
        mKeyName.setText(lock.getName());

        if (isDorm) {
            mRoleLayout.setVisibility(View.GONE);
            mRoleLine.setVisibility(View.GONE);
        }

        // Each change resets the begin to now and hides the custom time row; only select_custom
        // shows it again. Each preset measures its end from a fresh now, so picking one week at
        // 10:00 gives an end seven days later at 10:00. An id that matches no case moves the begin
        // but leaves the end where it was.
        mRadioGroup.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
                beginCalendar.setTime(new Date());
                llPickTime.setVisibility(View.GONE);

                switch (checkedId) {
                    // Custom starts from a one-year window and writes both labels, since the
                    // labels are otherwise only updated by onTimeSelect.
                    case R.id.select_custom:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 1);
                        llPickTime.setVisibility(View.VISIBLE);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        mTvBeginValid.setText(format.format(beginCalendar.getTime()));
                        mTvEndValid.setText(format.format(endCalendar.getTime()));
                        break;
                    case R.id.select_one_day:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.DAY_OF_YEAR, 1);
                        break;
                    case R.id.select_one_week:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                        break;
                    case R.id.select_one_month:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.MONTH, 1);
                        break;
                    case R.id.select_one_year:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 1);
                        break;
                    case R.id.select_two_year:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 2);
                        break;
                    case R.id.select_three_year:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 3);
                        break;
                    case R.id.select_four_year:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 4);
                        break;
                }
            }
        });
        // The listener is not told about this preset, so the end is moved a year ahead by hand.
        // The begin keeps the time it was given in initData.
        mRadioGroup.setCheckWithoutNotif(R.id.select_one_year);
        endCalendar.add(Calendar.YEAR, 1);

        // setType shows year, month, day, hour and minute but no seconds, matching the labels'
        // format; passing this makes the fragment receive onTimeSelect.
        pickerView = new TimePickerBuilder(
                activity, this)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间")
                .setContentTextSize(16)
                .setTitleSize(18)
                .isCyclic(true)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.material_grey900))
                .build();
    }

    @Override
    protected void initPresenter() {
        // PresenterModule gets this fragment as its view, and the app-wide component supplies the
        // other dependencies before presenter is injected.
        DaggerFragmentComponent.builder()
                .module(new PresenterModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectDetailSendKey(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_send_key;
    }

    /**
     * Delivered on the main thread because it writes to mKeyRole; each later Role event overwrites
     * roleId and the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoleEvent(Role role) {
        roleId = role.getId();
        String name = role.getName();
        mKeyRole.setText(name);
    }


    /**
     * Reached only through the dispatcher's permission check; request code 0 is the only one
     * onActivityResult accepts.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void pickContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickContactIntent, 0);
    }

    /**
     * Fills the phone field from the contact picked with request code 0, as SendKeyByPhoneFragment
     * does; a contact with several numbers gives the last one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes, a cancelled pick, or an empty result.
        if (requestCode != 0 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        try (Cursor contact = resolver.query(data.getData(), null, null, null, null)) {
            if (contact == null || !contact.moveToFirst()) {
                return;
            }
            // The picked URI leads only to the contact row; its _ID is then used to query the
            // phone table for that contact's numbers.
            String contactId = contact.getString(contact.getColumnIndex(ContactsContract.Contacts._ID));
            try (Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                while (phone != null && phone.moveToNext()) {
                    // Spaces are removed, so "123 456" becomes "123456", and the cursor is moved
                    // to the end of the text.
                    String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").trim();
                    mPhone.setText(number);
                    mPhone.setSelection(number.length());
                }
            }
        }
    }

    /**
     * Goes through the same permission-checked path as openContacts.
     */
    void requestContactsPermission() {
        DetailSendKeyFragmentPermissionsDispatcher.pickContactWithPermissionCheck(this);
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showContactsRationale(PermissionRequest request) {
        // The dialog cannot be dismissed and has a single button, so once shown it always leads to
        // request.proceed and the system prompt.
        new AlertDialog.Builder(activity)
                .setTitle("访问通讯录")
                .setMessage("请允许智锁助手访问您的通讯录，\n以便您进行用户管理和查看开锁记录。")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> request.proceed()).show();
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void showContactsPermissionDenied() {
        // Only a toast is shown; the phone can still be typed in by hand.
        ToastUtils.showShort("请前往设置界面允许智锁助手访问您的通讯录");
    }

    @OnClick(R.id.btn_open_contacts)
    public void openContacts() {
        DetailSendKeyFragmentPermissionsDispatcher.pickContactWithPermissionCheck(this);
    }

    @OnClick(R.id.tv_begin_valid)
    public void pickBeginValid() {
        pickType = 1;
        showTimePicker();
    }

    @OnClick(R.id.tv_end_valid)
    public void pickEndValid() {
        pickType = 2;
        showTimePicker();
    }

    /**
     * startActivity returns no result here, so roleId changes only through getRoleEvent.
     */
    @OnClick(R.id.tv_role_name)
    public void selectRole() {
        Intent intent = new Intent(activity, RoleActivity.class);
        startActivity(intent);
    }

    /**
     * Nothing is built or shown unless validation passes; the progress dialog then stays open
     * until the presenter calls onSendSuccess or onSendFailure.
     */
    @OnClick(R.id.btn_send)
    public void sendKey() {
        if (!validateInput()) return;

        progressDialog.setMessage("发送钥匙中...");
        progressDialog.show();

        SendKey sendKey = new SendKey();
        sendKey.setLockId(lock.getId());
        sendKey.setPhone(mPhone.getText().toString());
        sendKey.setName(mKeyName.getText().toString());
        // For dorm locks the role is left out even if a Role event has set roleId.
        if (!isDorm) {
            sendKey.setRoleId(roleId);
        }
        // The times are sent with seconds, although the labels show only minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sendKey.setValidBegin(format.format(beginCalendar.getTime()));
        sendKey.setValidEnd(format.format(endCalendar.getTime()));

        presenter.sendKeys(codename, sendKey);

    }

    @Override
    public void onSendSuccess() {
        progressDialog.dismiss();
        ToastUtils.showShort("钥匙发送成功");
        // Success closes the whole host activity, not only this fragment.
        activity.finish();
    }
}
