/*
 * Shows a room's gateway and lock, tints a status text by gateway state, and offers dialogs to add
 * a permanent password and to unlock remotely. initListeners asks the presenter for the room
 * detail, and showRoomDetail fills the bindings and the local password record list. That list
 * travels to ApartmentRoomPasswordLogsActivity and is replaced by whatever that screen returns
 * under request code 2. Adding a password keeps a pending record, which showPasswordAdded appends
 * on success before finishing the activity. showAddPasswordFailed only closes the progress dialog.
 */
package com.syvevan.admin.apartment.bind;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.binding.BindingComponent;
import com.syvevan.admin.binding.BindingModule;
import com.syvevan.admin.binding.RoomDetailView;
import com.syvevan.admin.apartment.presenter.TongxinKeyPresenter;
import com.syvevan.admin.bean.ApartmentPasswordRecord;
import com.syvevan.admin.bean.ApartmentRoom;
import com.syvevan.admin.bean.data.DataApartmentRoomDetail;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.AbstractApartmentBinding;
import com.syvevan.admin.mvp.apartment.activity.ApartmentRoomPasswordLogsActivity;
import com.syvevan.admin.mvp.common.activity.DetailModActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RoomPasswordFragment extends BaseBindingFragment<AbstractApartmentBinding> implements RoomDetailView {

    /**
     * Appended to by showRoomDetail and showPasswordAdded, and replaced as a whole by the logs
     * screen's result.
     */
    private ArrayList<ApartmentPasswordRecord> passwordRecords = new ArrayList<>();

    /**
     * Read from the ROOM argument; initListeners and both dialogs call room.getId() without a null
     * check, so the argument must carry a room.
     */
    private ApartmentRoom room;

    /**
     * Built when an add request is sent and appended to passwordRecords only once
     * showPasswordAdded reports success.
     */
    private ApartmentPasswordRecord pendingRecord;

    /**
     * Package-private so RoomPasswordFragmentInjector can set it.
     */
    TongxinKeyPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apartment_room_detail;
    }

    public static RoomPasswordFragment newInstance(ApartmentRoom room) {
        RoomPasswordFragment fragment = new RoomPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ROOM", room);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2
                && resultCode == -1) {
            // -1 is Activity.RESULT_OK; the returned list replaces the field instead of being
            // merged into it.
            passwordRecords = data.getParcelableArrayListExtra("PASSWORD_RECORDS");
        }
    }

    @Override
    public void showPasswordAdded() {
        progressDialog.dismiss();
        // pendingRecord is added only if an add request built one; finish then closes the host
        // activity with the list already updated.
        if (pendingRecord != null) {
            passwordRecords.add(pendingRecord);
        }
        activity.finish();
        ToastUtils.showShort("密码添加成功");
    }

    @Override
    public void showRoomDetail(DataApartmentRoomDetail roomDetail) {
        binding.setGateway(roomDetail.getTongxinGateway());
        binding.setTongxinLock(roomDetail.getTongxinLock());
        // getTongxinGateway() is dereferenced here, so the detail must carry a gateway. For the
        // colour, state 3 gives statusSuccess and 5 gives statusWarning, while 4 and any other
        // value give statusOffline.
        int gatewayState = roomDetail.getTongxinGateway().getGatewayState();
        int stateColor;
        switch (gatewayState) {
            case 3:
                stateColor = ContextCompat.getColor(activity, R.color.statusSuccess);
                break;
            case 4:
                stateColor = ContextCompat.getColor(activity, R.color.statusOffline);
                break;
            case 5:
                stateColor = ContextCompat.getColor(activity, R.color.statusWarning);
                break;
            default:
                stateColor = ContextCompat.getColor(activity, R.color.statusOffline);
                break;
        }
        binding.ownerText.setTextColor(stateColor);
        // Records are appended without clearing the list first, so a second detail load adds the
        // same records again.
        passwordRecords.addAll(roomDetail.getPasswordRecordList());
    }

    @Override
    protected void initViews() {
        binding.setViewModel(this);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            room = getArguments().getParcelable("ROOM");
        }
    }

    @Override
    protected void initListeners() {
        // Starts the room-detail load, whose answer comes back through showRoomDetail.
        presenter.loadRoomDetail(room.getId());
    }

    @Override
    protected void initPresenter() {
        // Builds the component with this fragment as the view and injects the presenter, which is
        // null until then.
        BindingComponent.builder()
                .wifiModule(new BindingModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectBindingTarget(this);
    }

    public void showAddPasswordDialog() {
        View view = View.inflate(getContext(), R.layout.two_edit_layout, null);
        final EditText adminPasswordEdit = (EditText) view.findViewById(R.id.password);
        adminPasswordEdit.setHint("请输入管理员密码");
        adminPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        final EditText descriptionEdit = (EditText) view.findViewById(R.id.username);
        descriptionEdit.setHint("请输入密码描述");
        descriptionEdit.setVisibility(View.VISIBLE);
        final EditText newPasswordEdit = (EditText) view.findViewById(R.id.apartment_password);
        newPasswordEdit.setHint("请输入新增密码");
        newPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The positive button gets a null listener here and its own listener after show().
        // getButton returns the button only once the dialog is shown, and a custom listener keeps
        // the dialog open when validation fails.
        final AlertDialog dialog = new AlertDialog.Builder(activity).
                setTitle("生成密码").setView(view).
                setCancelable(false).setPositiveButton(R.string.ok, null).
                setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adminPassword = adminPasswordEdit.getText().toString();
                String newPassword = newPasswordEdit.getText().toString();
                String description = descriptionEdit.getText().toString();
                // Fields are checked in the order admin password, description, new password; the
                // first empty one shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(adminPassword)) {
                    ToastUtils.showShort("管理员密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(description)) {
                    ToastUtils.showShort("描述不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showShort("新增密码不能为空");
                    return;
                }
                progressDialog.setMessage("正在设置密码，请稍等……");
                progressDialog.show();
                presenter.addPermanentKey(room.getId(), adminPassword, newPassword, description);

                // The pending record holds the description and the local time formatted as
                // yyyy-MM-dd HH:mm:ss; each add overwrites any earlier pending record.
                pendingRecord = new ApartmentPasswordRecord();
                pendingRecord.setRecord(description);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                pendingRecord.setCreatedTime(formatter.format(new Date()));
                dialog.dismiss();
            }
        });
    }

    public void showRemoteUnlockDialog() {
        View view = View.inflate(getContext(), R.layout.two_edit_layout, null);
        final EditText passwordEdit = (EditText) view.findViewById(R.id.password);
        passwordEdit.setHint("请输入密码");
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only the first field is used here; the new-password field is hidden.
        view.findViewById(R.id.apartment_password).setVisibility(View.GONE);
        final AlertDialog dialog = new AlertDialog.Builder(activity).
                setTitle("远程开门").setView(view).
                setCancelable(false).setPositiveButton(R.string.ok, null).
                setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }

                // No progress dialog is shown for this request; success is reported through
                // onLockOpened.
                presenter.openLock(room.getId(), password);//远程开门
                dialog.dismiss();
            }
        });
    }

    public void openPasswordLogs() {
        Intent intent = new Intent(activity, ApartmentRoomPasswordLogsActivity.class);
        // Falls back to -1 when no room is set; the record list itself goes along as a parcelable
        // extra.
        intent.putExtra("ROOM_ID", room != null ? room.getId() : -1);
        intent.putExtra("PASSWORD_RECORDS", passwordRecords);
        // Request code 2 is matched in onActivityResult to take back the edited record list.
        startActivityForResult(intent, 2);
    }

    public void openRoomDetail() {
        Intent intent = new Intent(activity, DetailModActivity.class);
        // The room is passed whole, together with the "apt" codename.
        intent.putExtra("codename", "apt");
        intent.putExtra("room", room);
        startActivity(intent);
    }

    @Override
    public void showAddPasswordFailed() {
        // Leaves the pending record in place; the next add replaces it.
        progressDialog.dismiss();
    }

    @Override
    public void onLockOpened() {
        // Only informs the user; OK just closes the dialog.
        new AlertDialog.Builder(activity).setMessage("开门成功").setPositiveButton(R.string.ok, null).
                create().show();
    }
}
