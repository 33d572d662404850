/*
 * Produces a copy of the source at its own size with only the top corners rounded. The source is
 * painted through a clamped shader twice onto a pooled bitmap, and the second pass covers the
 * lower corners. Radius handling and cache keys come from the parent.
 */
package com.exam.beginneroa.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 上圆角图片：rounds the two top corners and keeps the bottom ones square. The radius is in dp.
 */
public class GlideTopRoundTransform extends GlideRoundTransform {

    public GlideTopRoundTransform(int dp) {
        super(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // outWidth and outHeight are ignored, so the result keeps the source's size; Glide's
        // pool.get returns a cleared bitmap, so the corners left undrawn stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // 整张画圆角，再把下半部分画成直角
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Math.min keeps the rectangle inside the bitmap: with height 20 and radius 30 it starts
        // at 20, covers nothing, and all four corners stay rounded.
        canvas.drawRect(0, Math.min(radius, height), width, height, paint);
        // Detaches the canvas so it no longer draws into the bitmap handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }
}
