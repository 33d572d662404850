package com.exam.beginneroa.di.module

import android.app.Activity

import com.exam.beginneroa.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Hands the activity that built the component to the activity graph.
 */
@Module
class ActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }
}
