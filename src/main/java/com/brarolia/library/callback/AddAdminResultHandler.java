/*
 * Final step of the add-administrator chain. It maps the server's addAdministratorSunProtocol
 * reply, or a request failure, to one call of OnAddAdminCallback2, which it reaches back through
 * AddAdminKeyStep to AddAdminStep.
 */
package com.brarolia.library.callback;

import com.brarolia.library.api.callback.ApiCallback;
import com.brarolia.library.http.model.AddAdministratorSunProtocolResponse;
import com.brarolia.library.utils.LockErrorMessages;

class AddAdminResultHandler implements ApiCallback<AddAdministratorSunProtocolResponse> {
    AddAdminKeyStep keyStep;
    AddAdminResultHandler(AddAdminKeyStep keyStep) {
        this.keyStep = keyStep;
    }
    @Override
    public void onSuccess(AddAdministratorSunProtocolResponse response) {
        if(response.isSuccess()) {
            if(keyStep.step.callback!=null) {
                AddAdministratorSunProtocolResponse.DataBean data = response.getData();
                // Success reports 0 rather than the response code, together with the room and key
                // ids from the response data.
                keyStep.step.callback.onAddAdminCallback(0,response.getMsg(),data.getRoomId(),data.getKeyId());
            }
        }else {
            if(keyStep.step.callback!=null) {
                keyStep.step.callback.onAddAdminCallback(response.getCode(),response.getMsg(),"","");
            }
        }
    }

    @Override
    public void onFailure(final Throwable t) {

        if(keyStep.step.callback!=null) {
            // The throwable is discarded, and the fixed code -88 is reported with its
            // LockErrorMessages text and empty ids.
            keyStep.step.callback.onAddAdminCallback(-88,LockErrorMessages.getMessage(-88),"","");
        }
    }
}
