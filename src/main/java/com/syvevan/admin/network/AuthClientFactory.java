package com.syvevan.admin.network;

import okhttp3.OkHttpClient;

/**
 * Supplies the authenticated OkHttpClient and rejects a null result.
 */
public final class AuthClientFactory implements d.a.a_2 {
  public static OkHttpClient provideAuthClient(NetworkModule module) {
    return c.a.b_2.c(module.createAuthClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
