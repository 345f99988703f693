/*
 * Lets a user pick access-control and elevator groups, a validity period and an elevator key type,
 * then writes a card through a card sender device. Group lists come back from the group-list
 * screen for request code 17 as JSON. submit checks that a card is on the device and that the
 * groups are complete; a dialog then collects receiver details, and presenter.recordCard saves
 * them with a new card id. The presenter answers with showCardRecorded, which loads the corporate
 * card configuration. showCorpCardConfig builds the key from that config, the stored card id, both
 * calendars and both group lists, and hands it to the card API, which is taken in initViews and
 * disconnected in onDestroyView.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnAddCardCallback;
import com.brarolia.library.api.OnCardStatusCallback;
import com.brarolia.library.module.Device;
import com.brarolia.library.module.ISNfcV2Key;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.CardSender;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.AbstractPropertyDetailBinding;
import com.syvevan.admin.di.component.CorpCardConfigView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.CorpCardPresenter;
import com.syvevan.admin.util.ViewBackgroundUtils;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailNewGroupListActivity;
import com.syvevan.admin.mvp.property.adapter.GroupAcListAdapter;
import com.syvevan.admin.mvp.property.adapter.GroupEcListAdapter;
import com.syvevan.admin.mvp.property.bean.PropertyGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SendCardFragment extends BaseBindingFragment<AbstractPropertyDetailBinding>
        implements CorpCardConfigView, com.bigkoo.pickerview.listener.OnTimeSelectListener {

    /**
     * Package-private so SendCardFragmentInjector can assign it; this class never sets it.
     */
    CorpCardPresenter presenter;
    private CardSender cardSender;
    private GroupAcListAdapter acAdapter;
    private GroupEcListAdapter ecAdapter;
    /**
     * Start of the card's validity: set up in initDateTimePicker, changed by onTimeSelect and read
     * by showCorpCardConfig, as is endCalendar.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * Kept so dismissDialogs and showCardRecorded can close the receiver dialog.
     */
    private AlertDialog cardDialog;
    private AlertDialog.Builder messageDialogBuilder;
    /**
     * Elevator key type chosen in selectType. With 0 the card gets per-group floors, and with any
     * other value it gets elevator group ids only. The value is also sent to the group-list screen
     * and stored in the key.
     */
    private int type = 0;
    /**
     * Which calendar the next picker selection updates: 0 for start, anything else for end; set by
     * showTimePicker.
     */
    private int pickerTarget = 0;
    private Device device;
    private EdenApi edenApi;
    /**
     * Set when the receiver dialog is submitted and read later by showCorpCardConfig as the key's
     * user id, so the card record and the written card share the value.
     */
    private int cardId;

    /**
     * Both objects are stored as parcelables and read back in initData.
     */
    public static SendCardFragment newInstance(CardSender item, Device mCurrentDevice) {
        SendCardFragment fragment = new SendCardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DEVICE", mCurrentDevice);
        bundle.putParcelable("CARD_SENDER", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 matches startGroupList; a cancelled or different result leaves both
        // lists unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            // type 为 0 时返回门禁分组，否则为梯控分组
            int groupType = data.getIntExtra("type", 0);
            final String info = data.getStringExtra("info");
            // Type 0 fills the access-control list and any other type fills the elevator list; a
            // null or empty JSON result shows that list's prompt instead of rows. The first branch
            // posts its update through runOnUiThread, while the second updates directly.
            if (groupType == 0) {
                final List<PropertyGroup> elevatorGroups = new Gson().fromJson(info, new TypeToken<List<PropertyGroup>>() {
                }.getType());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (elevatorGroups == null || elevatorGroups.isEmpty()) {
                            showEmptyView(acAdapter);
                        } else {
                            acAdapter.setNewData(elevatorGroups);
                        }
                    }
                });
            } else {
                List<PropertyGroup> deviceGroups = new Gson().fromJson(info, new TypeToken<List<PropertyGroup>>() {
                }.getType());
                if (deviceGroups == null || deviceGroups.isEmpty()) {
                    showEmptyView(ecAdapter);
                } else {
                    ecAdapter.setNewData(deviceGroups);
                }
            }
        }
    }

    /**
     * A new view is inflated on each call. The access-control adapter gets a prompt to choose an
     * access-control group, and any other adapter a prompt to choose an elevator group.
     */
    private void showEmptyView(BaseQuickAdapter adapter) {
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_view_list, null);
        TextView textView = view.findViewById(R.id.text);
        if (adapter instanceof GroupAcListAdapter) {
            textView.setText("选择你要写入的门禁分组");
        } else {
            textView.setText("选择你要写入的电梯分组");
        }
        adapter.setEmptyView(view);
    }

    @Override
    public void dismissDialogs() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (cardDialog != null) {
            cardDialog.dismiss();
        }
    }

    /**
     * The dialog is built again whenever it is not showing, with a new view inflated on every call,
     * so the fields start empty each time.
     */
    private void showCardInfoDialog() {
        View view = View.inflate(activity, R.layout.dialog_write_card, null);
        final EditText receiverNameEdit = view.findViewById(R.id.edit_receiver_name);
        receiverNameEdit.setHint("请输入收卡人姓名（选填）");
        final EditText receiverPhoneEdit = view.findViewById(R.id.edit_receiver_phone);
        receiverPhoneEdit.setHint("请输入收卡人手机号（选填）");
        // Caps the phone field at 11 characters and shows a phone keypad.
        receiverPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        receiverPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        receiverPhoneEdit.setVisibility(View.VISIBLE);
        final EditText remarkEdit = view.findViewById(R.id.edit_remark);
        remarkEdit.setHint("请输入备注（选填）");
        if (cardDialog == null || !cardDialog.isShowing()) {
            cardDialog = new AlertDialog.Builder(activity)
                    .setTitle("请输入卡片信息")
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(R.string.submit, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        cardDialog.show();
        // The positive button's listener is replaced after show() so that tapping submit does not
        // auto-dismiss the dialog; it stays open until dismissDialogs or showCardRecorded.
        cardDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = receiverNameEdit.getText().toString();
                String phone = receiverPhoneEdit.getText().toString();
                String remark = remarkEdit.getText().toString();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("card_sender_id", cardSender.getId());
                // Seconds since the epoch truncated to int: for example, 1,700,000,000,123 ms
                // gives 1,700,000,000. Two submits within the same second get the same id.
                cardId = (int) (System.currentTimeMillis() / 1000);
                jsonObject.addProperty("card_id", cardId);
                JsonArray gateGroupIds = new JsonArray();
                // With no access-control group the array holds a single 0, so key_ids_in_card is
                // never empty.
                if (!acAdapter.getData().isEmpty()) {
                    for (int i = 0; i < acAdapter.getData().size(); i++) {
                        gateGroupIds.add(acAdapter.getData().get(i).getId());
                    }
                } else {
                    gateGroupIds.add(0);
                }
                jsonObject.add("key_ids_in_card", gateGroupIds);
                jsonObject.addProperty("card_receiver_name", name);
                jsonObject.addProperty("card_receiver_phone", phone);
                jsonObject.addProperty("remark", remark);
                progressDialog.setMessage("正在发卡中...");
                progressDialog.show();
                // The progress dialog opened here is closed by dismissDialogs in the card write
                // callback; the next step runs when the presenter calls showCardRecorded.
                presenter.recordCard(jsonObject);
            }
        });
    }

    /**
     * Start defaults to now and end to exactly one day later, so 09:30 becomes 09:30 the next day.
     * Both are shown as yyyy-MM-dd HH:mm in the two text views.
     */
    private void initDateTimePicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        startCalendar = Calendar.getInstance();

        endCalendar = Calendar.getInstance();

        endCalendar.add(Calendar.DAY_OF_YEAR, 1);

        binding.statusText.setText(format.format(startCalendar.getTime()));
        binding.priceText.setText(format.format(endCalendar.getTime()));

        // Five of the six field flags are on and the last is off, matching the minute-precision
        // format; isCyclic lets each wheel wrap around.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, this)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间")
                .setContentTextSize(16)
                .setTitleSize(18)
                .isCyclic(true)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .build();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Writes to whichever calendar showTimePicker chose, so showCorpCardConfig later reads the
        // picked times.
        if (pickerTarget == 0) {
            startCalendar.setTime(date);
            binding.statusText.setText(format.format(date));
        } else {
            endCalendar.setTime(date);
            binding.priceText.setText(format.format(date));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disconnects the device read in initData and clears the API reference, so a second call
        // does nothing.
        if (edenApi != null) {
            edenApi.disConnect(device);
            edenApi = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_send_card_detail_new;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Both stay null if there are no arguments; submit skips the dialog when cardSender is
            // null.
            cardSender = getArguments().getParcelable("CARD_SENDER");
            device = getArguments().getParcelable("DEVICE");
        }
    }

    @Override
    protected void initViews() {
        binding.setViewModel(this);
        edenApi = ZkApplication.getInstance(activity).getEdenApi();
        // The status text set here is what submit checks: status -11 shows no card and blocks a
        // write, and any other status shows a card. The text is posted with runOnUiThread.
        edenApi.cardStatus(new OnCardStatusCallback() {
            @Override
            public void onCardStatusCallback(final int status, final String sdkVersion, final int deviceId, final int keyId, final byte[] cardBlock1, final byte[] cardBlock2) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status == -11) {
                            binding.phoneText.setText("无卡");
                        } else {
                            binding.phoneText.setText("有卡");
                        }
                    }
                });
            }
        });
        initDateTimePicker();
        // Both adapters start with no data and show their prompt until the group-list screen
        // returns.
        acAdapter = new GroupAcListAdapter(null);
        binding.firstList.setAdapter(acAdapter);
        showEmptyView(acAdapter);
        ecAdapter = new GroupEcListAdapter(null);
        binding.secondList.setAdapter(ecAdapter);
        showEmptyView(ecAdapter);

        acAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.btn_open) {
                    // 删除按钮
                    acAdapter.notifyItemRemoved(position);
                    // Removes the tapped group from the list that submit and the key building
                    // read; an emptied list gets its prompt back.
                    acAdapter.getData().remove(position);
                    if (acAdapter.getData().isEmpty()) {
                        showEmptyView(acAdapter);
                    }
                }
            }
        });

        ecAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.btn_open) {
                    // 删除按钮
                    ecAdapter.notifyItemRemoved(position);
                    // Same removal for the elevator list, with the elevator prompt when it becomes
                    // empty.
                    ecAdapter.getData().remove(position);
                    if (ecAdapter.getData().isEmpty()) {
                        showEmptyView(ecAdapter);
                    }
                }
            }
        });
    }

    @Override
    public void showCorpCardConfig(final CorpCardConfigBean cardConfig) {
        // The key's user id is the cardId saved when the receiver dialog was submitted, so this
        // must run after that submit.
        ISNfcV2Key key = new ISNfcV2Key();
        key.communityCode = cardConfig.getCommunity_id();
        key.userID = cardId;
        // Times are seconds since the epoch cast to int, so a start of 1,700,000,000,000 ms
        // becomes 1,700,000,000.
        key.startTime = (int) (startCalendar.getTimeInMillis() / 1000);
        key.endTime = (int) (endCalendar.getTimeInMillis() / 1000);
        System.out.println("时间戳--startTime-" + key.startTime
                + "-endTime-" + key.endTime + "--" + key.userID);
        key.version = 0;
        key.function = 0;
        key.cardType = 0;
        key.liftControllerKeyType = (byte) type;
        // With no access-control group, entranceDeviceGroups is left unset.
        if (!acAdapter.getData().isEmpty()) {
            int[] groups = new int[acAdapter.getData().size()];
            for (int i = 0; i < acAdapter.getData().size(); i++) {
                groups[i] = acAdapter.getData().get(i).getId();
            }
            key.entranceDeviceGroups = groups;
        }
        if (!ecAdapter.getData().isEmpty()) {
            // Type 0 writes one normal key per elevator group with its floors, and other types
            // write only the group ids.
            if (type == 0) {
                ISNfcV2Key.ISNormalKey[] iNormalKeys = new ISNfcV2Key.ISNormalKey[ecAdapter.getData().size()];
                for (int i = 0; i < ecAdapter.getData().size(); i++) {
                    ISNfcV2Key.ISNormalKey iNormalKey = new ISNfcV2Key.ISNormalKey();
                    iNormalKey.deviceGroup = (short) ecAdapter.getData().get(i).getId();
                    // controlType is 1 when there is exactly one elevator group and 2 for two or
                    // more, and that applies to every key in the array.
                    if (ecAdapter.getData().size() == 1) {
                        iNormalKey.controlType = 1;
                    } else {
                        iNormalKey.controlType = 2;
                    }
                    int[] floors = new int[ecAdapter.getData().get(i).getItems().size()];
                    for (int j = 0; j < ecAdapter.getData().get(i).getItems().size(); j++) {
                        // Floor numbers come from each item's code parsed as a decimal integer. A
                        // non-numeric code throws NumberFormatException before addCardV2 is
                        // reached.
                        floors[j] = Integer.parseInt(ecAdapter.getData().get(i).getItems().get(j).getCode());
                    }
                    iNormalKey.floors = floors;
                    iNormalKeys[i] = iNormalKey;
                }
                key.liftNormalKeys = iNormalKeys;
            } else {
                int[] groups = new int[ecAdapter.getData().size()];
                for (int i = 0; i < ecAdapter.getData().size(); i++) {
                    groups[i] = ecAdapter.getData().get(i).getId();
                }
                key.liftDeviceGroups = groups;
            }
        }
        progressDialog.setMessage("发卡器配置信息写入");
        // The sector number comes from the config. The result code and task id are only shown in a
        // toast, and the dialogs are closed whatever the code is.
        edenApi.addCardV2(cardConfig.getSector_number(), key, new OnAddCardCallback() {
            @Override
            public void onAddCardCallback(final int resultCode, final String taskId) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Run on the UI thread because it closes dialogs and shows a toast.
                        dismissDialogs();
                        ToastUtils.showShort("发卡信息：" + resultCode + "--" + taskId);
                    }
                });
            }
        });
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectPropertyCorpCardConfigFragment(this);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * When the card is recorded, the card dialog is closed and the config is loaded, so
     * showCorpCardConfig can write the card.
     */
    @Override
    public void showCardRecorded() {
        if (cardDialog != null) {
            cardDialog.dismiss();
        }
        // 获取配置信息
        progressDialog.setMessage("获取发卡器配置信息");
        presenter.loadCorpCardConfig();
    }

    /**
     * Stores the key type and highlights the chosen option text: nameText for 0, addressText
     * otherwise.
     */
    public void selectType(int type) {
        this.type = type;
        if (type == 0) {
            binding.nameText.setTextColor(Color.parseColor("#5797fe"));
            binding.addressText.setTextColor(Color.parseColor("#999999"));
            ViewBackgroundUtils.setBackground(binding.nameText, R.drawable.ring_corner_left_checked);
            ViewBackgroundUtils.setBackground(binding.addressText, R.drawable.ring_corner_radio_right_unckeck);
        } else {
            binding.addressText.setTextColor(Color.parseColor("#5797fe"));
            binding.nameText.setTextColor(Color.parseColor("#999999"));
            ViewBackgroundUtils.setBackground(binding.addressText, R.drawable.ring_corner_left_checked);
            ViewBackgroundUtils.setBackground(binding.nameText, R.drawable.ring_corner_radio_right_unckeck);
        }
    }

    public void submit() {
        // Relies on the status text set by the card status callback rather than on a stored status
        // value.
        if (binding.phoneText.getText().equals("无卡")) {
            ToastUtils.showShort("请检查 写入卡 是否贴合发卡器");
            return;
        }
        // At least one access-control or elevator group is required.
        if (acAdapter.getData().isEmpty() && ecAdapter.getData().isEmpty()) {
            ToastUtils.showShort("门禁｜梯控 至少选一个");
            return;
        }

        // Only with key type 0 must every elevator group have a floor; a line is collected for
        // each group without one.
        if (!ecAdapter.getData().isEmpty() && type == 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < ecAdapter.getData().size(); i++) {
                if (TextUtils.isEmpty(ecAdapter.getData().get(i).getFloor())) {
                    builder.append(ecAdapter.getData().get(i).getName());
                    builder.append(" ：").append("请选择梯控分组楼层");
                    builder.append("\n\n");
                }
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                // Drops the trailing blank line, so "A ：…\n\n" becomes "A ：…" before it is shown.
                showTipDialog(builder.toString().substring(0, builder.toString().length() - 2));
                return;
            }
        }
        // Without a card sender the dialog is not shown, so nothing is recorded.
        if (cardSender != null) {
            showCardInfoDialog();
        }
    }


    public void showTipDialog(String msg) {
        // The builder is reused, and each show() builds and shows a new dialog with the latest
        // message.
        if (messageDialogBuilder == null) {
            messageDialogBuilder = new AlertDialog.Builder(activity);
        }
        messageDialogBuilder
                .setTitle("发卡提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * The picker opens at the current value of the chosen calendar, and pickerTarget tells
     * onTimeSelect which calendar to update.
     */
    public void showTimePicker(int type) {
        pickerTarget = type;
        if (type == 0) {
            timePicker.setDate(startCalendar);
        } else {
            timePicker.setDate(endCalendar);
        }
        timePicker.show();
    }

    /**
     * The argument selects which group kind the screen lists, and the current key type is sent
     * along; the result returns to onActivityResult with request code 17.
     */
    public void startGroupList(int type) {
        //跳转
        Intent intent = new Intent(activity, PropertySendCardDetailNewGroupListActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("INTENT_EC_GROUP_CARD_TYPE", this.type);
        startActivityForResult(intent, 17);
    }

}
