/*
 * First step of the add-administrator chain, holding the state the later steps read through it.
 * When the server returns a bind factory key, the step converts it from hex to bytes and sends it
 * to the lock over BLE, and AddAdminKeyStep continues from the lock's reply. A server error or
 * failed request ends the chain at the caller's callback with empty ids.
 */
package com.brarolia.library.callback;

import com.brarolia.library.api.OnAddAdminCallback2;
import com.brarolia.library.api.callback.ApiCallback;
import com.brarolia.library.http.model.GetBindFactoryKeyResponse;
import com.brarolia.library.module.Device;
import com.brarolia.library.utils.ByteUtils;
import com.brarolia.library.utils.LockErrorMessages;

class AddAdminStep implements ApiCallback<GetBindFactoryKeyResponse> {
    LockManager lockManager;
    Device device;
    String appId;
    String appSecret;
    OnAddAdminCallback2 callback;
    AddAdminStep(LockManager lockManager, Device device, String appId, String appSecret, OnAddAdminCallback2 callback) {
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
            byte[]key= ByteUtils.hexToBytes(bindFactoryKey);
            // Passes false where AddAdminPasswordStep passes true. Everything else about the
            // packet is the same.
            lockManager.bleService.sendBooleanStringPacket(false,"",key,new AddAdminKeyStep(this));
        }else {
            if(callback!=null) {
                // Forwards the server's own code and message when it rejects the request.
                callback.onAddAdminCallback(response.getCode(),response.getMsg(),"","");
            }
        }
    }

    @Override
    public void onFailure(final Throwable t) {

        if(callback!=null) {
            // A request failure reports the fixed code -88 with its LockErrorMessages text.
            callback.onAddAdminCallback(-88,LockErrorMessages.getMessage(-88),"","");
        }
    }
}
