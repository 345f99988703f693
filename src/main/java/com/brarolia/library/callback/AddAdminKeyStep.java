/*
 * Second step of the add-administrator chain. It takes the key data the lock returned over BLE
 * and, on result 0, registers the administrator with the server through
 * addAdministratorSunProtocol, handing the reply to AddAdminResultHandler. Any other result goes
 * straight to the caller's OnAddAdminCallback2 with empty ids.
 */
package com.brarolia.library.callback;

import android.bluetooth.BluetoothDevice;

import com.brarolia.library.utils.ByteUtils;

class AddAdminKeyStep implements KeyDataResultCallback {
    AddAdminStep step;
    AddAdminKeyStep(AddAdminStep step) {
        this.step = step;
    }
    @Override
    public void onKeyData(int result, String msg, String appId, String userId, byte[] aseKey, String roomId, int lockType) {
        if(result == 0) {
            final BluetoothDevice bluetoothDevice = step.device.getBluetoothDevice();

            // Sends the AES key as lowercase hex. The room id is empty here and the argument
            // before lockType is 0, where the password flow passes the reported roomId and 2.
            step.lockManager.httpClient.addAdministratorSunProtocol(step.lockManager.context,step.appId, step.appSecret, step.device.getLockVersion(), userId, appId, bluetoothDevice.getAddress(), bluetoothDevice.getName(), "StandardVersion_0", ByteUtils.bytesToHexLower(aseKey), "", "", 0L, 0, 0,lockType, new AddAdminResultHandler(this));

        }else {
            if(step.callback!=null) {
                step.callback.onAddAdminCallback(result,msg,"","");
            }
        }
    }
}
