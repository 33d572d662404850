/*
 * Dagger component for activity-scoped objects: it takes app bindings from AppComponent and
 * ActivityModule, exposes Activity and RetrofitHelper, and injects fields into activities.
 */
package com.exam.beginneroa.di.component

import android.app.Activity

import com.exam.beginneroa.BaseImplActivity
import com.exam.beginneroa.activity.MainActivity
import com.exam.beginneroa.di.module.ActivityModule
import com.exam.beginneroa.di.scope.ActivityScope
import com.exam.beginneroa.retrofit.RetrofitHelper

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {

    val activity: Activity

    val retrofitHelper: RetrofitHelper

    fun inject(activity: BaseImplActivity)
    /**
     * Dagger injects by the declared type, so a MainActivity passed as BaseImplActivity only gets
     * the base fields.
     */
    fun inject(activity: MainActivity)
}
