/*
 * Application-level Dagger component that wires up the network stack. A Retrofit.Builder and an
 * OkHttpClient feed Retrofit, Retrofit yields AppService, and AppService yields RetrofitHelper.
 * Every link is wrapped in DoubleCheck, so each is created once per component and only when first
 * requested. getContext asks AppModule on every call instead of caching.
 */
package com.exam.beginneroa.di.component;

import android.content.Context;

import com.exam.beginneroa.di.module.ApiModule;
import com.exam.beginneroa.di.module.ApiModule_ProvideAppRetrofitFactory;
import com.exam.beginneroa.di.module.ApiModule_ProvideAppServiceFactory;
import com.exam.beginneroa.di.module.ApiModule_ProvideOkHttpClientFactory;
import com.exam.beginneroa.di.module.ApiModule_ProvideRetrofitBuilderFactory;
import com.exam.beginneroa.di.module.ApiModule_ProvideRetrofitHelperFactory;
import com.exam.beginneroa.di.module.AppModule;
import com.exam.beginneroa.di.module.AppModule_ProvideContextFactory;
import com.exam.beginneroa.retrofit.AppService;
import com.exam.beginneroa.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private final DaggerAppComponent appComponent = this;

  // Each provider below is a cached link in the chain that initialize builds.
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideAppRetrofitProvider;

  private Provider<AppService> provideAppServiceProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam, apiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam) {
    // Order matters because each factory receives the providers assigned above it. Swapping two
    // lines would pass a null provider into the later factory.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitBuilderFactory.create(apiModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam));
    // Retrofit is built from the single cached builder and client, so every service shares one
    // OkHttpClient.
    this.provideAppRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideAppRetrofitFactory.create(apiModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideAppServiceProvider = DoubleCheck.provider(ApiModule_ProvideAppServiceFactory.create(apiModuleParam, provideAppRetrofitProvider));
    // The helper depends only on the cached AppService, so activity and fragment components all
    // share one helper.
    this.provideRetrofitHelperProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitHelperFactory.create(apiModuleParam, provideAppServiceProvider));
  }

  @Override
  public Context getContext() {
    // Not cached here, so AppModule is called on every request.
    return AppModule_ProvideContextFactory.provideContext(appModule);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    // The first call builds the whole chain. Later calls return the same helper.
    return provideRetrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * AppModule must be set or build throws IllegalStateException. ApiModule is optional.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (apiModule == null) {
        // Falls back to a default ApiModule when none was supplied.
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(appModule, apiModule);
    }
  }
}
