package com.exam.beginneroa.di.module

import android.content.Context

import com.exam.beginneroa.BaseApplication

import dagger.Module
import dagger.Provides

/**
 * Provides the application as the app-wide Context.
 */
@Module
class AppModule(private val application: BaseApplication) {

    @Provides
    fun provideContext(): Context {
        return application
    }
}
