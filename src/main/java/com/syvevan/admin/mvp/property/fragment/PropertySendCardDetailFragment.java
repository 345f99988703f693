/*
 * Lists properties whose locks are ISE models, reads the state of a card on the connected card
 * device, and writes the selected keys to that card. initViews gets the EdenApi and asks for the
 * card status. The status callback turns each status code into a Message, and the Handler maps its
 * what value to subtitle text, a colour and which of the three buttons are enabled. Initialising
 * and clearing a card call the device directly. Sending a card first records the card info through
 * the presenter, and only when showCardRecorded runs does sendCard write the keys saved earlier in
 * selectedKeyIds. Destroying the view disconnects the device and drops pending handler messages.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnAddCardCallback;
import com.brarolia.library.api.OnCardStatusCallback;
import com.brarolia.library.api.OnClearCardCallback;
import com.brarolia.library.api.OnDisconnectCallback;
import com.brarolia.library.api.OnInitCardCallback;
import com.brarolia.library.module.Device;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.CardSender;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.ListFragmentBinding;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.PropertyView;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.PropertyPresenter;
import com.syvevan.admin.mvp.property.adapter.PropertySendCardDetailLockAdapter;
import com.syvevan.admin.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PropertySendCardDetailFragment extends BaseBindingFragment<ListFragmentBinding> implements PropertyView {
    private CardSender cardSender;
    PropertyPresenter presenter;
    private List<Property> properties = new ArrayList<>();
    private PropertySendCardDetailLockAdapter adapter;
    /**
     * True means the next toggleSelectAll selects every listed property, so the first tap selects
     * all.
     */
    private boolean allSelected = true;
    private EdenApi edenApi;
    private String token;
    private Device device;
    /**
     * Raw code from the last cardStatus callback; showInitCardDialog acts only on -13 and -27.
     */
    private int cardStatus;
    /**
     * Set only by the -26 and -28 statuses and sent as card_id when the card is recorded, so it
     * stays 0 if the card never reported either.
     */
    private int cardId;
    /**
     * Holds the first used third-party sector index taken in the -27 status branch, and is passed
     * as the sector argument of initCardPartly.
     */
    private int thirdPartyZoneCount;
    private String[] selectedKeyIds;
    private AlertDialog dialog;
    private Handler handler;
    /**
     * Read from the current corp's settings in initData; it only decides whether secondButton is
     * shown.
     */
    private boolean allowInitCard = false;

    /**
     * The argument keys written here must match the keys read back in onCreate and initData.
     */
    public static PropertySendCardDetailFragment newInstance(CardSender cardSender, String token, Device device) {
        PropertySendCardDetailFragment fragment = new PropertySendCardDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("CARD_SENDER", cardSender);
        args.putString("TOKEN", token);
        args.putParcelable("DEVICE", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only cardSender is read here; initData reads it again along with the token and device.
        if (getArguments() != null) {
            cardSender = getArguments().getParcelable("CARD_SENDER");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disconnecting here and nulling edenApi means later taps see no device and show the login
        // toast instead of calling the API.
        if (edenApi != null) {
            edenApi.disConnect(device);
            edenApi = null;
        }
        if (handler != null) {
            // Passing null removes every pending message, and nulling the handler makes the device
            // callbacks skip posting, so no update touches a destroyed binding.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void toggleSelectAll() {
        // The title shows the action the next tap will take: after selecting everything it offers
        // deselect-all, and after clearing it offers select-all.
        if (allSelected) {
            binding.titleView.setText("全不选");
            adapter.setSelectedProperties(properties);
        } else {
            binding.titleView.setText("全选");
            adapter.clearSelection();
        }
        allSelected = !allSelected;
    }

    /**
     * Asks for confirmation, then clears the card on the device. The progress dialog closes on any
     * result, but only code 0 posts message 9, which shows the success text and hides the button
     * container; a failure leaves the subtitle unchanged.
     */
    public void confirmClearCard() {
        new AlertDialog.Builder(activity).setMessage("是否清空钥匙？")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (edenApi == null) {
                            ToastUtils.showShort(R.string.no_device_login);
                            return;
                        }
                        progressDialog.setMessage("正在清空钥匙...");
                        progressDialog.show();
                        edenApi.clearCard(new OnClearCardCallback() {
                            @Override
                            public void onClearCardCallback(int i, String s) {
                                progressDialog.dismiss();
                                if (i == 0 && handler != null) {
                                    handler.sendEmptyMessage(9);
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Keeps properties with status 2 whose lock model is exactly six characters and starts with
     * ISE, so ISE123 passes while ISE12 or a null model does not. A null or empty input gives an
     * empty list, never null.
     */
    private List<Property> filterIseLocks(List<Property> properties) {
        List<Property> iseLocks = new ArrayList<>();
        if (properties != null && properties.size() > 0) {
            for (Property property : properties) {
                if (property.getStatus() == 2 && property.getLock() != null) {
                    if (property.getLock().getModel() != null && property.getLock().getModel().length() == 6 && property.getLock().getModel().startsWith("ISE")) {
                        iseLocks.add(property);
                    }
                }
            }
        }
        return iseLocks;
    }

    /**
     * Assumes edenApi is set. Status -13 offers a choice between partly initialising with 8
     * sectors and fully initialising. Status -27 partly initialises at once using
     * thirdPartyZoneCount, with no dialog. Any other status does nothing.
     */
    public void showInitCardDialog() {
        if (cardStatus == -13) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("请选择初始化方式");
            builder.setMessage("全部初始化：卡片所有扇区将被加密，第三方厂商将无法使用卡片，卡片可容纳的钥匙数量更多\n\n部分初始化：卡片前8个扇区将被加密，空出后8个扇区给第三方厂商使用");
            builder.setNegativeButton("部分初始化", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressDialog.setMessage("正在初始化卡……");
                    progressDialog.show();
                    edenApi.initCardPartly(8, token, initCardCallback);
                }
            });
            builder.setPositiveButton("全部初始化", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressDialog.setMessage("正在初始化卡……");
                    progressDialog.show();
                    edenApi.initCard(token, initCardCallback);
                }
            });
            builder.show();
        } else if (cardStatus == -27) {
            progressDialog.setMessage("正在初始化卡……");
            progressDialog.show();
            edenApi.initCardPartly(thirdPartyZoneCount, token, initCardCallback);
        }
    }

    /**
     * Shared by both init paths. On code 0 it posts message 7, which hides the buttons; otherwise
     * it toasts the device's message text.
     */
    private OnInitCardCallback initCardCallback = new OnInitCardCallback() {
        @Override
        public void onInitCardCallback(int i, String s) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (i == 0) {
                if (handler != null) {
                    handler.sendEmptyMessage(7);
                }
                ToastUtils.showShort("初始化卡成功");
            } else {
                ToastUtils.showShort(s);
            }
        }
    };

    private void initHandler() {
        // Handler(Callback) binds to the Looper of the thread that calls initHandler, so device
        // callbacks that post messages have the view updates run on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String text;
                int textColor;
                switch (msg.what) {
                    case 0:
                        text = "无卡";
                        textColor = ContextCompat.getColor(activity, R.color.black);
                        binding.container.setVisibility(View.GONE);
                        break;
                    case 1:
                        text = "卡未知或已被其他厂商使用";
                        textColor = ContextCompat.getColor(activity, R.color.black);
                        binding.container.setVisibility(View.GONE);
                        break;
                    // States that need initialising, 2 and 5, enable only secondButton; the
                    // initialised states 3 and 6 enable firstButton and thirdButton instead.
                    case 2:
                        text = "空卡，需要初始化";
                        textColor = ContextCompat.getColor(activity, R.color.black);
                        binding.container.setVisibility(View.VISIBLE);
                        binding.secondButton.setEnabled(true);
                        binding.thirdButton.setEnabled(false);
                        binding.firstButton.setEnabled(false);
                        break;
                    case 3:
                        text = String.format(Locale.CHINA, "卡ID:%d 卡内钥匙数量:%d", msg.arg1, msg.arg2);
                        textColor = ContextCompat.getColor(activity, R.color.green_primary);
                        binding.container.setVisibility(View.VISIBLE);
                        binding.secondButton.setEnabled(false);
                        binding.thirdButton.setEnabled(true);
                        binding.firstButton.setEnabled(true);
                        break;
                    case 4:
                        text = String.format(Locale.CHINA, "无法初始化,首个第三方扇区号:%d, 第0扇区需要保留以存储配置", msg.arg1);
                        textColor = ContextCompat.getColor(activity, R.color.black);
                        binding.container.setVisibility(View.GONE);
                        break;
                    case 5:
                        text = String.format(Locale.CHINA, "需要初始化,第三方扇区数量:%d,首个第三方扇区号:%d", msg.arg1, msg.arg2);
                        textColor = ContextCompat.getColor(activity, R.color.black);
                        binding.container.setVisibility(View.VISIBLE);
                        binding.secondButton.setEnabled(true);
                        binding.thirdButton.setEnabled(false);
                        binding.firstButton.setEnabled(false);
                        break;
                    // obj is the int[] built in the -28 branch of the status callback: initialised
                    // sector count, third-party sector count, and first third-party sector.
                    case 6:
                        int[] zoneInfos = (int[]) msg.obj;
                        text = String.format(Locale.getDefault(), "卡ID:%d 卡内钥匙数量:%d 初始化扇区数量:%d 第三方扇区数量:%d 首个第三方扇区号:%d", msg.arg1, msg.arg2, zoneInfos[0], zoneInfos[1], zoneInfos[2]);
                        textColor = ContextCompat.getColor(activity, R.color.green_primary);
                        binding.container.setVisibility(View.VISIBLE);
                        binding.secondButton.setEnabled(false);
                        binding.thirdButton.setEnabled(true);
                        binding.firstButton.setEnabled(true);
                        break;
                    case 7:
                        text = "初始化卡成功";
                        textColor = ContextCompat.getColor(activity, R.color.green_primary);
                        binding.container.setVisibility(View.GONE);
                        break;
                    case 8:
                        text = "发卡成功";
                        textColor = ContextCompat.getColor(activity, R.color.green_primary);
                        binding.container.setVisibility(View.GONE);
                        break;
                    case 9:
                        text = "清除卡成功";
                        textColor = ContextCompat.getColor(activity, R.color.green_primary);
                        binding.container.setVisibility(View.GONE);
                        break;
                    // Reached for what -1, where arg1 carries the unrecognised raw status code.
                    default:
                        text = String.format(Locale.CHINA, "未知状态:%d", msg.arg1);
                        textColor = ContextCompat.getColor(activity, R.color.black);
                        binding.container.setVisibility(View.GONE);
                }
                binding.subtitleView.setText(text);
                binding.subtitleView.setTextColor(textColor);
                return true;
            }
        });
    }

    // The flags hold one bit per sector for 16 sectors, highest bit of each byte first.
    private int findFirstUsedZone(byte[] flags) {
        // Returns 0 both when sector 0 is used and when no bit is set, so callers cannot tell
        // those cases apart. flags needs at least two bytes. Example: {0x00, 0x80} is first used
        // at i = 8, because byte 1 shifted by 0 has bit 0x80 set. For a byte 0x10 at i = 3, 0x10
        // << 3 = 0x80 marks sector 3.
        int offset = 0;
        for (int i = 0; i < 16; i++) {
            int byteIndex = i / 8;
            boolean isUsed = ((flags[byteIndex] << i % 8) & 0x80) == 0x80;
            if (isUsed) {
                offset = i;
                break;
            }
        }
        return offset;
    }

    /**
     * Counts set bits over the same 16-sector layout. For example, {0xFF, 0x00} gives 8 and {0x00,
     * 0x03} gives 2.
     */
    private int countUsedZones(byte[] flags) {
        int used = 0;
        for (int i = 0; i < 16; i++) {
            int byteIndex = i / 8;
            boolean isUsed = ((flags[byteIndex] << i % 8) & 0x80) == 0x80;
            if (isUsed) {
                used++;
            }
        }
        return used;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            cardSender = getArguments().getParcelable("CARD_SENDER");
            token = getArguments().getString("TOKEN");
            device = getArguments().getParcelable("DEVICE");
            // load on the current corp id is dereferenced directly, so a missing corp row or null
            // settings throws here. initViews reads allowInitCard, so it relies on this having run
            // first.
            allowInitCard = ZkApplication.getDaoSession().getCorpDao().load(ZkApplication.currentCorpId).getSettings().isAllowInitCard();
        }
    }

    @Override
    protected void initViews() {
        binding.setLifecycleOwner(this);
        binding.setPresenter(this);
        adapter = new PropertySendCardDetailLockAdapter(properties);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page the presenter is currently on; the refresh listener below
                // resets it to 1 first.
                presenter.loadProperties(presenter.page);
            }
        }, binding.recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.page = 1;
                presenter.loadProperties(presenter.page);
            }
        });
        if (allowInitCard) {
            binding.secondButton.setVisibility(View.VISIBLE);
        }
        initHandler();

        // When no device API is available, the status query and the disconnect callback are both
        // skipped, and the list still loads.
        edenApi = ZkApplication.getInstance(activity).getEdenApi();
        if (edenApi == null) {
            ToastUtils.showShort(R.string.no_device_login);
            return;
        }
        edenApi.cardStatus(new OnCardStatusCallback() {
            @Override
            public void onCardStatusCallback(int i, String s, int cardId, int keyNum, byte[] zoneInitFlag, byte[] zoneOtherInitFlag) {
                // Stored before the switch so that showInitCardDialog can branch on the raw code
                // later.
                cardStatus = i;
                Message msg = new Message();
                switch (i) {
                    case -26:
                        PropertySendCardDetailFragment.this.cardId = cardId;
                        msg.what = 3;
                        msg.arg1 = cardId;
                        msg.arg2 = keyNum;
                        break;
                    case -28:
                        PropertySendCardDetailFragment.this.cardId = cardId;
                        // Example: zoneInitFlag {0xFF, 0x00} and zoneOtherInitFlag {0x00, 0xFF}
                        // give 8 initialised sectors, 8 third-party sectors, and first third-party
                        // sector 8.
                        int initializedZoneCount = countUsedZones(zoneInitFlag);
                        int zoneCount = countUsedZones(zoneOtherInitFlag);
                        int startZone = findFirstUsedZone(zoneOtherInitFlag);
                        msg.what = 6;
                        msg.arg1 = cardId;
                        msg.arg2 = keyNum;
                        msg.obj = new int[]{initializedZoneCount, zoneCount, startZone};
                        break;
                    case -27:
                        int len = countUsedZones(zoneOtherInitFlag);
                        int offset = findFirstUsedZone(zoneOtherInitFlag);
                        // An offset of 0 or 1 leaves no room, because sector 0 holds the
                        // configuration (message 4). For zoneOtherInitFlag {0x00, 0xFF}, len is 8
                        // and offset is 8, so message 5 carries 8 and 8.
                        if (offset <= 1) {
                            msg.what = 4;
                            msg.arg1 = offset;
                        } else {
                            msg.what = 5;
                            msg.arg1 = len;
                            msg.arg2 = offset;
                        }
                        // Set in both branches, so a later init uses this offset whether or not
                        // message 4 was shown.
                        thirdPartyZoneCount = offset;
                        break;
                    case -13:
                        msg.what = 2;
                        break;
                    case -12:
                        msg.what = 1;
                        break;
                    case -11:
                        msg.what = 0;
                        break;
                    default:
                        msg.what = -1;
                        msg.arg1 = i;
                }
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });

        OnDisconnectCallback disconnectCallback = new OnDisconnectCallback() {

            @Override
            public void disconnect(Device device, int i, int i1) {
                // isAdded stops the toast and the finish call from running once the fragment is
                // detached; otherwise the host activity is closed so the user reconnects.
                if (isAdded()) {
                    ToastUtils.showShort("已断开连接，请重新连接");
                    activity.finish();
                }
            }
        };
        edenApi.setOnDisconnectCallback(disconnectCallback);
    }

    @Override
    protected void initListeners() {
        // Loads the first page; presenter is null until initPresenter's injection has run.
        presenter.loadProperties(presenter.page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_send_card_detail;
    }

    @Override
    protected void initPresenter() {
        // The built component assigns presenter on this fragment, with this fragment as the view
        // through ViewModule.
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPropertyViewFragment(this);
    }

    @Override
    public void showNoMoreData() {
        adapter.loadMoreEnd(true);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRecordFailed() {
        // Only the progress dialog closes; the card info dialog stays open because it is not
        // cancelable and OK does not dismiss it, so the user can submit again.
        progressDialog.dismiss();
    }

    @Override
    public void showCardRecorded() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Second step of sending: the keys are written to the card only after the server record
        // succeeds.
        sendCard(selectedKeyIds);
    }

    @Override
    public void appendProperties(List<Property> properties) {
        // Results can arrive after the view is gone, so a missing binding discards them.
        if (binding == null || binding.refreshLayout == null) {
            return;
        }
        binding.refreshLayout.setRefreshing(false);
        // The page is filtered before adding, so fewer rows than the page size may be appended.
        adapter.addData(filterIseLocks(properties));
    }

    @Override
    public void showProperties(List<Property> properties) {
        if (binding == null || binding.refreshLayout == null) {
            return;
        }
        binding.refreshLayout.setRefreshing(false);
        properties = filterIseLocks(properties);
        // Refills the same list instance the adapter was created with, so toggleSelectAll's
        // properties reference stays the adapter's data.
        this.properties.clear();
        this.properties.addAll(properties);
        adapter.setNewData(this.properties);
    }

    public void checkAndSendCard() {
        // Does nothing at all when no card sender was passed in.
        if (cardSender != null) {
            // Saved in a field because sendCard runs later, from showCardRecorded after the save
            // completes.
            selectedKeyIds = adapter.getSelectedRoomIds();
            // Room ids are what get written to the card, while submit sends
            // adapter.getSelectedLockIds() to the server.
            if (selectedKeyIds != null && selectedKeyIds.length > 0) {
                if (edenApi == null) {
                    ToastUtils.showShort(R.string.no_device_login);
                    return;
                }
                showCardInfoDialog();
            } else {
                ToastUtils.showShort("请选择需要发卡的锁");
            }
        }
    }

    private void showCardInfoDialog() {
        View v = View.inflate(activity, R.layout.layout_card_info_dialog, null);
        EditText nameInput = v.findViewById(R.id.name_input);
        nameInput.setHint("请输入收卡人姓名（选填）");
        EditText phoneInput = v.findViewById(R.id.phone_input);
        phoneInput.setHint("请输入收卡人手机号（选填）");
        // Limits the phone number to 11 characters and shows a phone keypad. All three fields are
        // optional, so empty strings are sent as they are.
        InputFilter[] filter = {new InputFilter.LengthFilter(11)};
        phoneInput.setFilters(filter);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setVisibility(View.VISIBLE);
        EditText remarkInput = v.findViewById(R.id.remark_input);
        remarkInput.setHint("请输入备注（选填）");
        dialog = new AlertDialog.Builder(activity)
                .setTitle("请输入卡片信息")
                .setView(v)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // The listener is attached after show() so the dialog stays open, because it is not
        // cancelable. It is closed in showCardRecorded once the save returns.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }

            private void submit() {
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                String remark = remarkInput.getText().toString();
                JsonObject obj = new JsonObject();
                // cardSender is non-null here because checkAndSendCard only reaches this dialog
                // when it is set.
                obj.addProperty("card_sender_id", cardSender.getId());
                obj.addProperty("card_id", cardId);
                JsonArray keyIds = new JsonArray();
                for (String keyId : adapter.getSelectedLockIds()) {
                    keyIds.add(keyId);
                }
                obj.add("key_ids_in_card", keyIds);
                obj.addProperty("card_receiver_name", name);
                obj.addProperty("card_receiver_phone", phone);
                obj.addProperty("remark", remark);
                progressDialog.setMessage("正在发卡中...");
                progressDialog.show();
                // The result comes back through showCardRecorded or showRecordFailed, and each of
                // them dismisses the progress dialog.
                presenter.recordCard(obj);
            }
        });
    }

    private void sendCard(String[] selectedKeyIds) {
        // Writes the given key ids with the session token. The progress dialog opened in submit
        // closes on any result, and only code 0 posts message 8, which hides the buttons.
        edenApi.addCard(token, selectedKeyIds, new OnAddCardCallback() {
            @Override
            public void onAddCardCallback(int code, String s) {
                progressDialog.dismiss();
                if (code == 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(8);
                    }
                    ToastUtils.showShort("发卡成功");
                } else {
                    ToastUtils.showShort(s);
                }
            }
        });
    }
}
