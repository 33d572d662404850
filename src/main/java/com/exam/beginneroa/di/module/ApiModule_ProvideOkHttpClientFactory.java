/*
 * Each get() runs the module's provideOkHttpClient anew, and checkNotNullFromProvides throws if
 * the module returns null.
 */
package com.exam.beginneroa.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for OkHttpClient; get() delegates to the module method.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module) {
    return new ApiModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance) {
    // Static entry for components that call the module without a factory object; this class keeps
    // no instance between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
