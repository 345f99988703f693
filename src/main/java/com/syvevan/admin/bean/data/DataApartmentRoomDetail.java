/*
 * Gathers a single room's details from one response: the room itself, its password records, and a
 * lock and a gateway under keys prefixed "tongxin_". Each part is read on its own, so any of them
 * can be null when its key is absent while the others are still filled.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.bean.ApartmentPasswordRecord;
import com.syvevan.admin.bean.ApartmentRoom;
import com.syvevan.admin.bean.ApartmentTongxinLock;

import java.util.List;

public class DataApartmentRoomDetail {

    /**
     * The key is "room", taken from the field name.
     */
    private ApartmentRoom room;

    /**
     * A plain array with no pagination alongside it, unlike the paged lists elsewhere.
     */
    @SerializedName("password_record")
    private List<ApartmentPasswordRecord> passwordRecordList;

    /**
     * A single lock object, not a list.
     */
    @SerializedName("tongxin_lock")
    private ApartmentTongxinLock tongxinLock;

    /**
     * Uses the same ApartmentGateway type as the paged gateway list, but holds just one.
     */
    @SerializedName("tongxin_gateway")
    private ApartmentGateway tongxinGateway;

    public List<ApartmentPasswordRecord> getPasswordRecordList() {
        return passwordRecordList;
    }

    public ApartmentRoom getRoom() {
        return room;
    }

    public ApartmentGateway getTongxinGateway() {
        return tongxinGateway;
    }

    public ApartmentTongxinLock getTongxinLock() {
        return tongxinLock;
    }

    public void setPasswordRecordList(List<ApartmentPasswordRecord> passwordRecordList) {
        this.passwordRecordList = passwordRecordList;
    }

    public void setRoom(ApartmentRoom room) {
        this.room = room;
    }

    public void setTongxinGateway(ApartmentGateway tongxinGateway) {
        this.tongxinGateway = tongxinGateway;
    }

    public void setTongxinLock(ApartmentTongxinLock tongxinLock) {
        this.tongxinLock = tongxinLock;
    }
}
