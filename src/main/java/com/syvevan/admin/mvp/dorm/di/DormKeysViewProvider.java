/*
 * Pulls the keys view out of a DormModule and throws NullPointerException when the module holds
 * none.
 */
package com.syvevan.admin.mvp.dorm.di;

public final class DormKeysViewProvider {

  public static DormKeysView provideKeysView(DormModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getKeysView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
