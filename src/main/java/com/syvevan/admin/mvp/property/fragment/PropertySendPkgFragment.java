/*
 * Lets the user send a key package to a phone number with a chosen role and validity window
 * through SendKeyPresenter. The phone is typed in or taken from the contacts picker. The role
 * arrives as a Role event on the default EventBus, and tapping the role field opens RoleActivity.
 * The window comes from preset radio options or from a time picker that writes beginCalendar or
 * endCalendar according to pickType. sendKey validates everything with checkInput, shows a
 * progress dialog, and hands a SendKey to the presenter, whose showKeyPkgSent or showSendFailed
 * callback dismisses the dialog.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Role;
import com.syvevan.admin.bean.SendKey;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.di.component.ActionView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.SendKeyPresenter;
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

public class PropertySendPkgFragment extends BaseFragment implements ActionView,
        com.bigkoo.pickerview.listener.OnTimeSelectListener {

    @Inject
    SendKeyPresenter presenter;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.ll_key_name)
    LinearLayout mKeyNameLayout;
    @BindView(R.id.name_line)
    View mNameLine;
    @BindView(R.id.ll_role)
    LinearLayout mRoleLayout;
    @BindView(R.id.tv_key_role)
    TextView mKeyRole;
    @BindView(R.id.rg_key_valid)
    MultiRadioGroup mRadioGroup;
    @BindView(R.id.tv_begin_valid)
    TextView mTvBeginValid;
    @BindView(R.id.ll_pick_time)
    View llPickTime;
    @BindView(R.id.tv_end_valid)
    TextView mTvEndValid;
    /**
     * Validity window: both calendars are created at the current time in initData, moved by the
     * radio options and the picker, and formatted when sending.
     */
    private Calendar beginCalendar;
    private Calendar endCalendar;
    /**
     * 1 means the picker edits the start; any other value means it edits the end.
     */
    private int pickType;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    private String pkgId;
    /**
     * Set only by getRoleEvent and empty until a Role event arrives, which checkInput rejects.
     */
    private String roleId;

    /**
     * Checks in order that the phone is present, that it has a valid shape, that a role is chosen,
     * and that the window is valid; the first failure shows its toast and returns false. The
     * window passes only when the end is later than both now and the start: a start of now with an
     * end one day later passes, while an end picked before the start fails.
     */
    private boolean checkInput() {
        String phone = mPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("手机号格式有误");
            return false;
        }
        if (TextUtils.isEmpty(roleId)) {
            ToastUtils.showShort("钥匙身份不能为空");
            return false;
        }
        if (endCalendar.getTimeInMillis() > System.currentTimeMillis() && endCalendar.getTimeInMillis() > beginCalendar.getTimeInMillis()) {
            return true;
        }
        ToastUtils.showShort("钥匙期限设置错误");
        return false;
    }

    public static PropertySendPkgFragment newInstance(String pkgId) {

        Bundle args = new Bundle();
        args.putString("key_pkg_id", pkgId);
        PropertySendPkgFragment fragment = new PropertySendPkgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the picker at the calendar being edited so it starts from that calendar's current
     * value.
     */
    private void showTimePicker() {
        if (pickType == 1) {
            timePicker.setDate(beginCalendar);
        } else {
            timePicker.setDate(endCalendar);
        }
        timePicker.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_send_pkg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑监听
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The display format stops at minutes, matching the picker, which shows year through
        // minute and no seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (pickType == 1) {
            beginCalendar.setTime(date);
            mTvBeginValid.setText(sdf.format(date));
        } else {
            endCalendar.setTime(date);
            mTvEndValid.setText(sdf.format(date));
        }
    }

    @Override
    protected void initData() {
        pkgId = getArguments().getString("key_pkg_id");
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
    }

    @Override
    protected void initViews() {
        mKeyNameLayout.setVisibility(View.GONE);
        mNameLine.setVisibility(View.GONE);
        mRadioGroup.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
                // Every option restarts the window at now and hides the custom picker row; each
                // case then sets the end from now.
                beginCalendar.setTime(new Date());
                llPickTime.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_date_today:
                        endCalendar.setTime(new Date());
                        // Today means now plus one day, so 10:00 today runs to 10:00 tomorrow.
                        endCalendar.add(Calendar.DAY_OF_YEAR, 1);
                        break;
                    case R.id.rb_date_one_week:
                        endCalendar.setTime(new Date());
                        // Adding one WEEK_OF_MONTH moves the end forward seven days.
                        endCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                        break;
                    case R.id.rb_date_one_month:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.MONTH, 1);
                        break;
                    case R.id.rb_date_one_year:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 1);
                        break;
                    case R.id.rb_date_custom:
                        // Custom starts from a one-year window and shows it in the picker fields,
                        // so the user edits from there.
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 1);
                        llPickTime.setVisibility(View.VISIBLE);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        mTvBeginValid.setText(sdf.format(beginCalendar.getTime()));
                        mTvEndValid.setText(sdf.format(endCalendar.getTime()));
                        break;
                    case R.id.rb_date_two_year:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 2);
                        break;
                    case R.id.rb_date_three_year:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 3);
                        break;
                    case R.id.rb_date_four_year:
                        endCalendar.setTime(new Date());
                        endCalendar.add(Calendar.YEAR, 4);
                        break;
                }
            }
        });
        // One year is preselected, and the end is moved here to now plus one year. endCalendar
        // still holds its creation time from initData, so this gives the same window that option
        // sets.
        mRadioGroup.setCheckWithoutNotif(R.id.rb_date_one_year);
        endCalendar.add(Calendar.YEAR, 1);
        // The type flags enable year, month, day, hour and minute and leave out seconds; a
        // selection comes back through onTimeSelect.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, this)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间").setContentTextSize(16)
                .setTitleSize(18)
                .isCyclic(true)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary))
                .build();
    }


    @Override
    public void showKeyPkgSent() {
        ToastUtils.showShort("钥匙包发送成功");
        progressDialog.dismiss();
        activity.finish();
    }

    @Override
    public void showSendFailed() {
        progressDialog.dismiss();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectPropertySendPkgFragment(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoleEvent(Role role) {
        // Stores the id that checkInput and sendKey need and shows the role name; this runs on the
        // main thread, so the TextView can be updated.
        roleId = role.getId();
        String roleName = role.getName();
        mKeyRole.setText(roleName);
    }

    void pickContact() {
        // Start an activity for the user to pick a contact
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one pickContact uses; the picked contact's number fills the phone
        // field.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            ContentResolver resolver = activity.getContentResolver();
            String contactId = null;
            // The first lookup turns the picked contact URI into its _ID; if the cursor is empty,
            // nothing is filled.
            Cursor contact = resolver.query(data.getData(), new String[]{ContactsContract.Contacts._ID}, null, null, null);
            if (contact != null) {
                if (contact.moveToFirst()) {
                    contactId = contact.getString(0);
                }
                contact.close();
            }
            if (contactId == null) {
                return;
            }
            // The second lookup reads that contact's phone numbers and uses only the first row,
            // with spaces removed before it goes into the field.
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    String number = phone.getString(0).replace(" ", "").trim();
                    mPhone.setText(number);
                    // Puts the cursor at the end of the inserted number.
                    mPhone.setSelection(number.length());
                }
                phone.close();
            }
        }
    }

    void pickContactWithPermission() {
        ContactsPermissionHelper.requestContacts(this);
    }

    void onContactsPermissionDenied() {
        ToastUtils.showShort("请前往设置界面允许乐开管家访问您的通讯录");
    }

    @OnClick(R.id.ib_choice_phone)
    public void openContacts() {
        ContactsPermissionHelper.requestContacts(this);
    }

    /**
     * Shows a non-cancelable dialog whose only button lets the pending permission request continue
     * through request.proceed().
     */
    void showContactsRationale(final permissions.dispatcher.PermissionRequest request) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("访问通讯录")
                .setMessage("请允许乐开管家访问您的通讯录，\n以便您进行用户管理和查看开锁记录。")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .show();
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

    @OnClick(R.id.tv_key_role)
    public void selectRole() {
        //身份
        Intent intent = new Intent(activity, RoleActivity.class);
        // No result is read here; roleId changes only through getRoleEvent.
        startActivity(intent);
    }

    @OnClick(R.id.bt_send_key)
    public void sendKey() {
        if (!checkInput()) {
            return;
        }
        // The dialog is shown before the request, and both presenter callbacks dismiss it.
        progressDialog.setMessage("发送钥匙包中...");
        progressDialog.show();
        SendKey sendKey = new SendKey();
        sendKey.setKeyPkgId(pkgId);
        sendKey.setPhone(mPhone.getText().toString());
        sendKey.setRoleId(roleId);
        // The sent format includes seconds, unlike the minute-only display.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sendKey.setValidBegin(sdf.format(beginCalendar.getTime()));
        sendKey.setValidEnd(sdf.format(endCalendar.getTime()));
        presenter.sendKey(sendKey);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the helper
        ContactsPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }
}
