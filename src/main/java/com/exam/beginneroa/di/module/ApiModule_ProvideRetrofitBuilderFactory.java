/*
 * Each get() asks the module for a Retrofit.Builder again; checkNotNullFromProvides throws when
 * the module hands back null.
 */
package com.exam.beginneroa.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for Retrofit.Builder; get() delegates to the module method.
 */
public final class ApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  public ApiModule_ProvideRetrofitBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module);
  }

  public static ApiModule_ProvideRetrofitBuilderFactory create(ApiModule module) {
    return new ApiModule_ProvideRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(ApiModule instance) {
    // Static path used without a factory object; nothing is cached, so callers get whatever the
    // module returns on that call.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder());
  }
}
