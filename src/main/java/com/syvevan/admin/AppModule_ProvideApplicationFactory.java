/*
 * Adapts AppModule to a javax.inject Provider: each get call asks the module for its Application
 * and rejects a null result with a NullPointerException carrying the message shown, so consumers
 * never receive null.
 */
package com.syvevan.admin;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Provider<Application> {
  private final AppModule appModule;

  public AppModule_ProvideApplicationFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Application get() {
    return provideApplication(appModule);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule appModule) {
    return new AppModule_ProvideApplicationFactory(appModule);
  }

  public static Application provideApplication(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
