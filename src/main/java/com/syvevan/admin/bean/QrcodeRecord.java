/*
 * Describes one QR-code key record: user, role, lock, key name and validity window, auto-send flag
 * and note. Gson maps it from snake_case JSON, and it moves between Android components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, since a swapped or added field would shift every later read. The nested User, Role and
 * Lock are written as Parcelables and rebuilt with their own class loaders.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QrcodeRecord implements Parcelable {

  public static final Creator<QrcodeRecord> CREATOR = new Creator<QrcodeRecord>() {
    @Override public QrcodeRecord createFromParcel(Parcel in) {
      return new QrcodeRecord(in);
    }

    @Override public QrcodeRecord[] newArray(int size) {
      return new QrcodeRecord[size];
    }
  };
  /**
   * Gson fills this from the JSON boolean auto_send; a missing key leaves it false.
   */
  @SerializedName("auto_send")
  private boolean autoSend;
  private String id;
  @SerializedName("key_name")
  private String keyName;
  @SerializedName("key_valid_begin")
  private String keyValidBegin;
  @SerializedName("key_valid_end")
  private String keyValidEnd;
  private Lock lock;
  private String note;
  private Role role;
  private User user;
  @SerializedName("valid_end")
  private String validEnd;

  /**
   * A record built this way has every object field null and autoSend false until Gson or the
   * setters fill it.
   */
  public QrcodeRecord() {
  }

  public String getId() {
    return id;
  }

  public String getKeyName() {
    return keyName;
  }

  public String getKeyValidBegin() {
    return keyValidBegin;
  }

  public String getKeyValidEnd() {
    return keyValidEnd;
  }

  public Lock getLock() {
    return lock;
  }

  public String getNote() {
    return note;
  }

  public Role getRole() {
    return role;
  }

  public User getUser() {
    return user;
  }

  public String getValidEnd() {
    return validEnd;
  }

  public boolean isAutoSend() {
    return autoSend;
  }

  public void setAutoSend(boolean autoSend) {
    this.autoSend = autoSend;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setKeyName(String keyName) {
    this.keyName = keyName;
  }

  public void setKeyValidBegin(String keyValidBegin) {
    this.keyValidBegin = keyValidBegin;
  }

  public void setKeyValidEnd(String keyValidEnd) {
    this.keyValidEnd = keyValidEnd;
  }

  public void setLock(Lock lock) {
    this.lock = lock;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setRole(Role role) {
    this.role = role;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public void setValidEnd(String validEnd) {
    this.validEnd = validEnd;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is id, user, role, lock, keyName, keyValidBegin, keyValidEnd, validEnd, autoSend,
    // then note. autoSend is stored as one byte: 1 for true and 0 for false.
    dest.writeString(this.id);
    dest.writeParcelable(this.user, flags);
    dest.writeParcelable(this.role, flags);
    dest.writeParcelable(this.lock, flags);
    dest.writeString(this.keyName);
    dest.writeString(this.keyValidBegin);
    dest.writeString(this.keyValidEnd);
    dest.writeString(this.validEnd);
    dest.writeByte(this.autoSend ? (byte) 1 : (byte) 0);
    dest.writeString(this.note);
  }

  protected QrcodeRecord(Parcel in) {
    this.id = in.readString();
    this.user = in.readParcelable(User.class.getClassLoader());
    this.role = in.readParcelable(Role.class.getClassLoader());
    this.lock = in.readParcelable(Lock.class.getClassLoader());
    this.keyName = in.readString();
    this.keyValidBegin = in.readString();
    this.keyValidEnd = in.readString();
    this.validEnd = in.readString();
    // Any non-zero byte reads back as true, which matches the 1 written for true.
    this.autoSend = in.readByte() != 0;
    this.note = in.readString();
  }
}
