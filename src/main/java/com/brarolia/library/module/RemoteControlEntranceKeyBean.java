/*
 * Holds one device number in a private int with a plain getter and setter.
 */
package com.brarolia.library.module;

public class RemoteControlEntranceKeyBean {

    private int deviceNumber;

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }


}
