/*
 * Supplies LoginApi through a static method and through javax.inject.Provider; each get call goes
 * back to NetworkModule.createLoginService. That means each call builds a new client and Retrofit,
 * and a null result throws NullPointerException.
 */
package com.syvevan.admin.network;

public final class LoginServiceFactory implements javax.inject.Provider<LoginApi> {
  private final NetworkModule module;

  public LoginServiceFactory(NetworkModule module) {
    this.module = module;
  }

  public static LoginServiceFactory create(NetworkModule module) {
    return new LoginServiceFactory(module);
  }

  public static LoginApi provideLoginService(NetworkModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.createLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginApi get() {
    return provideLoginService(module);
  }
}
