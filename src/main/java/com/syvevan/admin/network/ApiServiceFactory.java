package com.syvevan.admin.network;

import retrofit2.Retrofit;

/**
 * Wraps createApiService and rejects a null result with the given message.
 */
public final class ApiServiceFactory implements d.a.a_2 {
  public static ZkApi provideApiService(NetworkModule module, Retrofit retrofit) {
    return c.a.b_2.c(module.createApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
