/*
 * First step of the add-admin-password chain and holder of its shared state: the later steps reach
 * lockManager, device, credentials and callback through this object. A successful bind-factory-key
 * response is decoded from hex and sent to the lock over BLE with the flag true, and the chain
 * continues in AddAdminPasswordKeyStep. Server errors and request failures end the chain at the
 * callback.
 */
package com.brarolia.library.callback;

import android.util.Log;

import com.brarolia.library.api.OnAddAdminPasswordCallback;
import com.brarolia.library.api.callback.ApiCallback;
import com.brarolia.library.http.model.GetBindFactoryKeyResponse;
import com.brarolia.library.module.Device;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.LockErrorMessages;

class AddAdminPasswordStep implements ApiCallback<GetBindFactoryKeyResponse> {
    LockManager lockManager;
    Device device;
    String appId;
    String appSecret;
    OnAddAdminPasswordCallback callback;
    AddAdminPasswordStep(LockManager lockManager, Device device, String appId, String appSecret, OnAddAdminPasswordCallback callback) {
        this.lockManager = lockManager;
        this.device = device;
        this.appId = appId;
        this.appSecret = appSecret;
        this.callback = callback;
    }
    @Override
    public void onSuccess(GetBindFactoryKeyResponse response) {
        if (response.isSuccess()) {
            String bindFactoryKey=response.getData().getBindFactoryKey();
            Log.i("LockSdk","获取服务器KEY");
            // The key arrives as a hex string, and hexToBytes turns it into the raw bytes that the
            // BLE packet carries.
            byte[]key= ByteUtils.hexToBytes(bindFactoryKey);
            lockManager.bleService.sendBooleanStringPacket(true,"",key,new AddAdminPasswordKeyStep(this));
        }else {
            if(callback!=null) {
                // Server errors report the response's code and message with empty ids, so callers
                // must check result before using them.
                callback.onAddAdminPasswordCallback(response.getCode(),response.getMsg(),device,"","","");
            }
        }
    }

    @Override
    public void onFailure(final Throwable t) {

        if(callback!=null) {
            // A request failure reports the fixed code -88 and its LockErrorMessages text.
            callback.onAddAdminPasswordCallback(-88,LockErrorMessages.getMessage(-88),device,"","","");
        }
    }
}
