/*
 * Returns the module's KeyPkgView; a null one throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class KeyPkgViewFactory {
  public static KeyPkgView provideKeyPkgView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.keyPkgView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
