package com.syvevan.admin.di.component;

/**
 * Reads keyPkgView, which is null unless the module was built from a KeyPkgView.
 */
public final class KeyPkgViewFactory implements d.a.a_2 {
  public static KeyPkgView provideKeyPkgView(ViewModule instance) {
    return c.a.b_2.c(instance.keyPkgView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
