package com.exam.beginneroa.di.component

import android.content.Context

import com.exam.beginneroa.di.module.ApiModule
import com.exam.beginneroa.di.module.AppModule
import com.exam.beginneroa.retrofit.RetrofitHelper

import dagger.Component

import javax.inject.Singleton

/**
 * App-wide graph. Activity and fragment components depend on it for the shared RetrofitHelper.
 */
@Singleton
@Component(modules = [AppModule::class, ApiModule::class])
interface AppComponent {

    val context: Context

    val retrofitHelper: RetrofitHelper
}
