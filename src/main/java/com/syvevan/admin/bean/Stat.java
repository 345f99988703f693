/*
 * Holds one day's counts of keys, locks, unlocks and users, mapped from JSON by Gson using
 * snake_case count keys.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

public class Stat {
  /**
   * The day is kept as the raw JSON string, and nothing here parses it.
   */
  private String day;
  @SerializedName("key_count")
  private int keyCount;
  @SerializedName("lock_count")
  private int lockCount;
  @SerializedName("unlock_count")
  private int unlockCount;
  @SerializedName("user_count")
  private int userCount;

  public String getDay() {
    return day;
  }

  public int getKeyCount() {
    return keyCount;
  }

  public int getLockCount() {
    return lockCount;
  }

  public int getUnlockCount() {
    return unlockCount;
  }

  public int getUserCount() {
    return userCount;
  }

  public void setDay(String day) {
    this.day = day;
  }

  public void setKeyCount(int keyCount) {
    this.keyCount = keyCount;
  }

  public void setLockCount(int lockCount) {
    this.lockCount = lockCount;
  }

  public void setUnlockCount(int unlockCount) {
    this.unlockCount = unlockCount;
  }

  public void setUserCount(int userCount) {
    this.userCount = userCount;
  }
}
