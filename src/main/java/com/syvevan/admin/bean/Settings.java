/*
 * Holds two card-related flags and a list of allowed unlock modes, mapped from JSON by Gson.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings {
  @SerializedName("allow_init_card")
  private boolean allowInitCard;
  /**
   * Without an annotation, Gson matches this field by its own name, allow_send_card, so the
   * snake_case field name is what maps it to JSON.
   */
  private boolean allow_send_card;
  /**
   * Gson leaves this null when the key is absent, so callers must handle null as well as an empty
   * list.
   */
  @SerializedName("unlock_mode_allowed")
  private List<Integer> unlockModeAllowed;

  public List<Integer> getUnlockModeAllowed() {
    return unlockModeAllowed;
  }

  public boolean isAllowInitCard() {
    return allowInitCard;
  }

  public boolean isAllow_send_card() {
    return allow_send_card;
  }

  public void setAllowInitCard(boolean allowInitCard) {
    this.allowInitCard = allowInitCard;
  }

  public void setAllow_send_card(boolean allow_send_card) {
    this.allow_send_card = allow_send_card;
  }

  public void setUnlockModeAllowed(List<Integer> unlockModeAllowed) {
    this.unlockModeAllowed = unlockModeAllowed;
  }
}
