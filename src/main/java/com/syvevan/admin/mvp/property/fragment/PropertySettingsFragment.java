/*
 * Lets an operator configure one access-control lock, described by the SettingTransferBean passed
 * in, through both a backend presenter and direct Bluetooth commands via EdenApi. Server-side work
 * (super token, card config, QR code set or close, city weather subscription) goes through the
 * presenter and returns through the CorpCardView show* callbacks. Each device command calls
 * runDeviceOperation with an action number; it fetches a universal key, scans for the lock whose
 * MAC matches the bean, connects, and DeviceConnectCallback runs the matching write or read. The
 * shared progressDialog is shown before each request and dismissed in its callback. onDestroyView
 * clears edenApi and the handlers so late callbacks stop early.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnBlacklistCallback;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnDeviceResetCallback;
import com.brarolia.library.api.OnFirstSectorNumberCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnGetUniversalKeyCallback;
import com.brarolia.library.api.OnLocationCodeCallback;
import com.brarolia.library.api.OnOpenLockDurationTimeCallback;
import com.brarolia.library.api.OnReadDeviceGroupIdCallback;
import com.brarolia.library.api.OnReadFirstSectorNumberCallback;
import com.brarolia.library.api.OnReadGroupIdCallback;
import com.brarolia.library.api.OnSetDeviceGroupIdCallback;
import com.brarolia.library.api.OnSetGroupIdCallback;
import com.brarolia.library.module.Device;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.City;
import com.syvevan.admin.bean.Settings;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.FragmentPropertyAccessControlSettingBinding;
import com.syvevan.admin.di.component.CorpCardView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.LockManagePresenter;
import com.syvevan.admin.util.MacAddressUtils;
import com.syvevan.admin.mvp.property.activity.PropertyChooseCityActivity;
import com.syvevan.admin.mvp.property.bean.SettingTransferBean;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;

/**
 * Acts as the presenter's view: presenter results arrive in the overridden show* methods, which
 * update labels, store data in fields and dismiss the progress dialog.
 */
public class PropertySettingsFragment extends BaseBindingFragment<FragmentPropertyAccessControlSettingBinding> implements CorpCardView {

    /**
     * Fetched again from the application on each runDeviceOperation and set to null in
     * onDestroyView, which makes the null checks in pending callbacks stop work.
     */
    private EdenApi edenApi;
    /**
     * Set only by onActivityResult after a city is picked; modifyAddressCode, changeLockAddress
     * and message 2 all need it.
     */
    private City city;
    private Settings settings;
    /**
     * Filled by showCorpCardConfig; actions 4 and 8 write its community ID and sector number to
     * the device and refuse to run while it is null.
     */
    private CorpCardConfigBean cardConfig;
    /**
     * Parsed in changeOpenLockDuration and read later by changeOpenDuration, after the scan and
     * connect have finished.
     */
    private long openLockDuration = 0L;
    private SettingTransferBean settingBean;
    /**
     * Filled by showSuperToken after the request made in initListeners; each runDeviceOperation
     * passes whatever value is stored at that moment.
     */
    private String superToken;

    /**
     * Receives messages 1 and 2 from device callbacks so their follow-up dialogs and presenter
     * calls run on the thread that created it in initViews.
     */
    private Handler messageHandler;
    /**
     * Replaced on every runDeviceOperation; foundDevice cancels the task on a MAC match and
     * onDestroyView cancels it on teardown.
     */
    private Handler scanTimeoutHandler;
    private Runnable scanTimeoutTask;

    /**
     * Created lazily and reused by showDialog; each call resets the title and message before
     * showing.
     */
    private AlertDialog.Builder dialogBuilder;
    LockManagePresenter presenter;


    /**
     * The Bundle key must match the one read in initData, or settingBean stays null and initViews
     * closes the activity.
     */
    public static PropertySettingsFragment newInstance(SettingTransferBean data) {
        PropertySettingsFragment fragment = new PropertySettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable("SettingTransferBean", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_access_control_setting;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            settingBean = getArguments().getParcelable("SettingTransferBean");
        }
    }

