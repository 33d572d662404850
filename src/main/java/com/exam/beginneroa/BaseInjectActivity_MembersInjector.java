/*
 * Fills the presenter field of a BaseInjectActivity. injectMembers takes one presenter from the
 * provider on each call and stores it through the static injectMPresenter. A caller that already
 * holds a presenter can call injectMPresenter directly.
 */
package com.exam.beginneroa;

import com.exam.beginneroa.bean.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseInjectActivity.mPresenter.
 */
public final class BaseInjectActivity_MembersInjector<T extends BaseContract.BasePresenter<?>> implements MembersInjector<BaseInjectActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseInjectActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter<?>> MembersInjector<BaseInjectActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseInjectActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseInjectActivity<T> instance) {
    // A fresh get() runs on every injection; whether it returns a new or a shared presenter
    // depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseContract.BasePresenter<?>> void injectMPresenter(
      BaseInjectActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
