/*
 * Final step of the add-admin-password chain. It turns the server's addAdministratorSunProtocol
 * reply, or a request failure, into one call of the caller's OnAddAdminPasswordCallback. Each path
 * passes the device held by the first step.
 */
package com.brarolia.library.callback;

import com.brarolia.library.api.callback.ApiCallback;
import com.brarolia.library.http.model.AddAdministratorSunProtocolResponse;
import com.brarolia.library.utils.LockErrorMessages;

class AddAdminPasswordResultHandler implements ApiCallback<AddAdministratorSunProtocolResponse> {
    AddAdminPasswordKeyStep keyStep;
    AddAdminPasswordResultHandler(AddAdminPasswordKeyStep keyStep) {
        this.keyStep = keyStep;
    }
    @Override
    public void onSuccess(AddAdministratorSunProtocolResponse response) {
        if(response.isSuccess()) {
            if(keyStep.step.callback!=null) {
                AddAdministratorSunProtocolResponse.DataBean data = response.getData();
                // Success reports 0 rather than the response code, together with the room and key
                // ids from the response data.
                keyStep.step.callback.onAddAdminPasswordCallback(0,response.getMsg(),keyStep.step.device,"",data.getRoomId(),data.getKeyId());
            }
        }else {
            if(keyStep.step.callback!=null) {
                // A server-side rejection forwards the server's own code and message with empty
                // ids.
                keyStep.step.callback.onAddAdminPasswordCallback(response.getCode(),response.getMsg(),keyStep.step.device,"","","");
            }
        }
    }

    @Override
    public void onFailure(final Throwable t) {

        if(keyStep.step.callback!=null) {
            // The throwable is dropped, and the fixed code -88 is reported with its
            // LockErrorMessages text.
            keyStep.step.callback.onAddAdminPasswordCallback(-88,LockErrorMessages.getMessage(-88),keyStep.step.device,"","","");
        }
    }
}
