/*
 * Produces FragmentRequestPresenter objects for Dagger. get asks the stored provider for a
 * RetrofitHelper each time and builds a new presenter from it. create wraps a provider, and
 * newInstance builds from a helper directly when no provider is at hand.
 */
package com.exam.beginneroa.bean;

import com.exam.beginneroa.retrofit.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentRequestPresenter_Factory implements Factory<FragmentRequestPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FragmentRequestPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FragmentRequestPresenter get() {
    // Each call returns a separate presenter, while the helper's lifetime depends on the provider.
    return newInstance(retrofitHelperProvider.get());
  }

  public static FragmentRequestPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FragmentRequestPresenter_Factory(retrofitHelperProvider);
  }

  public static FragmentRequestPresenter newInstance(RetrofitHelper retrofitHelper) {
    return new FragmentRequestPresenter(retrofitHelper);
  }
}
