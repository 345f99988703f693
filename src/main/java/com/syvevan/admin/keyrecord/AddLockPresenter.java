/*
 * Turns a scanned Bluetooth lock into server calls for the admin screens. Each public method
 * subscribes a ZkApi request on the io scheduler, delivers the result on the Android main thread
 * and reports it through AddLockView. buildLockJson assembles the body shared by addLock and
 * replaceLock; replace mode nests the same lock fields inside a ReplaceLock under newLock.
 * loadSuperToken, loadCorpCardConfig and uploadLock are separate steps whose results go back to
 * the view through showSuperToken, showCorpCardConfig and onDeviceBound. The presenter keeps no
 * state beyond the view and API references, so the order of steps is left to the view.
 */
package com.syvevan.admin.keyrecord;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brarolia.library.module.Device;
import com.syvevan.admin.bean.AddLock;
import com.syvevan.admin.bean.ReplaceLock;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataLock;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.lock.di.AddLockView;
import com.syvevan.admin.network.ZkApi;

public class AddLockPresenter {
    private AddLockView addLockView;
    private ZkApi dataRepository;

    public AddLockPresenter(AddLockView addLockView, ZkApi dataRepository) {
        this.addLockView = addLockView;
        this.dataRepository = dataRepository;
    }

    /**
     * Builds the request body in add or replace mode. An archive is attached only when both
     * archiveId and codename are non-empty, and it goes on the ReplaceLock in replace mode or on
     * the AddLock otherwise. roomId and the device's lock version are parsed with Integer.valueOf,
     * so a null, empty or non-numeric value throws NumberFormatException here, before any request
     * is made.
     */
    private JsonObject buildLockJson(boolean isReplace, String archiveId, String codename, String roomName, String roomId, String pubKey, String otaIndex, String otaDate, Device device) {
        ReplaceLock replaceLock = new ReplaceLock();
        AddLock addLock = new AddLock();
        if (!TextUtils.isEmpty(archiveId) && !TextUtils.isEmpty(codename)) {
            AddLock.Archive archive = new AddLock.Archive(archiveId);
            // The codename "property" is sent as "ac"; any other codename is passed through
            // unchanged.
            if (codename.equals("property")) {
                archive.setCodename("ac");
            } else {
                archive.setCodename(codename);
            }
            if (isReplace) {
                replaceLock.setArchive(archive);
            } else {
                addLock.setArchive(archive);
            }
        }

        addLock.setRoomId(Integer.valueOf(roomId));
        // 锁名称
        addLock.setName(TextUtils.isEmpty(roomName) ? "未命名" : roomName);
        // 锁型号
        addLock.setType(Integer.valueOf(device.getLockVersion()));
        // 蓝牙设备
        addLock.setModel(device.getBluetoothDevice().getName());
        // mac地址
        addLock.setMacAddress(device.getLockMac().replace(":", ""));
        // 协议版本
        addLock.setProtocolVersion(device.getProtocolVersion());
        // cipherId is left unset when the device reports an empty or null one.
        if (!TextUtils.isEmpty(device.getCipherId())) {
            addLock.setCipherId(device.getCipherId());
        }
        // 是否是商旅锁
        addLock.setBusinessLock(device.isBusinessLock());
        // 公钥{index}
        if (!TextUtils.isEmpty(pubKey)) {
            // pubKey carries a numeric index; a non-numeric string throws NumberFormatException
            // from Integer.parseInt.
            addLock.setPubKey(new AddLock.PubKey(Integer.parseInt(pubKey)));
        }
        // 密码功能
        AddLock.Password password = new AddLock.Password(device.getDeviceFeatures().hasPsdFunction);
        // The password feature is always sent with its on/off flag, but a version is filled in
        // only when the lock has the function; NFC and gateway below follow the same rule.
        if (device.getDeviceFeatures().hasPsdFunction) {
            password.setVersion(device.getDeviceFeatures().psdVersion);
        }
        // NFC
        AddLock.NFC nfc = new AddLock.NFC(device.getDeviceFeatures().hasNfcFunction);
        if (device.getDeviceFeatures().hasNfcFunction) {
            nfc.setVersion(device.getDeviceFeatures().nfcVersion);
        }
        // 网关
        AddLock.Gateway gateway = new AddLock.Gateway(device.getDeviceFeatures().hasGatewayFunction);
        if (device.getDeviceFeatures().hasGatewayFunction) {
            gateway.setVersion(device.getDeviceFeatures().gatewayVersion);
        }
        // otaDate and otaIndex go into the features even when empty, as they always are for
        // replaceLock, which passes "" for both.
        addLock.setFeatures(new AddLock.Features(password, nfc, gateway, otaDate, otaIndex));
        // uniqueNum is set only for a non-empty otaIndex, so a replace request never carries it.
        if (!TextUtils.isEmpty(otaIndex)) {
            addLock.setUniqueNum(otaIndex);
        }
        // In replace mode the fully built AddLock becomes newLock inside the ReplaceLock. The
        // archive then sits on the outer object, not inside newLock. In add mode the unused
        // ReplaceLock is dropped.
        if (isReplace) {
            replaceLock.setNewLock(addLock);
            return new Gson().toJsonTree(replaceLock).getAsJsonObject();
        } else {
            return new Gson().toJsonTree(addLock).getAsJsonObject();
        }
    }

