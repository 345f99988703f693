/*
 * Wraps a single QrcodeRecord read from the "qrcode_record" object.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.QrcodeRecord;

public class DataQrcode {

    @SerializedName("qrcode_record")
    private QrcodeRecord qrcodeRecord;

    public QrcodeRecord getQrcodeRecord() {
        return qrcodeRecord;
    }

    public void setQrcodeRecord(QrcodeRecord qrcodeRecord) {
        this.qrcodeRecord = qrcodeRecord;
    }
}
