/*
 * Dagger factory for RetrofitHelper: get() pulls an AppService from the injected provider and
 * passes it, with the stored ApiModule, to provideRetrofitHelper. When wired with the AppService
 * factory, this forms a chain from Retrofit to AppService to RetrofitHelper.
 */
package com.exam.beginneroa.di.module;

import com.exam.beginneroa.retrofit.AppService;
import com.exam.beginneroa.retrofit.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final ApiModule module;

  private final Provider<AppService> appServiceProvider;

  public ApiModule_ProvideRetrofitHelperFactory(ApiModule module,
      Provider<AppService> appServiceProvider) {
    this.module = module;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public RetrofitHelper get() {
    return provideRetrofitHelper(module, appServiceProvider.get());
  }

  public static ApiModule_ProvideRetrofitHelperFactory create(ApiModule module,
      Provider<AppService> appServiceProvider) {
    return new ApiModule_ProvideRetrofitHelperFactory(module, appServiceProvider);
  }

  public static RetrofitHelper provideRetrofitHelper(ApiModule instance, AppService appService) {
    // Throws NullPointerException when the module returns null, rather than injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitHelper(appService));
  }
}
