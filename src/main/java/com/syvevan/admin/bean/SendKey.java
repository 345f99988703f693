/*
 * Holds the fields of a key-sending request: key package id, lock id, role id, recipient name and
 * phone, and a validity window. Gson maps these to snake_case keys such as key_pkg_id and
 * valid_begin. The validity dates are plain strings that this class never parses or checks, so
 * their format rests on whoever fills the object.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

public class SendKey {
  @SerializedName("key_pkg_id")
  private String keyPkgId;
  @SerializedName("lock_id")
  private String lockId;
  /**
   * name and phone have no annotation, so Gson uses the field names themselves as keys.
   */
  private String name;
  private String phone;
  @SerializedName("role_id")
  private String roleId;
  @SerializedName("valid_begin")
  private String validBegin;
  @SerializedName("valid_end")
  private String validEnd;

  public String getKeyPkgId() {
    return keyPkgId;
  }

  public String getLockId() {
    return lockId;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public String getRoleId() {
    return roleId;
  }

  public String getValidBegin() {
    return validBegin;
  }

  public String getValidEnd() {
    return validEnd;
  }

  public void setKeyPkgId(String keyPkgId) {
    this.keyPkgId = keyPkgId;
  }

  public void setLockId(String lockId) {
    this.lockId = lockId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public void setValidBegin(String validBegin) {
    this.validBegin = validBegin;
  }

  public void setValidEnd(String validEnd) {
    this.validEnd = validEnd;
  }
}
