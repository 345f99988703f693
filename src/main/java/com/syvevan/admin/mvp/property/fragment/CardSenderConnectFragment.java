/*
 * Connects to a card-issuing Bluetooth device for the given CardSender, puts it into card-reader
 * mode, and then hands the super-user token and the device to the host. startConnecting asks the
 * presenter for a super token, and showSuperToken starts a scan. FoundDeviceListener waits for a
 * device whose lock MAC matches the sender's, stops scanning and requests the reader public key.
 * PublicKeyCallback connects, ConnectDeviceCallback enters card-reader mode, and
 * EntryCardReaderCallback notifies the CardSenderListener. The shared edenApi field is nulled in
 * onDestroy, and the callbacks that use it check it first, so late callbacks stop the chain.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnConnectCallback;
import com.brarolia.library.api.OnEntryCardReaderModeCallback;
import com.brarolia.library.api.OnFoundDeviceListener;
import com.brarolia.library.api.OnGetCardReaderPublicKeyCallback;
import com.brarolia.library.module.Device;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.CardSender;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.ButtonFragmentBinding;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.SuperTokenView;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.SuperTokenPresenter;
import com.syvevan.admin.util.MacAddressUtils;

public class CardSenderConnectFragment extends BaseBindingFragment<ButtonFragmentBinding> implements SuperTokenView {

    /**
     * Read from the CARD_SENDER argument in onCreate; it stays null when the fragment was created
     * without it, and startConnecting then closes the activity.
     */
    private CardSender cardSender;

    /**
     * Package-visible so CardSenderConnectFragmentInjector can assign it; initPresenter requests
     * the injection through the property component.
     */
    SuperTokenPresenter presenter;
    /**
     * Obtained from the application only after a super token arrives, and set to null in
     * onDestroy.
     */
    private EdenApi edenApi;
    /**
     * Only set when the host context implements CardSenderListener; cleared on detach.
     */
    private CardSenderListener listener;

    public CardSenderConnectFragment() {
    }

    /**
     * Stores the sender under the CARD_SENDER key that onCreate reads back.
     */
    public static CardSenderConnectFragment newInstance(CardSender cardSender) {
        CardSenderConnectFragment fragment = new CardSenderConnectFragment();
        Bundle args = new Bundle();
        args.putParcelable("CARD_SENDER", cardSender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CardSenderListener) {
            this.listener = (CardSenderListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.cardSender = this.getArguments().getParcelable("CARD_SENDER");
        }
    }

    @Override
    public void onDestroy() {
        // Stops any scan still running so found-device reports end with the fragment; nulling the
        // field makes pending callbacks skip their next device call.
        if (this.edenApi != null) {
            this.edenApi.stopScanDevice();
            this.edenApi = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_send_card_detail_first;
    }

    @Override
    protected void initViews() {
        // Exposes this fragment to the data-binding layout.
        binding.setFragment(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl.builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPropertySuperTokenFragment(this);
    }

    /**
     * Entry point of the connection chain; it shows the progress dialog that the failure callbacks
     * and the final card-reader callback dismiss. Without a card sender it reports an error and
     * finishes the hosting activity.
     */
    public void startConnecting() {
        if (this.cardSender != null) {
            progressDialog.setMessage("正在连接设备中...（若长时间未连接成功，请重启蓝牙重试）");
            progressDialog.show();
            this.presenter.loadSuperToken();
        } else {
            ToastUtils.showShort(R.string.an_error_has_occurred);
            activity.finish();
        }
    }

    @Override
    public void showSuperToken(DataSuperToken result) {
        if (cardSender == null) {
            return;
        }
        this.edenApi = ZkApplication.getInstance(activity).getEdenApi();
        if (this.edenApi == null) {
            ToastUtils.showShort(R.string.an_error_has_occurred);
        } else {
            // The listener is set right after scanning starts and captures the token for the key
            // request.
            this.edenApi.startScanDevice();
            this.edenApi.setOnFoundDeviceListener(new FoundDeviceListener(result.getSuperUserToken()));
        }
    }

    /**
     * 蓝牙事件回调
     */
    private class FoundDeviceListener implements OnFoundDeviceListener {
        /**
         * Guards against asking for the public key twice if matching devices keep being reported
         * after the scan is stopped.
         */
        private boolean keyRequested = false;
        private String superUserToken;

        private FoundDeviceListener(String superUserToken) {
            this.superUserToken = superUserToken;
        }

        @Override
        public void foundDevice(Device device) {
            // Formats the stored MAC so it can be compared with the device's lock MAC; devices
            // with another MAC are ignored and scanning continues.
            String macAddress = MacAddressUtils.formatMac(cardSender.getMacAddress());
            LogUtils.i("扫描回调：" + macAddress);
            if (macAddress != null && macAddress.equals(device.getLockMac())) {
                LogUtils.e("准备获取钥匙：" + macAddress);
                if (edenApi == null) {
                    return;
                }
                // Every matching report stops the scan, but only the first one goes on to the key
                // request.
                edenApi.stopScanDevice();
                if (keyRequested) {
                    return;
                }
                keyRequested = true;
                // The room id is sent as its decimal string together with the super-user token.
                edenApi.getCardReaderPublicKey(String.valueOf(cardSender.getRoomId()), superUserToken, new PublicKeyCallback(device, superUserToken));
            }
        }
    }

    /**
     * Second step: code 0 leads to connecting to the found device; any other code shows the
     * message and dismisses the dialog.
     */
    private class PublicKeyCallback implements OnGetCardReaderPublicKeyCallback {
        private final Device device;
        private String superUserToken;

        private PublicKeyCallback(Device device, String superUserToken) {
            this.device = device;
            this.superUserToken = superUserToken;
        }

        @Override
        public void onGetCardReaderPublicKeyCallback(int code, String msg) {
            LogUtils.e("获取钥匙回调====");
            if (code == 0) {
                if (edenApi != null) {
                    edenApi.connectDevice1(this.device, 8000L, new ConnectDeviceCallback(superUserToken));
                }
            } else {
                ToastUtils.showShort(msg);
                progressDialog.dismiss();
            }
        }
    }

    private class ConnectDeviceCallback implements OnConnectCallback {
        private String superUserToken;

        private ConnectDeviceCallback(String superUserToken) {
            this.superUserToken = superUserToken;
        }

        /**
         * A connection failure ends the chain here and shows the library's message.
         */
        @Override
        public void connectError(int i, String s) {
            ToastUtils.showShort(s);
            progressDialog.dismiss();
        }

        @Override
        public void connectSuccess(Device device) {
            LogUtils.e("连接成功回调====");
            if (edenApi != null) {
                // Enters card-reader mode with the same token and keeps the connected device for
                // the listener.
                edenApi.entryCardReaderMode(this.superUserToken, new EntryCardReaderCallback(this.superUserToken, device));
            }
        }
    }

    private class EntryCardReaderCallback implements OnEntryCardReaderModeCallback {
        private String superUserToken;
        private Device device;

        private EntryCardReaderCallback(String superUserToken, Device device) {
            this.superUserToken = superUserToken;
            this.device = device;
        }

        /**
         * Final step: code 0 hands the token and device to the host, otherwise the message is
         * shown; the dialog is dismissed in both cases.
         */
        @Override
        public void onEntryCardReaderModeCallback(int code, String s) {
            LogUtils.e("进入发卡模式回调====");
            if (code == 0) {
                if (listener != null) {
                    listener.onCardReaderReady(superUserToken, device);
                } else {
                    ToastUtils.showShort("系统异常，请重试");
                }
            } else {
                ToastUtils.showShort(s);
            }
            progressDialog.dismiss();
        }

    }

    /**
     * Implemented by the host activity to receive the ready device; a host that doesn't implement
     * it gets the system error toast at the end of the chain.
     */
    public interface CardSenderListener {
        void onCardReaderReady(String superUserToken, Device device);
    }
}
