/*
 * Holds one notification as Gson maps it from JSON: created_at fills createdAt, and the nested
 * Rich carries a KeyRequest.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

public class Notification {
  @SerializedName("created_at")
  private String createdAt;
  private String id;
  /**
   * The annotation repeats the field name, so Gson would use the key rich even without it.
   */
  @SerializedName("rich")
  private Rich rich;
  private String type;

  public String getCreatedAt() {
    return createdAt;
  }

  public String getId() {
    return id;
  }

  public Rich getRich() {
    return rich;
  }

  public String getType() {
    return type;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setRich(Rich rich) {
    this.rich = rich;
  }

  public void setType(String type) {
    this.type = type;
  }
}
