/*
 * Pulls the dorm view out of a DormModule and throws NullPointerException when the module holds
 * none.
 */
package com.syvevan.admin.mvp.dorm.di;

public final class DormViewProvider {

  public static DormView provideDormView(DormModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getDormView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
