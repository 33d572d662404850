/*
 * Marks the Retrofit binding built against the app's base URL.
 */
package com.exam.beginneroa.di.qualifier

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppUrl
