/*
 * Writes a presenter into a BaseInjectFragment. Each injectMembers call asks the provider once and
 * assigns the result through the static injectMPresenter, which is also usable on its own with a
 * ready presenter.
 */
package com.exam.beginneroa;

import com.exam.beginneroa.bean.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseInjectFragment.mPresenter.
 */
public final class BaseInjectFragment_MembersInjector<T extends BaseContract.BasePresenter<?>> implements MembersInjector<BaseInjectFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseInjectFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter<?>> MembersInjector<BaseInjectFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseInjectFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseInjectFragment<T> instance) {
    // The provider is asked again on every call; its scope, not this class, decides whether
    // fragments share a presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseContract.BasePresenter<?>> void injectMPresenter(
      BaseInjectFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
