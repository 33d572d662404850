/*
 * Builds the network stack as Dagger singletons. Requesting RetrofitHelper pulls in AppService,
 * which needs the @AppUrl Retrofit, which createRetrofit assembles from the shared builder and the
 * OkHttpClient. With @Singleton, each binding is created once per owning component and reused.
 */
package com.exam.beginneroa.di.module

import com.exam.beginneroa.di.qualifier.AppUrl
import com.exam.beginneroa.retrofit.AppService
import com.exam.beginneroa.retrofit.CustomizeGsonConverterFactory
import com.exam.beginneroa.retrofit.RetrofitHelper
import com.exam.beginneroa.retrofit.helper.OkHttpHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Module
class ApiModule {


    var gson: Gson = GsonBuilder().setLenient().create()

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpHelper.getOkHttpClient()
    }

    /**
     * createRetrofit changes this shared builder in place, so any other Retrofit built from it
     * starts with that client, those factories and that URL already set.
     */
    @Provides
    @Singleton
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
    }

    @Provides
    @Singleton
    fun provideRetrofitHelper(appService: AppService): RetrofitHelper {
        return RetrofitHelper(appService)
    }

    @Provides
    @Singleton
    @AppUrl
    fun provideAppRetrofit(builder: Retrofit.Builder, client: OkHttpClient): Retrofit {
        // The base URL ends with a slash, so the relative "./name/" paths in AppService resolve
        // under the agent path instead of replacing its last segment. The system property
        // oa.api.url points the app at another server.
        return createRetrofit(builder, client, System.getProperty("oa.api.url", "https://www.oa-service.example/api/xbkkagent/"))
    }

    @Provides
    @Singleton
    fun provideAppService(@AppUrl retrofit: Retrofit): AppService {
        return retrofit.create(AppService::class.java)
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so an oa.api.url override must
     * end with one. The RxJava2 adapter is what lets AppService methods return Flowable.
     */
    fun createRetrofit(builder: Retrofit.Builder, client: OkHttpClient, url: String): Retrofit {
        return builder
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomizeGsonConverterFactory.create())
                .baseUrl(url)
                .build()
    }
}
