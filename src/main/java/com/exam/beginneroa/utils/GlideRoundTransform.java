/*
 * Rounds every corner of the bitmap by one pixel radius fixed at construction. equals, hashCode
 * and the disk cache key are each built from the runtime class and that radius. Glide therefore
 * reuses a cached result only for a transformation of the same class and radius, and a subclass
 * gets keys of its own without overriding these methods.
 */
package com.exam.beginneroa.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角图片：rounds all four corners. The radius is given in dp; the class and the radius make the
 * cache key.
 */
public class GlideRoundTransform extends BitmapTransformation {

    protected final int radius;

    public GlideRoundTransform(int dp) {
        // The dp value is scaled by the system display density and rounded: at density 3.0, 8 dp
        // gives 24 px; at 2.75, 5 dp is 13.75 and rounds to 14.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // getClass rather than instanceof, so a GlideTopRoundTransform never equals a plain one
        // with the same radius.
        return o != null && o.getClass() == getClass() && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(CHARSET));
        // The radius goes in as four big-endian bytes after the class name, the same two inputs
        // that equals and hashCode use.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
