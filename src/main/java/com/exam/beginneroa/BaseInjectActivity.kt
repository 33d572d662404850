/*
 * Base activity for screens whose presenter comes from Dagger. Subclasses inject themselves
 * through getActivityComponent in initInject, then wire the presenter in initPresenter. Both steps
 * run before the superclass onCreate, and the presenter is detached on destroy.
 */
package com.exam.beginneroa

import android.os.Bundle

import com.exam.beginneroa.bean.BaseContract
import com.exam.beginneroa.di.component.ActivityComponent
import com.exam.beginneroa.di.component.DaggerActivityComponent
import com.exam.beginneroa.di.module.ActivityModule

import javax.inject.Inject

abstract class BaseInjectActivity<T : BaseContract.BasePresenter<*>> : BaseActivity(),
        BaseContract.BaseView {

    @Inject
    lateinit var mPresenter: T

    private var browserCore: String = ""

    /**
     * Injection runs before super.onCreate so mPresenter is already set when BaseActivity's
     * creation code runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initInject()
        initPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mPresenter?.detachView()
        super.onDestroy()
    }

    protected abstract fun initPresenter()

    protected abstract fun initInject()

    override fun stateError(msg: String) {}

    override fun stateLoading() {}

    override fun stateMain() {}

    protected fun getActivityModule(): ActivityModule {
        return ActivityModule(this)
    }

    /**
     * Each call builds a new component from the application component and a new module around this
     * activity.
     */
    fun getActivityComponent(): ActivityComponent {
        return DaggerActivityComponent.builder()
                .appComponent(BaseApplication.getInstance().appComponent)
                .activityModule(getActivityModule())
                .build()
    }
}
