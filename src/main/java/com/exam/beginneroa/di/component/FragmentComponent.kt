/*
 * Dagger component for fragment-scoped objects. FragmentModule binds only the host Activity, so
 * RetrofitHelper has to come from AppComponent's exposed bindings.
 */
package com.exam.beginneroa.di.component

import android.app.Activity

import com.exam.beginneroa.di.module.FragmentModule
import com.exam.beginneroa.di.scope.FragmentScope
import com.exam.beginneroa.fragment.BaseImplFragment
import com.exam.beginneroa.retrofit.RetrofitHelper

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface FragmentComponent {

    val activity: Activity
    val retrofitHelper: RetrofitHelper

    fun inject(fragment: BaseImplFragment)

}
