/*
 * Dagger component for fragments. It takes its RetrofitHelper from the app component and caches
 * the Activity supplied by FragmentModule. inject sets a BaseImplFragment's mPresenter to a newly
 * built FragmentRequestPresenter on every call. Builder requires both the module and the app
 * component, and build throws if either is missing.
 */
package com.exam.beginneroa.di.component;

import android.app.Activity;

import com.exam.beginneroa.BaseInjectFragment_MembersInjector;
import com.exam.beginneroa.bean.FragmentRequestPresenter;
import com.exam.beginneroa.di.module.FragmentModule;
import com.exam.beginneroa.di.module.FragmentModule_ProvideActivityFactory;
import com.exam.beginneroa.fragment.BaseImplFragment;
import com.exam.beginneroa.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  private final AppComponent appComponent;

  private final DaggerFragmentComponent fragmentComponent = this;

  private Provider<Activity> provideActivityProvider;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private FragmentRequestPresenter fragmentRequestPresenter() {
    // A new presenter for each injection, built around the app component's shared helper. It
    // throws if that helper is null.
    return new FragmentRequestPresenter(Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck caches the first Activity, so getActivity returns the same one afterwards.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(BaseImplFragment fragment) {
    injectBaseImplFragment(fragment);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    // Delegates to the parent component and fails fast on null.
    return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper());
  }

  @SuppressWarnings("unchecked")
  private BaseImplFragment injectBaseImplFragment(BaseImplFragment instance) {
    // Uses the BaseInjectFragment injector to set the presenter field.
    BaseInjectFragment_MembersInjector.injectMPresenter(instance, fragmentRequestPresenter());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // Throws IllegalStateException naming whichever of the two requirements was never set.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
