/*
 * Collects entrance groups and lift groups for a new card, checks the lift groups, then opens
 * AddLockActivity with the card data as JSON. openGroupList starts the group picker with request
 * code 17, and onActivityResult fills the entrance list when the returned type is 0 and the lift
 * list otherwise. submit requires at least one group in either list and a floor on every lift
 * group. showAddCardDialog then asks for an optional name, phone and remark and builds the payload
 * from both adapters' current data, so rows removed with btn_open are left out.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.PropertyListBinding;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailNewGroupListActivity;
import com.syvevan.admin.mvp.property.adapter.GroupAcListAdapter;
import com.syvevan.admin.mvp.property.adapter.GroupEcListAdapter;
import com.syvevan.admin.mvp.property.bean.PropertyGroup;

import java.util.List;

public class IsrSendCardFragment extends BaseBindingFragment<PropertyListBinding> {

    /**
     * Kept in a field so the positive-button listener can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Reused across warnings; each show() builds a new dialog with the latest message.
     */
    private AlertDialog.Builder dialogBuilder;
    private GroupAcListAdapter groupAcAdapter;
    private GroupEcListAdapter groupEcAdapter;

    public static IsrSendCardFragment newInstance() {
        return new IsrSendCardFragment();
    }

    /**
     * Installs a hint view whose text depends on the adapter type; the adapter shows it only while
     * its data is empty.
     */
    private void showEmptyView(BaseQuickAdapter adapter) {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.no_group_layout, null);
        TextView tips = emptyView.findViewById(R.id.text_view);
        if (adapter instanceof GroupAcListAdapter){
            tips.setText("选择你要写入的门禁分组");
        } else {
            tips.setText("选择你要写入的电梯分组");
        }
        adapter.setEmptyView(emptyView);
    }

    private void showAddCardDialog() {
        View contentView = View.inflate(activity, R.layout.no_group_dialog_yk, null);
        EditText name = (EditText) contentView.findViewById(R.id.name);
        name.setHint("请输入收卡人姓名（选填）");
        EditText phone = (EditText) contentView.findViewById(R.id.input_phone);
        phone.setHint("请输入收卡人手机号（选填）");
        // The phone field is capped at 11 characters and uses a phone keypad.
        phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setVisibility(View.VISIBLE);
        EditText remark = (EditText) contentView.findViewById(R.id.remark);
        remark.setHint("请输入备注（选填）");
        dialog = new AlertDialog.Builder(activity)
                .setTitle("请输入卡片信息")
                .setView(contentView)
                .setCancelable(false)
                .setPositiveButton(R.string.sure, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(Dialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userName = name.getText().toString();
                        String userPhone = phone.getText().toString();
                        String remarkText = remark.getText().toString();
                        JsonObject jsonObject = new JsonObject();
                        // Whole seconds since the epoch, narrowed to int, serve as the card id.
                        jsonObject.addProperty("remote_control_id", (int) (System.currentTimeMillis() / 1000));
                        jsonObject.addProperty("user_phone", userPhone);
                        jsonObject.addProperty("user_name", userName);
                        jsonObject.addProperty("remark", remarkText);
                        JsonArray entranceGroupIds = new JsonArray();
                        // Every entrance group currently in the list is sent, in list order.
                        for (int i = 0; i < groupAcAdapter.getData().size(); i++) {
                            entranceGroupIds.add(groupAcAdapter.getData().get(i).getId());
                        }
                        jsonObject.add("entrance_group_ids", entranceGroupIds);
                        JsonArray liftGroupIds = new JsonArray();

                        // only groups with both an up and a down floor are sent as lift entries
                        JsonArray liftGroup = new JsonArray();
                        for (int i = 0; i < groupEcAdapter.getData().size(); i++) {
                            // Every lift group id goes into lift_group_ids, including ones left
                            // out of lift_group.
                            liftGroupIds.add(groupEcAdapter.getData().get(i).getId());
                            if (groupEcAdapter.getData().get(i).getItems().size() == 2) {
                                JsonObject item = new JsonObject();
                                // Item 0's code becomes upFloor and item 1's becomes downFloor; a
                                // group with one or three items appears only in lift_group_ids.
                                item.addProperty("number", groupEcAdapter.getData().get(i).getId());
                                item.addProperty("upFloor", groupEcAdapter.getData().get(i).getItems().get(0).getCode());
                                item.addProperty("downFloor", groupEcAdapter.getData().get(i).getItems().get(1).getCode());
                                liftGroup.add(item);
                            }
                        }
                        jsonObject.add("lift_group_ids", liftGroupIds);
                        jsonObject.add("lift_group", liftGroup);

                        Intent intent = new Intent(activity, AddLockActivity.class);
                        intent.putExtra("codename", "bluetooth_rc");
                        // The JsonObject is serialized to a JSON string for the intent extra.
                        intent.putExtra("yk_info", new Gson().toJson(jsonObject));
                        startActivity(intent);
                        // Dismissed here because this listener replaced the default auto-dismiss.
                        IsrSendCardFragment.this.dialog.dismiss();
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        binding.setLifecycleOwner(this);
        binding.setPresenter(this);
        // Both adapters start with no data, so each shows its hint until groups come back from the
        // picker.
        groupAcAdapter = new GroupAcListAdapter(null);
        binding.listView.setAdapter(groupAcAdapter);
        showEmptyView(groupAcAdapter);

        groupEcAdapter = new GroupEcListAdapter(null);
        binding.secondListView.setAdapter(groupEcAdapter);
        showEmptyView(groupEcAdapter);

        groupAcAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_open) {
                    // Removes the tapped row; once the list is empty the hint is installed again.
                    groupAcAdapter.notifyItemRemoved(position);
                    groupAcAdapter.getData().remove(position);
                    if (groupAcAdapter.getData().isEmpty()) {
                        showEmptyView(groupAcAdapter);
                    }
                }
            }
        });

        groupEcAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_open) {
                    groupEcAdapter.notifyItemRemoved(position);
                    groupEcAdapter.getData().remove(position);
                    if (groupEcAdapter.getData().isEmpty()) {
                        showEmptyView(groupEcAdapter);
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_isr_send_card;
    }

    public void submit() {
        // Entrance groups only, lift groups only, or both are accepted; with neither only a toast
        // is shown.
        if (!groupAcAdapter.getData().isEmpty() || !groupEcAdapter.getData().isEmpty()) {
            if (!groupEcAdapter.getData().isEmpty()){
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < groupEcAdapter.getData().size(); i++) {
                    // Each lift group without a floor adds its name, a prompt and two newlines.
                    // Example: A and B both missing gives two entries that each end in two
                    // newlines; cutting the last two characters keeps the blank line between A and
                    // B but not after B.
                    if (TextUtils.isEmpty(groupEcAdapter.getData().get(i).getFloor())
                    ){
                        stringBuilder.append(groupEcAdapter.getData().get(i).getName());
                        stringBuilder.append(" ：请选择梯控分组楼层");
                        stringBuilder.append("\n\n");
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())){
                    // drop the trailing blank line
                    showWarning(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
                    return;
                }
            }
            showAddCardDialog();
        } else {
            ToastUtils.showShort("门禁｜梯控 至少选一个");
        }
    }

    public void showWarning(String text) {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(activity);
        }
        dialogBuilder
                .setTitle("发卡提示")
                .setMessage(text)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * type is forwarded as TYPE; the picker's reply arrives in onActivityResult under request code
     * 17.
     */
    public void openGroupList(int type) {
        Intent intent = new Intent(activity, PropertySendCardDetailNewGroupListActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("INTENT_EC_GROUP_CARD_TYPE", 0);
        intent.putExtra("ENTER_TYPE", 1);
        startActivityForResult(intent, 17);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:
                    // type 0 fills the entrance list, any other value the lift list; info holds a
                    // JSON array of PropertyGroup.
                    int type = data.getIntExtra("type", 0);
                    String info = data.getStringExtra("info");
                    if (type == 0){
                        List<PropertyGroup> groups = new Gson().fromJson(info, new TypeToken<List<PropertyGroup>>() {
                        }.getType());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (groups!=null && !groups.isEmpty()){
                                    // setNewData replaces the whole list, so the picker's
                                    // selection becomes the full set.
                                    groupAcAdapter.setNewData(groups);
                                } else {
                                    // A null or empty result keeps the current data and installs
                                    // the hint again.
                                    showEmptyView(groupAcAdapter);
                                }
                            }
                        });
                    }else {
                        List<PropertyGroup> groups = new Gson().fromJson(info, new TypeToken<List<PropertyGroup>>() {
                        }.getType());
                        if (groups!=null && !groups.isEmpty()){
                            groupEcAdapter.setNewData(groups);
                        } else {
                            showEmptyView(groupEcAdapter);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
