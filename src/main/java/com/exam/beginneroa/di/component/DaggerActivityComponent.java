/*
 * Dagger component for activities. It borrows the RetrofitHelper from the app component and caches
 * the Activity supplied by ActivityModule. Injecting BaseImplActivity or MainActivity sets
 * mPresenter to a newly built BasicRequestPresenter on each call. Build it through Builder, which
 * needs both the module and the app component before build succeeds.
 */
package com.exam.beginneroa.di.component;

import android.app.Activity;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.BaseInjectActivity_MembersInjector;
import com.exam.beginneroa.activity.MainActivity;
import com.exam.beginneroa.bean.BasicRequestPresenter;
import com.exam.beginneroa.di.module.ActivityModule;
import com.exam.beginneroa.di.module.ActivityModule_ProvideActivityFactory;
import com.exam.beginneroa.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Parent component. Every RetrofitHelper handed out here comes from it.
  private final AppComponent appComponent;

  private final DaggerActivityComponent activityComponent = this;

  private Provider<Activity> provideActivityProvider;

  private DaggerActivityComponent(ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private BasicRequestPresenter basicRequestPresenter() {
    // Creates a new presenter on each call, so every injected activity gets its own.
    // checkNotNullFromComponent throws if the app component returns a null helper.
    return new BasicRequestPresenter(Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck keeps the first Activity produced, so getActivity returns that same instance for
    // the life of this component.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(BaseImplActivity activity) {
    injectBaseImplActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    // Delegates to the app component and throws instead of returning null.
    return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper());
  }

  @SuppressWarnings("unchecked")
  private BaseImplActivity injectBaseImplActivity(BaseImplActivity instance) {
    BaseInjectActivity_MembersInjector.injectMPresenter(instance, basicRequestPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MainActivity injectMainActivity(MainActivity instance) {
    // MainActivity receives its presenter through the same BaseInjectActivity injector, on the
    // same field, as BaseImplActivity.
    BaseInjectActivity_MembersInjector.injectMPresenter(instance, basicRequestPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at set time, so build only has to check that each setter was called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each missing requirement makes build throw IllegalStateException naming the absent class.
     * Both setters must run first.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
