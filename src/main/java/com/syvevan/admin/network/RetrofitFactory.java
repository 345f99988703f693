/*
 * Wraps NetworkModule.createRetrofit for the given client, throwing NullPointerException with a
 * fixed message when it yields null instead of a Retrofit.
 */
package com.syvevan.admin.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory {
  public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient client) {
    return dagger.internal.Preconditions.checkNotNull(module.createRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
