/*
 * Supplies the fragment's host Activity; requireActivity throws if the fragment is not yet
 * attached when this is first provided.
 */
package com.exam.beginneroa.di.module

import android.app.Activity

import androidx.fragment.app.Fragment

import com.exam.beginneroa.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class FragmentModule(val fragment: Fragment) {

    @FragmentScope
    @Provides
    fun provideActivity(): Activity {
        return fragment.requireActivity()
    }
}
