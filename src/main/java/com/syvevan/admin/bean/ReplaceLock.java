/*
 * Groups an AddLock.Archive with an AddLock for Gson, which uses the key archive for the first and
 * new_lock for the second.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

public class ReplaceLock {
  private AddLock.Archive archive;
  @SerializedName("new_lock")
  private AddLock newLock;

  public AddLock.Archive getArchive() {
    return archive;
  }

  public AddLock getNewLock() {
    return newLock;
  }

  public void setArchive(AddLock.Archive archive) {
    this.archive = archive;
  }

  public void setNewLock(AddLock newLock) {
    this.newLock = newLock;
  }
}
