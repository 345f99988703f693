/*
 * Wraps a single KeyRequest that Gson maps from the JSON key v1.
 */
package com.syvevan.admin.bean;

import com.syvevan.admin.bean.rich.KeyRequest;

public class Rich {
  private KeyRequest v1;

  public KeyRequest getV1() {
    return v1;
  }

  public void setV1(KeyRequest v1) {
    this.v1 = v1;
  }
}
