/*
 * Second step of the add-admin-password chain. On result 0 it registers the administrator with the
 * server, using the user id, app id, key and room id the lock reported over BLE, and passes the
 * reply to AddAdminPasswordResultHandler. Any other result goes to the caller's
 * OnAddAdminPasswordCallback with empty strings.
 */
package com.brarolia.library.callback;

import android.bluetooth.BluetoothDevice;

import com.brarolia.library.utils.ByteUtils;

class AddAdminPasswordKeyStep implements KeyDataResultCallback {
    AddAdminPasswordStep step;
    AddAdminPasswordKeyStep(AddAdminPasswordStep step) {
        this.step = step;
    }
    @Override
    public void onKeyData(int result, String msg, String appId, String userId, byte[] aseKey, String roomId, int lockType) {
        if(result == 0) {
            final BluetoothDevice bluetoothDevice = step.device.getBluetoothDevice();

            // Unlike AddAdminKeyStep, this passes the lock's roomId, and 2 instead of 0, in the
            // same argument positions.
            step.lockManager.httpClient.addAdministratorSunProtocol(step.lockManager.context,step.appId, step.appSecret, step.device.getLockVersion(), userId, appId, bluetoothDevice.getAddress(), bluetoothDevice.getName(), "StandardVersion_0", ByteUtils.bytesToHexLower(aseKey), roomId, "", 0L, 0, 2,lockType, new AddAdminPasswordResultHandler(this));

        }else {
            if(step.callback!=null) {
                step.callback.onAddAdminPasswordCallback(result,msg,step.device,"","","");
            }
        }
    }
}
