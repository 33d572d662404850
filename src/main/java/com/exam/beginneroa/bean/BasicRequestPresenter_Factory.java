/*
 * Produces BasicRequestPresenter objects for Dagger. get pulls a RetrofitHelper from the stored
 * provider on every call and passes it to the presenter's constructor, so each call yields a new
 * presenter. newInstance builds one directly from a helper, with no provider involved.
 */
package com.exam.beginneroa.bean;

import com.exam.beginneroa.retrofit.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasicRequestPresenter_Factory implements Factory<BasicRequestPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BasicRequestPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BasicRequestPresenter get() {
    // Builds a new presenter on every call. Nothing is cached here.
    return newInstance(retrofitHelperProvider.get());
  }

  public static BasicRequestPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BasicRequestPresenter_Factory(retrofitHelperProvider);
  }

  public static BasicRequestPresenter newInstance(RetrofitHelper retrofitHelper) {
    return new BasicRequestPresenter(retrofitHelper);
  }
}
