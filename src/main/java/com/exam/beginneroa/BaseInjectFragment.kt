/*
 * Base fragment for screens whose presenter comes from Dagger. It mirrors the base activity, but
 * it injects in onViewCreated rather than onCreate. It also adds a token check and toast helpers
 * that do nothing while the fragment has no activity. The view-state callbacks and state fields
 * are kept here as no-ops.
 */
package com.exam.beginneroa

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.exam.beginneroa.bean.BaseContract
import com.exam.beginneroa.di.component.DaggerFragmentComponent
import com.exam.beginneroa.di.component.FragmentComponent
import com.exam.beginneroa.di.module.FragmentModule
import com.exam.beginneroa.utils.Tools

import javax.inject.Inject

abstract class BaseInjectFragment<T : BaseContract.BasePresenter<*>> : BaseFragment(), BaseContract.BaseView {

    @Inject
    lateinit var mPresenter: T
    private val STATE_LOADING = 1
    private val STATE_ERROR = 2
    private var STATE_MAIN = 0
    private var isErrorViewAdded = false
    /**
     * The state starts as main (0). Loading is 1 and error is 2.
     */
    private var currentState = STATE_MAIN

    var landUrl1 = ""

    protected abstract fun initPresenter()

    protected abstract fun initInject()

    fun getFragmentModule(): FragmentModule {
        return FragmentModule(this)
    }

    /**
     * Each call builds a new component from the application component and a new module around this
     * fragment, so repeated calls do not share a component instance.
     */
    fun getFragmentComponent(): FragmentComponent {
        return DaggerFragmentComponent.builder()
                .appComponent(BaseApplication.instance.appComponent)
                .fragmentModule(getFragmentModule())
                .build()
    }

    /**
     * Injection and presenter setup happen before the superclass hook, so mPresenter is ready for
     * any code in BaseFragment.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInject()
        initPresenter()
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * TextUtils.isEmpty treats both null and "" as empty. In either case the user sees a long
     * toast saying the token is empty, and the method returns false.
     */
    fun  isTokenExist(): Boolean {
        if (TextUtils.isEmpty(Tools.getInstance().userToken)) {
            showLToastGravity("token为空")
            return false
        } else {
            return true

        }
    }

    override fun onDestroy() {
        mPresenter?.detachView()
        super.onDestroy()
    }

    /**
     * The toast is skipped when the fragment is detached and activity is null, so calling this
     * after detach does not throw.
     */
    fun showLToastGravity(msg: String) {
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }
    }

    fun showSToastGravity(msg: String) {
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The at value is a Gravity flag. The x and y offsets are fixed at zero.
     */
    fun showSToastGravity(msg: String, at: Int) {
        if (activity != null) {
            val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            toast.setGravity(at, 0, 0)
            toast.show()
        }
    }

    fun showLToastGravity(msg: String, at: Int) {
        if (activity != null) {
            val toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG)
            toast.setGravity(at, 0, 0)
            toast.show()
        }
    }
    private fun hideCurrentView() {}

    override fun stateError(msg: String) {}

    override fun stateLoading() {}

    override fun stateMain() {}



}
