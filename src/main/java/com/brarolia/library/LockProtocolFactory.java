/*
 * Maps a device's lock brand and lock version strings to one LockCommandListener implementation
 * through a chain of string tests; every path that matches no specific pair ends with a new
 * BleCommandSender.
 */
package com.brarolia.library;

import com.brarolia.library.ble.BleLockController;
import com.brarolia.library.ble.SecureLockProtocol;
import com.brarolia.library.ble.SimpleLockProtocol;
import com.brarolia.library.command.BleCommandSender;
import com.brarolia.library.command.ParkLockBleHandler;
import com.brarolia.library.frame.BleLockProtocol;
import com.brarolia.library.ble2.LockCommandListener;
import com.brarolia.library.module.Device;

public class LockProtocolFactory {
    // 按锁品牌和版本选择对应的协议实现
    public static LockCommandListener createProtocol(Device device) {
        if (device.getLockBrand().equals("1")) {
            return new BleLockProtocol();
        } else if (device.getLockBrand().endsWith("0")) {
            // An unlisted version here, such as "3", leaves the inner chain and falls through to
            // the final BleCommandSender.
            if (device.getLockVersion().equals("0")) {
                return new BleLockController();
            } else if (device.getLockVersion().equals("2")) {
                return new SecureLockProtocol();
            } else if (device.getLockVersion().equals("1")) {
                return new SimpleLockProtocol();
            }
        } else if (device.getLockBrand().endsWith("2")) {
            if (device.getLockVersion().equals("0")) {
                return new BleCommandSender();
            } else if (device.getLockVersion().equals("2")) {
                // Version "2" is the only value in this branch that yields something other than
                // BleCommandSender.
                return new ParkLockBleHandler();
            } else if (device.getLockVersion().equals("1")) {
                return new BleCommandSender();
            } else if (device.getLockVersion().equals("6")) {
                return new BleCommandSender();
            } else if (device.getLockVersion().equals("5")) {
                return new BleCommandSender();
            } else if (device.getLockVersion().equals("7")) {
                return new BleCommandSender();
            } else if (device.getLockVersion().equals("8")) {
                return new BleCommandSender();
            } else if (device.getLockVersion().equals("9")) {
                return new BleCommandSender();
            } else if (device.getLockVersion().equals("4")) {
                return new BleCommandSender();
            } else if (device.getLockVersion().equals("10")) {
                return new BleCommandSender();
            }
        }
        return new BleCommandSender();
    }
}
