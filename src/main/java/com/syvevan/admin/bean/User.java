/*
 * Holds a user's account, avatar, email, id, phone and screen name, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. The six string fields are written and read in
 * the same order: id, screenName, email, phone, account, avatar. The Long _id is not part of the
 * parcel, so a User rebuilt through CREATOR keeps its default of 1 instead of the sender's value.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

  public static final Creator<User> CREATOR = new Creator<User>() {
    @Override public User createFromParcel(Parcel in) {
      return new User(in);
    }

    @Override public User[] newArray(int size) {
      return new User[size];
    }
  };
  private String account;
  private String avatar;
  private String email;
  private String id;
  private String phone;
  @SerializedName("screen_name")
  private String screenName;
  /**
   * Starts at 1 for every instance. Only the seven-argument constructor, set_id or a JSON _id key
   * replaces it.
   */
  private Long _id = 1L;

  public User(String id, String screenName, String email, String phone, String account,
      String avatar) {
    this.id = id;
    this.screenName = screenName;
    this.email = email;
    this.phone = phone;
    this.account = account;
    this.avatar = avatar;
  }

  public User() {
  }

  public String getAccount() {
    return account;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getEmail() {
    return email;
  }

  public String getId() {
    return id;
  }

  public String getPhone() {
    return phone;
  }

  public String getScreenName() {
    return screenName;
  }

  public Long get_id() {
    return _id;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  public void set_id(Long _id) {
    this._id = _id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.screenName);
    dest.writeString(this.email);
    dest.writeString(this.phone);
    dest.writeString(this.account);
    dest.writeString(this.avatar);
  }

  protected User(Parcel in) {
    this.id = in.readString();
    this.screenName = in.readString();
    this.email = in.readString();
    this.phone = in.readString();
    this.account = in.readString();
    this.avatar = in.readString();
  }

  /**
   * Works like the six-argument constructor but also sets _id. Because _id is a boxed Long, this
   * can set it to null.
   */
  public User(Long _id, String id, String screenName, String email, String phone, String account,
      String avatar) {
    this._id = _id;
    this.id = id;
    this.screenName = screenName;
    this.email = email;
    this.phone = phone;
    this.account = account;
    this.avatar = avatar;
  }
}
