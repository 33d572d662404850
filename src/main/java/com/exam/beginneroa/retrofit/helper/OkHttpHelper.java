/*
 * Each call builds a new OkHttpClient with 15-second connect, read and write timeouts; sharing one
 * needs the caller to keep it.
 */
package com.exam.beginneroa.retrofit.helper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's one OkHttpClient.
 */
public class OkHttpHelper {

    public static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
