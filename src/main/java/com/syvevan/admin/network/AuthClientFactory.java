/*
 * Gets the authenticated OkHttpClient from NetworkModule.createAuthClient and throws
 * NullPointerException with a fixed message when the module returns null.
 */
package com.syvevan.admin.network;

import okhttp3.OkHttpClient;

public final class AuthClientFactory {
  public static OkHttpClient provideAuthClient(NetworkModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.createAuthClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