    // 上传蓝牙锁的rc
    public void uploadLock(JsonObject body, final Device device) {
        // Sends a body the caller already built. The device given here is handed back to
        // onDeviceBound on success.
        dataRepository.recordBluetoothRc(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(addLockView.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        // super runs first so ApiSubscriber's own handling happens before the view
                        // is told.
                        super.onNext(resp);
                        addLockView.onDeviceBound(device);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addLockView.showError();
                    }
                });
    }

    // 企业名片配置
    public void loadCorpCardConfig(final int mode) {
        // mode is not sent to the server; it is captured and handed back with the config so the
        // view knows which flow asked for it.
        dataRepository.getCorpCardConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<CorpCardConfigBean>>(addLockView.getContext()) {
                    @Override
                    public void onNext(Resp<CorpCardConfigBean> resp) {
                        super.onNext(resp);
                        addLockView.showCorpCardConfig(resp.getData(), mode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addLockView.showError();
                    }
                });
    }

    /**
     * 准备创建锁
     */
    public void loadSuperToken(Device device) {
        // Only onNext is overridden here, and it does not call super. A failure gets
        // ApiSubscriber's default onError handling only, with no showError call to the view.
        dataRepository.prepareInitLock()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataSuperToken>>(addLockView.getContext()) {
                    @Override
                    public void onNext(Resp<DataSuperToken> superTokenResp) {
                        // The device passed in is captured by the subscriber and returned with the
                        // token.
                        addLockView.showSuperToken(superTokenResp.getData(), device);
                    }
                });
    }

    /**
     * 添加锁
     */
    public void addLock(String archiveId, String codename, String roomName, String roomId, String pubKey, String otaIndex, String otaDate, Device device) {
        // Builds the add-mode body, with the OTA values given by the caller.
        JsonObject jsonObject = buildLockJson(false, archiveId, codename, roomName, roomId, pubKey, otaIndex, otaDate, device);
        dataRepository.initLock(jsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(addLockView.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        // Unlike uploadLock, this onNext does not call super before telling the
                        // view.
                        addLockView.onAddSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addLockView.showError();
                    }
                });
    }

    /**
     * 替换锁
     */
    public void replaceLock(String archiveId, String codename, String roomName, String roomId, String pubKey, Device device) {
        // Passes "" for both OTA values, so features holds empty OTA fields and no uniqueNum is
        // set.
        JsonObject jsonObject = buildLockJson(true, archiveId, codename, roomName, roomId, pubKey, "", "", device);
        dataRepository.replaceLock(jsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataLock>>(addLockView.getContext()) {
                    @Override
                    public void onNext(Resp<DataLock> lockResp) {
                        addLockView.onReplaceSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addLockView.showError();
                    }
                });
    }
}
