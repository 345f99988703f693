/*
 * Obtains the ZkApi service from NetworkModule.createApiService on the given Retrofit, throwing
 * NullPointerException with a fixed message if that returns null.
 */
package com.syvevan.admin.network;

import retrofit2.Retrofit;

public final class ApiServiceFactory {
  public static ZkApi provideApiService(NetworkModule module, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNull(module.createApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
