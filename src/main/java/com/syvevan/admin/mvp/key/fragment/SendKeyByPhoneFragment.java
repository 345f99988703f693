/*
 * Collects a phone number, key name, role and optional validity window, then asks the presenter to
 * send a key for the lock passed in the arguments. The role comes back from RoleActivity as an
 * EventBus event. The phone number can be filled from a picked contact after a permission check
 * run by SendKeyByPhoneFragmentPermissions. The begin and end times come from one shared time
 * picker, and pickTarget decides which of the two a selection sets. sendKey validates the form,
 * shows the progress dialog and calls the presenter, which answers through showSendSuccess or
 * showSendError.
 */
package com.syvevan.admin.mvp.key.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.syvevan.admin.key.inject.DaggerKeyFragmentComponent;
import com.syvevan.admin.key.inject.KeyViewModule;
import com.syvevan.admin.key.inject.SendKeyView;
import com.syvevan.admin.key.presenter.SendKeyPresenter;
import com.syvevan.admin.mvp.key.activity.RoleActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class SendKeyByPhoneFragment extends BaseFragment implements SendKeyView, OnTimeSelectListener {
   @BindView(R.id.et_phone)
   EditText mPhone;
   @BindView(R.id.et_key_name)
   EditText mKeyName;
   @BindView(R.id.et_note)
   EditText mNote;
   @BindView(R.id.tv_begin_valid)
   TextView mBeginView;
   @BindView(R.id.tv_end_valid)
   TextView mEndView;
   @BindView(R.id.iv_show_valid)
   ImageView mShowValid;
   @BindView(R.id.tv_valid)
   TextView mValid;
   @BindView(R.id.tv_key_role)
   TextView mKeyRole;
   @BindView(R.id.ll_pick_time)
   LinearLayout mPickTimeLayout;

   @Inject
   SendKeyPresenter presenter;
   /**
    * Read from the arguments in initData, and read again by initViews and sendKey, so it must be
    * set before they run.
    */
   private Lock lock;
   /**
    * One picker serves both times. pickTarget decides which calendar and label a selection
    * updates.
    */
   private TimePickerView timePicker;

   // 1：选择生效时间，2：选择失效时间
   private int pickTarget;
   /**
    * Holds the picked times so that reopening the picker starts at the last choice. validateInput
    * parses the label text, not these calendars.
    */
   private Calendar beginCalendar;
   private Calendar endCalendar;
   /**
    * Set only by getRoleEvent. It stays null until a role is picked, and validateInput rejects the
    * form while it is empty.
    */
   private String roleId;
   private String roleName;

   /**
    * The lock travels as a Parcelable under the key "lock", which initData reads back with the
    * same key.
    */
   public static SendKeyByPhoneFragment newInstance(Lock lock) {
      Bundle args = new Bundle();
      args.putParcelable("lock", lock);
      SendKeyByPhoneFragment fragment = new SendKeyByPhoneFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.send_key_phone;
   }

   @Override
   protected void initData() {
      // Assumes the fragment was built by newInstance. Without an arguments bundle, getArguments
      // returns null and this line throws.
      lock = getArguments().getParcelable("lock");
   }

   @Override
   protected void initViews() {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm",
              Locale.getDefault());
      // The default window starts now and ends one day later, so a screen opened at 09:30 runs to
      // 09:30 the next day.
      beginCalendar = Calendar.getInstance();
      endCalendar = Calendar.getInstance();
      endCalendar.add(Calendar.DAY_OF_YEAR, 1);

      mBeginView.setText(formatter.format(beginCalendar.getTime()));
      mEndView.setText(formatter.format(endCalendar.getTime()));
      mKeyName.setText(lock.getName());

      // The flag array turns on year, month, day, hour and minute and leaves seconds off, matching
      // the minute format of the labels. The colour -1 is opaque white as an Android colour int.
      // The fragment receives the selection in onTimeSelect.
      timePicker = new TimePickerBuilder(activity, this)
              .setType(new boolean[]{true, true, true, true, true, false})
              .setTitleText("选择时间")
              .setContentTextSize(16)
              .setTitleSize(18)
              .isCyclic(true)
              .setTitleColor(-1)
              .setSubmitColor(-1)
              .setCancelColor(-1)
              .setTitleBgColor(ContextCompat.getColor(activity, R.color.colorPrimary))
              .build();
   }

   @Override
   protected void initListeners() {
   }

   @Override
   protected void initPresenter() {
      DaggerKeyFragmentComponent.builder()
              .setKeyViewModule(new KeyViewModule(this))
              .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
              .build().injectSendKeyByPhone(this);
   }

   /**
    * Runs on the main thread, so the role label can be set directly. The Role is the one
    * RoleFragment posted when a row was tapped.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void getRoleEvent(Role role) {
      roleId = role.getId();
      roleName = role.getName();
      mKeyRole.setText(roleName);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Registering in onCreate keeps the subscription alive while RoleActivity covers this
      // screen, which is when the event is posted. The isRegistered check avoids the EventBus
      // error on registering the same subscriber twice.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // Pairs with the registration in onCreate, so the bus holds no reference to a destroyed
      // fragment.
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Request code 0 is the one pickContact uses. A cancelled pick returns another result code
      // and is ignored.
      if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
         //联系人的Uri
         Uri contactData = data.getData();

         ContentResolver resolver = getActivity().getContentResolver();
         // The first row of the picked contact gives its id, which the phone query below matches
         // on.
         Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
         cursor.moveToFirst();
         /**得到联系人ID*/
         String contactId = cursor.getString(cursor
                 .getColumnIndex(ContactsContract.Contacts._ID));
         Cursor phone = resolver.query(
                 ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                 null,
                 ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                 new String[]{contactId},
                 null);

         try {
            // Each number of the contact is written in turn, so if there are several, the field
            // ends up holding the last one. Spaces are stripped, and the cursor is placed after
            // the text.
            while (phone.moveToNext()) {
               String strPhoneNumber = phone.getString(
                       phone.getColumnIndex(
                               ContactsContract.CommonDataKinds.Phone.NUMBER
                       )
               ).replace(" ", "").trim();
               mPhone.setText(strPhoneNumber);
               mPhone.setSelection(strPhoneNumber.length());
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            // The phone cursor is closed whether reading succeeded or threw.
            if (phone != null) {
               phone.close();
            }
         }
      }
   }

   @OnClick(R.id.ib_contacts)
   public void openContacts() {
      // Goes through the permission helper, which calls pickContact directly when READ_CONTACTS is
      // already granted.
      SendKeyByPhoneFragmentPermissions.pickContactWithCheck(this);
   }

   /**
    * Package-private so the permission helper can call it once access is granted. The result
    * arrives in onActivityResult with request code 0.
    */
   void pickContact() {
      Intent intent = new Intent(
              Intent.ACTION_PICK,
              ContactsContract.Contacts.CONTENT_URI);
      startActivityForResult(intent, 0);
   }

   /**
    * Called by the helper after a denial that still allows a rationale. It sends the check round
    * again, which then shows the rationale dialog.
    */
   void pickContactWithPermission() {
      SendKeyByPhoneFragmentPermissions.pickContactWithCheck(this);
   }

   /**
    * The dialog's button calls request.proceed(), which asks for READ_CONTACTS again.
    */
   void showContactsRationale(PermissionRequest request) {
      new AlertDialog.Builder(activity)
              .setTitle("访问通讯录")
              .setMessage("请允许门禁助手访问您的通讯录，\n以便您进行用户管理和查看开锁记录。")
              .setCancelable(false)
              .setPositiveButton("确定", (dialog, which) -> request.proceed())
              .show();
   }

   /**
    * Reached when access is denied and no rationale may be shown, so the system settings are the
    * only route left.
    */
   void onContactsPermissionDenied() {
      ToastUtils.showShort("请前往设置界面允许门禁助手访问您的通讯录");
   }

   @OnClick(R.id.tv_begin_valid)
   public void pickBeginValid() {
      // pickTarget must be set before showTimePicker runs. It chooses the calendar that seeds the
      // picker, and onTimeSelect reads it again later.
      pickTarget = 1;
      showTimePicker();
   }

   @OnClick(R.id.tv_end_valid)
   public void pickEndValid() {
      pickTarget = 2;
      showTimePicker();
   }

   private void showTimePicker() {
      // Any value other than 1 is treated as the end time, both here and in onTimeSelect.
      if (pickTarget == 1) {
         timePicker.setDate(beginCalendar);
      } else {
         timePicker.setDate(endCalendar);
      }
      timePicker.show();
   }

   @OnClick(R.id.tv_key_role)
   public void selectRole() {
      Intent intent = new Intent(activity, RoleActivity.class);
      startActivity(intent);
   }

   @OnClick(R.id.ll_select_valid)
   public void selectValid() {
      // Toggles between a permanent key with the time row hidden and a temporary key with it
      // shown. The row's visibility is what sendKey and validateInput check to decide whether
      // times apply.
      if (mPickTimeLayout.getVisibility() == View.VISIBLE) {
         mPickTimeLayout.setVisibility(View.GONE);
         mValid.setText("永久");
         mShowValid.setImageResource(R.drawable.open_clock);
      } else {
         mPickTimeLayout.setVisibility(View.VISIBLE);
         mValid.setText("临时");
         mShowValid.setImageResource(R.drawable.close_clock);
      }
   }

   @OnClick(R.id.btn_send_key)
   public void sendKey() {
      if (!validateInput()) {
         return;
      }

      // showSendSuccess and showSendError dismiss this dialog once the presenter answers.
      progressDialog.setMessage("正在发送钥匙...");
      progressDialog.show();

      SendKey sendKey = new SendKey();
      sendKey.setPhone(mPhone.getText().toString());
      sendKey.setName(mKeyName.getText().toString());
      sendKey.setRoleId(roleId);

      // Times are sent only for a temporary key. The labels hold minute precision, so appending
      // ":00" adds the seconds and turns 09:30 into 09:30:00.
      if (mPickTimeLayout.getVisibility() == View.VISIBLE) {
         sendKey.setValidBegin(mBeginView.getText().toString() + ":00");
         sendKey.setValidEnd(mEndView.getText().toString() + ":00");
      }

      presenter.sendKey(lock.getId(), sendKey);
   }

   @Override
   public void onTimeSelect(Date date, View v) {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm",
              Locale.getDefault());

      if (pickTarget == 1) {
         beginCalendar.setTime(date);
         mBeginView.setText(formatter.format(date));
      } else {
         endCalendar.setTime(date);
         mEndView.setText(formatter.format(date));
      }
   }

   private boolean validateInput() {
      String phone = mPhone.getText().toString();
      String keyName = mKeyName.getText().toString();
      String begin = mBeginView.getText().toString();
      String end = mEndView.getText().toString();

      // Checks run in order and stop at the first failure, so only one toast appears. For example,
      // an empty phone reports that alone even if the role is also missing.
      if (TextUtils.isEmpty(phone)) {
         ToastUtils.showShort("手机号不能为空");
         return false;
      } else if (!RegexUtils.isMobileSimple(phone)) {
         ToastUtils.showShort("手机号格式有误");
         return false;
      } else if (TextUtils.isEmpty(keyName)) {
         ToastUtils.showShort("钥匙名称不能为空");
         return false;
      } else if (TextUtils.isEmpty(roleId)) {
         ToastUtils.showShort("钥匙身份不能为空");
         return false;
      }

      // Date checks apply only when the time row is shown, so a permanent key skips them.
      if (mPickTimeLayout.getVisibility() == View.VISIBLE) {
         if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
            ToastUtils.showShort("钥匙期限不能为空");
            return false;
         }

         // Parses the labels with the same pattern used to write them, so both times compare at
         // minute precision. Equal times pass, because only an end before the begin is rejected.
         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                 Locale.getDefault());
         try {
            Date beginTime = formatter.parse(begin);
            Date endTime = formatter.parse(end);

            if (endTime.before(beginTime)) {
               ToastUtils.showShort("钥匙失效时间不能在生效时间之前");
               return false;
            }
         } catch (ParseException e) {
            e.printStackTrace();
         }
      }

      return true;
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Forwards the result so the helper can match its request code and then either open the
      // picker or report the denial.
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      SendKeyByPhoneFragmentPermissions.handleContactsPermissionResult(this, requestCode, grantResults);
   }

   @Override
   public void showSendSuccess() {
      progressDialog.dismiss();
      ToastUtils.showShort("钥匙发送成功");
      // Closes the sending screen after a successful send.
      activity.finish();
   }

   @Override
   public void showSendError() {
      // On error only the dialog is dismissed, and the form stays filled for another attempt.
      progressDialog.dismiss();
   }
}
