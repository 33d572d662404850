package com.exam.beginneroa.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for WeChat share thumbnails and for showing server timestamps (unix seconds).
 */
public class Utility {

    /**
     * Compresses the bitmap to PNG bytes, recycling it afterwards when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 秒级时间戳转 "yyyy-MM-dd"
     */
    public static String String2Date(int seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String String2AllDate(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    private static String format(String pattern, int seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
