package com.syvevan.admin.bean;

import com.syvevan.admin.bean.rich.V1;

/**
 * Wrapper whose single field maps the JSON key "v1".
 */
public class Rich {
  private V1 v1;

  public V1 getV1() {
    return v1;
  }

  public void setV1(V1 v1) {
    this.v1 = v1;
  }
}