    @Override
    protected void initViews() {

        // Depends on initData having filled settingBean and on presenter already being set, since
        // presenter is used below.
        if (settingBean == null) {
            ToastUtils.showShort(R.string.an_error_has_occurred);
            activity.finish();
            return;
        }

        binding.setPresenter(this);

        // 获取Message回调
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 1 comes from changeOpenDuration on error codes -101 or -108; message 2
                // comes from changeLockAddress after the address code is written.
                switch (msg.what) {
                    case 1:
                        // 修改开锁时间失败
                        new AlertDialog.Builder(activity)
                                .setTitle("修改开锁时间失败")
                                .setMessage("此设备开门时间必须为整秒")
                                .setCancelable(false)
                                .setPositiveButton("确定", null)
                                .show();
                        break;
                    case 2:
                        // A city with status 0 first subscribes to weather, and its success
                        // callback then shows the reboot dialog; any other status shows the reboot
                        // dialog at once.
                        if (city.getStatus() == 0) {
                            subscribeCityWeather();
                        } else {
                            showRebootDialog();
                        }
                        break;
                }
                // Returning false also lets the Handler's own handleMessage run after this
                // callback.
                return false;
            }
        });


        // The label keeps its layout text unless the bean reports that a QR code is set.
        if (settingBean.isAvailable()) {
            binding.phoneText.setText(MessageFormat.format("小区码：{0}  单元楼栋：{1}", settingBean.getCommunityCode(), settingBean.getUnitCode()));
        }

        // Card-issuing sections appear only when the current corp's settings allow it, and only
        // then is the card config requested; without it, actions 4 and 8 stay blocked.
        settings = ZkApplication.getDaoSession().getCorpDao().load(ZkApplication.currentCorpId).getSettings();
        if (settings.isAllow_send_card()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.VISIBLE);

            binding.priceText.setText("设备组ID：" + settingBean.getGroupNumber());

            presenter.loadCorpCardConfig();
        }
    }

    @Override
    protected void initListeners() {
        progressDialog.setMessage("正在加载...");
        progressDialog.show();

        // The token arrives in showSuperToken, which also dismisses the dialog shown just above.
        presenter.loadSuperToken();
    }

    @Override
    protected void initPresenter() {
        // Builds the component with a ViewModule wrapping this fragment as the view and hands the
        // fragment over for injection.
        PropertyComponentImpl.builder()
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .module(new ViewModule(this))
                .build()
                .injectPropertyCorpCardFragment(this);
    }

    // 选择城市
    public void chooseCity() {
        Intent intent = new Intent(activity, PropertyChooseCityActivity.class);
        // Request code 111 is the one onActivityResult checks for the picked city.
        startActivityForResult(intent, 111);
    }

    // 更改地址编号
    public void modifyAddressCode() {
        // The city's locale ID is what changeLockAddress writes to the lock, so no device work
        // starts without it.
        if (city == null) {
            ToastUtils.showShort("请选择城市");
            return;
        }
        progressDialog.setMessage("正在修改地址编号...");
        progressDialog.show();
        // Action 2 leads to changeLockAddress once connected.
        runDeviceOperation(2);
    }

    // 请求超级Token
    @Override
    public void showSuperToken(DataSuperToken dataSuperToken) {
        superToken = dataSuperToken.getSuperUserToken();
        dismissProgress();
    }

    /**
     * Reached from message 2 and again from the retry button in showCityWeatherSubscribeFailed, so
     * a failed subscription can be repeated until it succeeds or the dialog is left.
     */
    private void subscribeCityWeather() {
        progressDialog.setMessage("正在订阅城市天气...");
        progressDialog.show();

        presenter.subscribeCityWeather(city.getLocaleId());
    }

    // 设置二维码完毕
    @Override
    public void showQrcodeSet() {
        binding.phoneText.setText(MessageFormat.format("小区码：{0}  单元楼栋：{1}", settingBean.getCommunityCode(), settingBean.getUnitCode()));
        dismissProgress();

        ToastUtils.showShort("设置二维码成功！");
        // Other EventBus subscribers receive the updated bean, including the codes written in
        // showQrCodeSetupDialog.
        EventBus.getDefault().post(settingBean);
    }

    @Override
    public void showCityWeatherSubscribeFailed() {
        dismissProgress();
        new AlertDialog.Builder(activity)
                .setMessage("订阅所选城市天气失败！请重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        subscribeCityWeather();
                    }
                })
                .show();
    }

    @Override
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showCityWeatherSubscribed() {
        dismissProgress();

        showRebootDialog();
    }

    // 更改开门时长
    public void changeOpenLockDuration() {
        // Only emptiness is checked here; the text then goes through Long.valueOf.
        String openDuration = binding.valueInput.getText().toString();
        if (TextUtils.isEmpty(openDuration)) {
            ToastUtils.showShort("请输入开门时长");
            return;
        }

        openLockDuration = Long.valueOf(openDuration);
        // Values above 250 stop here before any device work, for example 300 shows the limit toast
        // while 250 goes through.
        if (openLockDuration > 250) {
            ToastUtils.showShort("开门时长最长25秒");
            return;
        }

        progressDialog.setMessage("正在修改开门时长...");
        progressDialog.show();

        // Action 1 leads to changeOpenDuration, which sends openLockDuration to the lock.
        runDeviceOperation(1);
    }

    // 重启设备
    public void restartDevice() {
        new AlertDialog.Builder(activity)
                .setMessage("是否重启设备？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.setMessage("正在重启设备...");
                        progressDialog.show();

                        // Action 3 leads to resetDevice, which closes the activity on success.
                        runDeviceOperation(3);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void disableQrCode() {
        if (settingBean == null) {
            ToastUtils.showShort(R.string.an_error_has_occurred);
            return;

        }

        // Closing is offered only when the bean says a QR code is set; success arrives in
        // showQrcodeClosed.
        if (!settingBean.isAvailable()) {
            ToastUtils.showShort("二维码未设置");
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage("是否关闭二维码功能？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.setMessage("正在关闭二维码功能...");
                        progressDialog.show();

                        presenter.closeQrcode(settingBean.getLockId());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 发卡 请求设置小区ID
    public void requestCommunityIdFromCard() {
        // Action 4 writes the community ID from the card config to the lock, so it needs
        // showCorpCardConfig to have run first.
        progressDialog.setMessage("正在获取小区ID...");
        progressDialog.show();
        runDeviceOperation(4);
    }

    public void showDialog(final String title, final String message) {
        // Posted to the UI thread so device callbacks can call it directly;
        // AlertDialog.Builder.show creates a new dialog on each call even though the builder is
        // shared.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogBuilder == null) {
                    dialogBuilder = new AlertDialog.Builder(activity);
                }

                dialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * 0 adds the typed ID and 1 deletes it; both need a field that parses as an int. Any other
     * value clears the whole list and ignores the field.
     */
    public void blacklistAction(int action) {
        // The field is parsed again in operateBlacklist after the connection is made, so the text
        // present at that moment is the ID sent.
        if (action == 0) {
            if (parseIntOrNull(binding.nameInput.getText().toString()) == null) {
                ToastUtils.showShort("请输入要添加的黑名单ID");
                return;
            }
            progressDialog.setMessage("正在添加至黑名单...");
            progressDialog.show();
            runDeviceOperation(10);
        } else if (action == 1) {
            if (parseIntOrNull(binding.nameInput.getText().toString()) == null) {
                ToastUtils.showShort("请输入要删除的黑名单ID");
                return;
            }
            progressDialog.setMessage("正在从黑名单中删除...");
            progressDialog.show();
            runDeviceOperation(11);
        } else {
            progressDialog.setMessage("正在清空黑名单...");
            progressDialog.show();
            runDeviceOperation(12);
        }
    }

    /**
     * Returns null for empty text, non-digits or values outside int range, for example "12a" gives
     * null and "42" gives 42.
     */
    private Integer parseIntOrNull(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void requestCommunityId() {
        progressDialog.setMessage("正在获取小区ID...");
        progressDialog.show();

        // Action 5 reads the community ID stored in the lock.
        runDeviceOperation(5);
    }

    public void requestDeviceGroupId() {
        progressDialog.setMessage("正在获取小区ID...");
        progressDialog.show();

        // Action 7 reads the device group ID from the lock.
        runDeviceOperation(7);
    }

    public void requestSetDeviceGroupId() {
        progressDialog.setMessage("正在设置小区ID...");
        progressDialog.show();

        // Action 6 writes the bean's group number to the lock.
        runDeviceOperation(6);
    }

    public void requestApplyFirstSector() {
        progressDialog.setMessage("正在获取小区ID...");
        progressDialog.show();

        // Action 8 writes the card config's first sector number to the lock.
        runDeviceOperation(8);
    }

    public void requestFirstSectorNumber() {
        progressDialog.setMessage("正在获取小区ID...");
        progressDialog.show();

        // Action 9 reads the first sector number stored in the lock.
        runDeviceOperation(9);
    }

    public void showQrCodeSetupDialog() {
        if (settingBean == null) {
            ToastUtils.showShort(R.string.an_error_has_occurred);
            return;

        }

        View stringRequestView = View.inflate(activity, R.layout.dialog_qrcode_setting, null);

        final EditText communityCode = ((EditText) stringRequestView.findViewById(R.id.community_code));
        communityCode.setHint("请输入小区码");
        // Caps input at 6 digits for the community code and 4 for the unit code, with a numeric
        // keyboard for both.
        communityCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        communityCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        final EditText unitCode = ((EditText) stringRequestView.findViewById(R.id.unit_code));
        unitCode.setHint("请输入单元楼栋");
        unitCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        unitCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        AlertDialog.Builder reqInputDialog = new AlertDialog.Builder(activity)
                .setTitle("请输入设置二维码信息")
                .setView(stringRequestView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);
        final AlertDialog dialog = reqInputDialog.create();
        // getButton returns the button only after the dialog has been shown, so show must come
        // before the listener is attached.
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }

            private void submit() {
                // validate
                String communityCodeInput = communityCode.getText().toString();
                String unitCodeInput = unitCode.getText().toString();

                if (communityCodeInput.length() <= 0) {
                    ToastUtils.showShort("请输入小区码");
                    return;
                }
                if (unitCodeInput.length() <= 0) {
                    ToastUtils.showShort("请输入单元楼栋");
                    return;
                }

                // The bean is updated before the server call. showQrcodeSet then reads these values
                // to refresh the label and posts the bean on EventBus.
                settingBean.setAvailable(true);
                settingBean.setCommunityCode(communityCodeInput);
                settingBean.setUnitCode(unitCodeInput);

                progressDialog.setMessage("正在设置二维码...");
                progressDialog.show();
                // The reply arrives in showQrcodeSet; the dialog is dismissed right after the
                // request is sent, without waiting for it.
                presenter.setQrcode(settingBean.getLockId(), settingBean.getCommunityCode(), settingBean.getUnitCode());

                dialog.dismiss();
            }
        });
    }

    private void showRebootDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("修改地址编号成功！请重启设备后查看")
                .setPositiveButton("确定", null)
                .show();
    }

    private void runDeviceOperation(int actionNum) {
        // Both checks run before the key request; a missing api or bean closes the activity
        // instead of leaving the progress dialog up.
        edenApi = ZkApplication.getInstance(activity).getEdenApi();

        if (edenApi == null || settingBean == null) {
            ToastUtils.showShort(R.string.an_error_has_occurred);
            activity.finish();
            return;
        }

        // The universal key is requested for the bean's room with the stored super token; scanning
        // starts only when errorCode is 0, otherwise the message is shown and the progress dialog
        // closed.
        edenApi.getUniversalKey(superToken, String.valueOf(settingBean.getRoomId()), new OnGetUniversalKeyCallback() {
            @Override
            public void OnGetUniversalKeyCallback(int errorCode, String str) {
                if (errorCode == 0) {
                    // 获取万能钥匙成功
                    if (edenApi == null) {
                        ToastUtils.showShort(R.string.an_error_has_occurred);
                        activity.finish();
                        return;
                    }

                    // 扫描时长设置
                    scanTimeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            if (edenApi == null) {
                                ToastUtils.showShort(R.string.an_error_has_occurred);
                                activity.finish();
                                return;
                            }

                            edenApi.stopScanDevice();
                            ToastUtils.showShort("未扫描到设备，请稍后再试");
                            progressDialog.dismiss();
                        }
                    };
                    scanTimeoutHandler = new Handler();
                    scanTimeoutHandler.postDelayed(scanTimeoutTask, 10000);

                    edenApi.startScanDevice();
                    // The listener carries actionNum through scan and connect to
                    // DeviceConnectCallback, which picks the command.
                    edenApi.setOnFoundDeviceListener(new DeviceScanListener(actionNum));
                } else {
                    ToastUtils.showShort(str);
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void operateBlacklist(final int action) {
        if (action == 0) {
            // Add and delete both pass 1 as the first argument and the parsed field value as the
            // ID; blacklistAction has already checked that it parses.
            edenApi.addBlacklist(1, Integer.parseInt(binding.nameInput.getText().toString()), new OnBlacklistCallback() {
                @Override
                public void onBlacklistResult(int i, String s) {
                    progressDialog.dismiss();
                    if (i == 0) {
                        ToastUtils.showShort("添加成功");
                    } else {
                        ToastUtils.showShort(s);
                    }
                }
            });
        } else if (action == 1) {
            edenApi.deleteBlacklist(1, Integer.parseInt(binding.nameInput.getText().toString()), new OnBlacklistCallback() {
                @Override
                public void onBlacklistResult(int i, String s) {
                    progressDialog.dismiss();
                    System.out.println("i--" + i + "--" + s);
                    if (i == 0) {
                        ToastUtils.showShort("删除成功");
                    } else if (i == -124) {
                        showDialog("删除黑名单", "参数错误或用户id不存在");
                    } else {
                        ToastUtils.showShort(s);
                    }
                }
            });
        } else {
            // Any action other than 0 or 1 clears the whole list, matching blacklistAction's third
            // branch (action 12 maps to 2).
            edenApi.clearBlacklist(new OnBlacklistCallback() {
                @Override
                public void onBlacklistResult(int i, String s) {
                    progressDialog.dismiss();
                    System.out.println("i--" + i + "--" + s);
                    if (i == 0) {
                        ToastUtils.showShort("清空黑名单成功");
                    } else {
                        ToastUtils.showShort(s);
                    }
                }
            });
        }

    }

    private void showDeviceGroupId() {
        edenApi.readDeviceGroupId(new OnReadDeviceGroupIdCallback() {
            @Override
            public void readDeviceGroupId(int i, String s, int i1) {
                progressDialog.dismiss();
                if (i == 0) {
                    // 0xffff is reported as "no device group ID set"; any other value is shown as
                    // the stored ID.
                    if (i1 == 0xffff) {
                        showDialog("获取设备组ID", "设备未设置设备组ID");
                    } else {
                        showDialog("获取设备组ID", "设备内设备组ID：" + (i1));
                    }
                } else {
                    ToastUtils.showShort(s);
                }
            }
        });
    }

    private void applyDeviceGroupId() {
        // A missing bean or a group number of 0 counts as not configured: nothing is written and
        // the not-set dialog shows instead.
        if (settingBean != null && settingBean.getGroupNumber() != 0) {
            edenApi.setDeviceGroupId(settingBean.getGroupNumber(), new OnSetDeviceGroupIdCallback() {
                @Override
                public void OnSetDeviceGroupIdCallback(int i, String s) {
                    progressDialog.dismiss();
                    if (i == 0) {
                        ToastUtils.showShort("设置设备组ID成功");
                    } else {
                        ToastUtils.showShort(s);
                    }
                }
            });
        } else {
            progressDialog.dismiss();
            showDialog("获取设备组ID", "设备未设置设备组ID");
        }
    }

    private void showFirstSectorNumber() {
        edenApi.readFirstSectorNumber(new OnReadFirstSectorNumberCallback() {
            @Override
            public void onReadFirstSectorNumberCallback(int i, String s, int i1) {
                progressDialog.dismiss();
                if (i == 0) {
                    // 0xff is reported as "no first sector number set"; any other value is shown
                    // as stored.
                    if (i1 == 0xff) {
                        showDialog("获取首个扇区号", "设备未设置首个扇区号");
                    } else {
                        showDialog("获取首个扇区号", "设备内首个扇区号：" + i1);
                    }
                } else {
                    ToastUtils.showShort(s);
                }
            }
        });
    }

    private void applyFirstSectorNumber() {
        // A null config means the card config request has not answered, so the user is told to
        // reopen the screen.
        if (cardConfig == null) {
            progressDialog.dismiss();
            ToastUtils.showShort("接口请求失败，请重新进入该界面");
        } else {
            edenApi.setFirstSectorNumber(cardConfig.getSector_number(), new OnFirstSectorNumberCallback() {
                @Override
                public void onFirstSectorNumberCallback(int i, String s, int i1) {
                    progressDialog.dismiss();
                    if (i == 0) {
                        ToastUtils.showShort("设置首个扇区号成功");
                    } else {
                        ToastUtils.showShort(s);
                    }
                }
            });
        }
    }

    private void readCommunityId() {
        edenApi.readGroupId(new OnReadGroupIdCallback() {
            @Override
            public void onReadGroupIdCallback(int code, String message, long l) {
                progressDialog.dismiss();
                if (code == 0) {
                    // A matching value is reported as "no community ID set", anything else is
                    // shown as the stored ID.
                    if (l == 0xffff_ffff) {
                        showDialog("获取小区ID", "设备未设置小区ID");
                    } else {
                        showDialog("获取小区ID", "设备内小区ID：" + l);
                    }
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    private void applyCommunityId() {
        if (cardConfig == null) {
            progressDialog.dismiss();
            ToastUtils.showShort("接口请求失败，请重新进入该界面");
        } else {
            // Writes the server's community ID for this corp, the same value shown in typeText by
            // showCorpCardConfig.
            edenApi.setGroupId(cardConfig.getCommunity_id(), new OnSetGroupIdCallback() {
                @Override
                public void onSetGroupIdCallback(int i, String s) {
                    progressDialog.dismiss();
                    if (i == 0) {
                        ToastUtils.showShort("设置小区ID成功");
                    } else {
                        ToastUtils.showShort(s);
                    }
                }
            });
        }
    }

    @Override
    public void showCorpCardConfig(CorpCardConfigBean cardConfigBean) {
        // Stored for actions 4 and 8; the labels show the same community ID and sector number that
        // those actions write.
        cardConfig = cardConfigBean;

        binding.typeText.setText("小区ID：" + cardConfigBean.getCommunity_id());
        binding.countText.setText("首个扇区号：" + cardConfigBean.getSector_number());
    }

    /**
     * Runs after the QR code is closed on the server. The local QR state is cleared to match, and
     * the bean is posted so other listeners refresh.
     */
    @Override
    public void showQrcodeClosed() {
        binding.phoneText.setText("二维码未设置");
        settingBean.setAvailable(false);
        settingBean.setCommunityCode(null);
        settingBean.setUnitCode(null);

        dismissProgress();
        ToastUtils.showShort("关闭二维码功能成功！");
        EventBus.getDefault().post(settingBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 is the request code from chooseCity. A cancelled pick leaves the previous city in
        // place.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The picked City comes back under the "CHOOSE_CITY" extra, and its name is shown in
            // subtitleText.
            city = data.getParcelableExtra("CHOOSE_CITY");
            binding.subtitleText.setText(city.getCity());
        }
    }

    /**
     * Reports each device found during a scan; non-matching locks are ignored and the scan keeps
     * going until a match or the timeout.
     */
    private class DeviceScanListener implements OnFoundDeviceListener {
        private int action;

        private DeviceScanListener(int action) {
            this.action = action;
        }

        @Override
        public void foundDevice(Device device) {
            if (settingBean == null) {
                ToastUtils.showShort(R.string.an_error_has_occurred);
                activity.finish();
                return;
            }
            // The bean's MAC goes through MacAddressUtils.formatMac before being compared with the
            // lock's own MAC string; a null result matches nothing.
            String macAddress = MacAddressUtils.formatMac(settingBean.getMacAddress());
            LogUtils.i("扫描回调：" + macAddress + ",,,," + device.getLockMac());
            if (macAddress != null) {
                if (macAddress.equals(device.getLockMac())) {
                    // Cancelling the timeout here keeps it from stopping the scan and closing the
                    // progress dialog while the connection and command run.
                    scanTimeoutHandler.removeCallbacks(scanTimeoutTask);

                    if (edenApi == null) {
                        ToastUtils.showShort(R.string.an_error_has_occurred);
                        activity.finish();
                        return;
                    }

                    edenApi.connectDevice1(device, 8000, new DeviceConnectCallback(action));

                    // Scanning stops after the connect call so no further matches start a second
                    // connection.
                    edenApi.stopScanDevice();
                }
            }
        }
    }

    /**
     * Holds the action number and, once connected, runs the one device command it names; each
     * command's callback dismisses the progress dialog.
     */
    private class DeviceConnectCallback implements OnConnectCallback {
        private int action;

        private DeviceConnectCallback(int action) {
            this.action = action;
        }

        @Override
        public void connectError(int errorCode, String message) {
            // The scan timeout was already cancelled on the match, so this toast and dismissal are
            // the only feedback after a failed connect.
            ToastUtils.showShort(message);
            progressDialog.dismiss();
        }

        @Override
        public void connectSuccess(Device device) {
            LogUtils.e("连接成功回调====");
            // Does nothing when onDestroyView has already cleared edenApi, and action numbers
            // outside 1 to 12 match no case.
            if (edenApi != null) {
                switch (action) {
                    case 1:
                        // 修改开锁时长
                        changeOpenDuration();
                        break;
                    case 2:
                        // 修改地址编号
                        changeLockAddress();
                        break;
                    case 3:
                        // 重启设备
                        resetDevice();
                        break;
                    case 4:
                        applyCommunityId();
                        break;
                    case 5:
                        readCommunityId();
                        break;
                    case 6:
                        applyDeviceGroupId();
                        break;
                    case 7:
                        showDeviceGroupId();
                        break;
                    case 8:
                        applyFirstSectorNumber();
                        break;
                    case 9:
                        showFirstSectorNumber();
                        break;
                    case 10:
                        operateBlacklist(0);
                        break;
                    case 11:
                        operateBlacklist(1);
                        break;
                    case 12:
                        operateBlacklist(2);
                        break;
                }
            }
        }

        private void changeOpenDuration() {
            edenApi.openLockDuration(openLockDuration, new OnOpenLockDurationTimeCallback() {
                @Override
                public void OnOpenLockDurationTimeCallback(int errorCode, String str) {
                    // Errors -101 and -108 go through messageHandler to show the whole-second
                    // dialog; success closes the activity, and the progress dialog is dismissed
                    // after the switch in every case.
                    switch (errorCode) {
                        case -101:
                        case -108:
                            // 开门时间必须为整秒
                            if (messageHandler != null) {
                                messageHandler.sendEmptyMessage(1);
                            }
                            break;
                        case 0:
                            ToastUtils.showShort("修改成功！");
                            activity.finish();
                            break;
                        default:
                            ToastUtils.showShort(str);
                            break;
                    }

                    progressDialog.dismiss();
                }
            });
        }

        private void resetDevice() {
            edenApi.deviceReset(new OnDeviceResetCallback() {
                @Override
                public void OnDeviceResetCallback(int errorCode, String str) {
                    progressDialog.dismiss();
                    if (errorCode == 0) {
                        ToastUtils.showShort("修改成功！");
                        activity.finish();
                    } else {
                        ToastUtils.showShort(str);
                    }
                }
            });
        }

        private void changeLockAddress() {
            if (city == null) {
                ToastUtils.showShort(R.string.an_error_has_occurred);
                progressDialog.dismiss();
                return;
            }

            // The picked city's locale ID is written as the lock's location code; on success
            // message 2 continues with the weather or reboot step.
            edenApi.locationCode(city.getLocaleId(), new OnLocationCodeCallback() {
                @Override
                public void OnLocationCodeCallback(int errorCode, String str) {
                    progressDialog.dismiss();

                    if (errorCode == 0) {
                        if (messageHandler != null) {
                            messageHandler.sendEmptyMessage(2);
                        }
                    } else {
                        ToastUtils.showShort(str);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Stops any running scan and clears edenApi so pending key, scan and connect callbacks
        // stop at their null checks.
        if (edenApi != null) {
            edenApi.stopScanDevice();
            edenApi = null;
        }

        // Drops queued messages 1 and 2 so no dialog is built for a destroyed view.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }

        // Removes the pending 10 s timeout so it cannot stop a scan or touch the progress dialog
        // after teardown.
        if (scanTimeoutHandler != null) {
            scanTimeoutHandler.removeCallbacks(scanTimeoutTask);
            scanTimeoutHandler = null;
            scanTimeoutTask = null;
        }
        super.onDestroyView();
    }

}
