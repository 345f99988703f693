/*
 * Holds a Dorm record with id, name, status, bed count, department, grade, head, building, floor
 * and its Lock. Gson maps bed_num through @SerializedName, and Android components pass the object
 * as a Parcelable. The Lock travels inside the same Parcel as a nested Parcelable, so the Dorm
 * parcel code depends on Lock's own write and read methods.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Dorm implements Parcelable {

    private String id;
    private String name;
    private int status;
    @SerializedName("bed_num")
    private int bedNum;
    private String department;
    private String grade;
    private String head;
    private String building;
    /**
     * floor and bedNum are primitive ints, so a missing JSON value gives 0, which looks like a
     * valid number.
     */
    private int floor;
    private Lock lock;

    public Dorm() {
    }

    public int getBedNum() {
        return bedNum;
    }

    public String getBuilding() {
        return building;
    }

    public String getDepartment() {
        return department;
    }

    public int getFloor() {
        return floor;
    }

    public String getGrade() {
        return grade;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public Lock getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setBedNum(int bedNum) {
        this.bedNum = bedNum;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLock(Lock lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeInt(this.bedNum);
        dest.writeString(this.department);
        dest.writeString(this.grade);
        dest.writeString(this.head);
        dest.writeString(this.building);
        dest.writeInt(this.floor);
        // writeParcelable stores Lock's class name before its contents so it can be recreated by
        // type, and writes a null marker when lock is null.
        dest.writeParcelable(this.lock, flags);
    }

    protected Dorm(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.bedNum = in.readInt();
        this.department = in.readString();
        this.grade = in.readString();
        this.head = in.readString();
        this.building = in.readString();
        this.floor = in.readInt();
        // Reading with Lock's class loader lets the parcel find and build a Lock; a null written
        // earlier comes back as null.
        this.lock = in.readParcelable(Lock.class.getClassLoader());
    }

    /**
     * Android finds this field by name to unparcel Dorm instances, including ones nested in other
     * parcels.
     */
    public static final Parcelable.Creator<Dorm> CREATOR = new Parcelable.Creator<Dorm>() {
        @Override
        public Dorm createFromParcel(Parcel source) {
            return new Dorm(source);
        }

        @Override
        public Dorm[] newArray(int size) {
            return new Dorm[size];
        }
    };
}
