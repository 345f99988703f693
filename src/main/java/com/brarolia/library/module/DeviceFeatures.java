/*
 * Records which optional functions a device reports (gateway, NFC and PSD), each as a boolean flag
 * paired with an int version. Public fields and plain getters and setters read and write them with
 * no checks and no link between a flag and its version.
 */
package com.brarolia.library.module;

public class DeviceFeatures {
    /**
     * 保存设备特性的类
     */


    public boolean hasGatewayFunction;
    /**
     * Versions start at 0 and flags start false, so a new instance reports no function until its
     * fields or setters are assigned.
     */
    public int gatewayVersion = 0;

    public boolean hasNfcFunction = false;
    public int nfcVersion = 0;

    public boolean hasPsdFunction;
    public int psdVersion = 0;


    public int getGatewayVersion() {
        return gatewayVersion;
    }

    public int getNfcVersion() {
        return nfcVersion;
    }

    public int getPsdVersion() {
        return psdVersion;
    }

    public boolean isHasGatewayFunction() {
        return hasGatewayFunction;
    }

    public boolean isHasNfcFunction() {
        return hasNfcFunction;
    }

    public boolean isHasPsdFunction() {
        return hasPsdFunction;
    }

    public void setGatewayVersion(int gatewayVersion) {
        this.gatewayVersion = gatewayVersion;
    }

    public void setHasGatewayFunction(boolean hasGatewayFunction) {
        this.hasGatewayFunction = hasGatewayFunction;
    }

    public void setHasNfcFunction(boolean hasNfcFunction) {
        this.hasNfcFunction = hasNfcFunction;
    }

    public void setHasPsdFunction(boolean hasPsdFunction) {
        this.hasPsdFunction = hasPsdFunction;
    }

    public void setNfcVersion(int nfcVersion) {
        this.nfcVersion = nfcVersion;
    }

    public void setPsdVersion(int psdVersion) {
        this.psdVersion = psdVersion;
    }
}
