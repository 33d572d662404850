/*
 * Dagger scope: each annotated binding is created once per ActivityComponent.
 */
package com.exam.beginneroa.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
