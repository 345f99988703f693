/*
 * Builds the app's object graph from an AppModule and a NetworkModule and serves AppComponent's
 * two APIs from it. The Builder collects the modules, requiring AppModule and creating a default
 * NetworkModule when none was set; the constructor then stores the network module and wires
 * providers in initialize. The login API is cached behind a DoubleCheck provider, while the ZK API
 * goes through RetrofitFactory and AuthClientFactory again on every call.
 */
package com.syvevan.admin;

import android.app.Application;

import com.syvevan.admin.network.ApiServiceFactory;
import com.syvevan.admin.network.AuthClientFactory;
import com.syvevan.admin.network.LoginApi;
import com.syvevan.admin.network.LoginServiceFactory;
import com.syvevan.admin.network.NetworkModule;
import com.syvevan.admin.network.RetrofitFactory;
import com.syvevan.admin.network.ZkApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<LoginApi> apiServiceProvider;

  private final NetworkModule networkModule;

  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam) {
    this.networkModule = networkModuleParam;
    initialize(appModuleParam, networkModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam,
      final NetworkModule networkModuleParam) {
    this.applicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    // DoubleCheck makes the first get create the LoginApi and every later get return that same
    // instance.
    this.apiServiceProvider = DoubleCheck.provider(LoginServiceFactory.create(networkModuleParam));
  }

  @Override
  public ZkApi getApiService() {
    // Nothing here caches this result: each call runs getRetrofit and ApiServiceFactory again.
    return ApiServiceFactory.provideApiService(networkModule, getRetrofit());
  }

  @Override
  public LoginApi getHttpService() {
    return apiServiceProvider.get();
  }

  public Retrofit getRetrofit() {
    return RetrofitFactory.provideRetrofit(networkModule, AuthClientFactory.provideAuthClient(networkModule));
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public Builder networkModule(NetworkModule networkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    public AppComponent build() {
      // Throws if appModule was never set, while an unset networkModule is allowed and replaced
      // below.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(appModule, networkModule);
    }
  }
}
