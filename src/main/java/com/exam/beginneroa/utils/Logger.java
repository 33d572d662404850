/*
 * Wraps android.util.Log: the error methods log under "Logger-->" joined to the given tag, and
 * logv logs verbose under "OkHttp-->" plus the tag.
 */
package com.exam.beginneroa.utils;

import android.util.Log;

public class Logger {
    public static void loge(String tag, String msg) {
        Log.e("Logger-->" + tag, msg);
    }

    public static void logv(String tag, String msg) {
        Log.v("OkHttp-->" + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e("Logger-->" + tag, msg);
    }

    public static void e(String msg) {
        Log.e("Logger-->", msg);
    }
}
