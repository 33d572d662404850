/*
 * Loads images into ImageViews through Glide, choosing between a caller-supplied drawable resource
 * and a remote or local image path. Each public method first returns early when the Activity
 * behind the Context is finishing or destroyed. Path-based methods then screen the path: null,
 * empty, ending in "null", naming one of two listed file names, or failing normalPath all lead to
 * the defaultId resource being shown instead. Most remote paths are wrapped in a GlideUrl that
 * carries a Referer header, and a failed load of a string path prints that path. The four shared
 * RequestOptions fields carry the per-style settings such as cache bypass, circle crop or a
 * rounding transform.
 */
package com.exam.beginneroa.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Has only static methods and static option fields, so every caller in the app shares the same
 * four RequestOptions objects.
 */
public class GlideUtils {

    /**
     * These option objects are static and shared by every call of the methods that apply them;
     * autoClone makes each setting go to a copy, so no call's settings reach a later call.
     */
    static RequestOptions optionsNormal = new RequestOptions().autoClone();
    /**
     * Used only by skipCacheLoad; each call adds its own error, placeholder and cache settings to
     * a fresh copy.
     */
    static RequestOptions optionsSkipCache = new RequestOptions().autoClone();
    /**
     * Shared by the seven methods from roundLoad through roundLoad1; each adds its own transform
     * only to the copy it builds, so no rounding stays on the shared field.
     */
    static RequestOptions optionsRound = new RequestOptions().autoClone();
    /**
     * Used by drawableLoadcircle and circleLoad; the circleCrop each applies goes onto a copy, so
     * a later call starts from an object without it.
     */
    static RequestOptions optionsCircle = new RequestOptions().autoClone();

    /**
     * Shows a remote image, or the defaultId resource when the path is screened out; the same
     * defaultId also serves as placeholder while loading and as the error image if the request
     * fails.
     */
    public static void normalLoad(Context context, String path, int defaultId, ImageView imageView) {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
        // isFinishing alone. Returning here keeps Glide.with from being called for an Activity
        // that is going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The context must be an Activity: the cast throws ClassCastException for an
            // application or service Context.
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        // A path ending in "null" (a missing value written into it) or containing "touxiang.png" or
        // "baby.png" gets the default image; ".../nullable/x.jpg" is still loaded.
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            // Loading the resource id itself, with the same id as error and placeholder, means the
            // view shows the default image whether or not the request succeeds.
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsNormal.
                            error(defaultId).
                            placeholder(defaultId))
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsNormal.
                                error(defaultId).
                                placeholder(defaultId))
                        .into(imageView);
                return;
            }
            // LazyHeaders builds the header map and attaches it to the GlideUrl, so the Referer
            // header is sent with the HTTP request for this URL.
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            // Loads the GlideUrl rather than the raw string so the Referer header travels with the
            // request; Glide uses the URL string as the cache key.
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsNormal.
                            error(defaultId).
                            placeholder(defaultId))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Loads a drawable resource id with that same resource as the placeholder, so the view shows
     * it both while the request runs and after it completes. No error image is set.
     */
    public static void drawableLoad(Context context, int path, ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        Glide.with(context)
                .load(path)
                .apply(optionsNormal.
                        placeholder(path))
                .into(imageView);
    }

    /**
     * Loads a resource id cropped to a circle. It applies the shared circle options, which carry
     * no error or placeholder set by circleLoad.
     */
    public static void drawableLoadcircle(Context context, int path, ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        // circleCrop is applied on a copy of optionsCircle, so this call crops while the shared
        // object keeps no transform for the next caller.
        Glide.with(context)
                .load(path)
                .apply(optionsCircle
                        .circleCrop())
                .into(imageView);
    }

    /**
     * Decodes the resource as an animated GIF through asGif, with no shared options, placeholder
     * or error image applied.
     */
    public static void asGifLoad(Context context, int path, ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        Glide.with(context).asGif()
                .load(path)
                .into(imageView);
    }

    /**
     * Same screening as normalLoad, but for images that must be fetched fresh: the remote branch
     * bypasses both Glide's memory cache and its disk cache.
     */
    public static void skipCacheLoad(Context context, String path, int defaultId, ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            // The default-resource branches turn off only the disk cache; the memory cache stays
            // in use for them.
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsSkipCache.
                            error(defaultId)
                            .placeholder(defaultId)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))//不使用硬盘缓存
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsSkipCache.
                                error(defaultId)
                                .placeholder(defaultId)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))//不使用硬盘缓存
                        .into(imageView);
                return;
            }
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            // With skipMemoryCache(true) and DiskCacheStrategy.NONE, a repeated call with the same
            // URL goes to the network again instead of reusing a stored copy, and the result is
            // not stored for later loads either.
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsSkipCache.
                            error(defaultId)
                            .placeholder(defaultId)
                            .skipMemoryCache(true)//不使用内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE))//不使用硬盘缓存
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Loads a remote image cropped to a circle, falling back to defaultId, which also serves as
     * placeholder and error image.
     */
    public static void circleLoad(Context context, String path, int defaultId, ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }

        // The default-resource branches apply no circleCrop, so the fallback image is shown
        // uncropped; only the remote load is cropped.
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsCircle
                            .error(defaultId)
                            .placeholder(defaultId))
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsCircle
                                .error(defaultId)
                                .placeholder(defaultId))
                        .into(imageView);
                return;
            }
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            // Glide applies circleCrop to the loaded image, not to the placeholder or error
            // drawable, so defaultId also shows uncropped while loading or after a failure.
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsCircle
                            .error(defaultId)
                            .placeholder(defaultId)
                            .circleCrop())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Loads a remote image through GlideRoundTransform with argument 4, falling back to defaultId;
     * round8Load, round18Load and round13Load repeat this body and differ only in that argument.
     */
    public static void roundLoad(Context context, String path, int defaultId, final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        // The default-image branches set no transform, so the default image is shown unrounded.
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId))
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsRound.
                                error(defaultId)
                                .placeholder(defaultId))
                        .into(imageView);
                return;
            }
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            // A new GlideRoundTransform is built on every call; the argument 4 is the only input
            // this method passes to it.
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId)
                            .transform(new GlideRoundTransform(4)))//圆角图片
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Same flow as roundLoad, passing 8 to GlideRoundTransform; its fallback branches likewise
     * apply no transform.
     */
    public static void round8Load(Context context, String path, int defaultId, final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId))
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsRound.
                                error(defaultId)
                                .placeholder(defaultId))
                        .into(imageView);
                return;
            }
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId)
                            .transform(new GlideRoundTransform(8)))//圆角图片
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Same flow as roundLoad, passing 18 to GlideRoundTransform; the fallback image gets no
     * transform.
     */
    public static void round18Load(Context context, String path, int defaultId, final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId))
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsRound.
                                error(defaultId)
                                .placeholder(defaultId))
                        .into(imageView);
                return;
            }
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId)
                            .transform(new GlideRoundTransform(18)))//圆角图片
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Same flow as roundLoad, passing 13 to GlideRoundTransform; the fallback image gets no
     * transform.
     */
    public static void round13Load(Context context, String path, int defaultId, final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId))
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsRound.
                                error(defaultId)
                                .placeholder(defaultId))
                        .into(imageView);
                return;
            }
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId)
                            .transform(new GlideRoundTransform(13)))//圆角图片
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Applies GlideRoundTransform(8) like round8Load, but hands the path string to Glide as it is,
     * with no GlideUrl and no Referer header, so Glide resolves it as a string model such as a
     * file path or URI.
     */
    public static void roundLocalLoad(Context context, String path, int defaultId, final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId))
                    .into(imageView);
        } else {
            // normalPath still applies here: "/storage/emulated/0/a.jpg" splits into five segments
            // (the first one empty) and loads, but "/sdcard/a.jpg" gives three and shows
            // defaultId.
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsRound.
                                error(defaultId)
                                .placeholder(defaultId))
                        .into(imageView);
                return;
            }
            Glide.with(context)
                    .load(path)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId)
                            .transform(new GlideRoundTransform(8)))//圆角图片
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Same screening and fallbacks as roundLoad, but the remote image goes through
     * GlideTopRoundTransform with argument 4 instead of GlideRoundTransform.
     */
    public static void roundTopLoad(Context context, String path, int defaultId, final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId))
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsRound.
                                error(defaultId)
                                .placeholder(defaultId))
                        .into(imageView);
                return;
            }
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId)
                            .transform(new GlideTopRoundTransform(4)))//圆角图片
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Variant of roundLoad whose GlideRoundTransform argument comes from the caller; calling it
     * with radius 4 follows the same steps as roundLoad.
     */
    public static void roundLoad1(Context context, String path, int defaultId, final ImageView imageView, int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        if (path == null || path.isEmpty() || path.endsWith("null") || path.contains("touxiang.png") || path.contains("baby.png")) {
            Glide.with(context)
                    .load(defaultId)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId))
                    .into(imageView);
        } else {
            if (!normalPath(path)) {//如果图片路径不规则，显示默认图片
                Glide.with(context)
                        .load(defaultId)
                        .apply(optionsRound.
                                error(defaultId)
                                .placeholder(defaultId))
                        .into(imageView);
                return;
            }
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.sample-portal.example")
                    .build());
            // radius is passed through unchanged; the method does not check its range.
            Glide.with(context)
                    .load(glideUrl)
                    .apply(optionsRound.
                            error(defaultId)
                            .placeholder(defaultId)
                            .transform(new GlideRoundTransform(radius)))//圆角图片
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            System.out.println("异常图片路径:" + path);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Loads a File with defaultId as the error image only; unlike the path methods there is no
     * path screening, no placeholder and no failure listener.
     */
    public static void normalFileLoad(Context context, File file, int defaultId, final ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        } else {
            if (((Activity) context).isFinishing() || context == null) {
                return;
            }
        }
        RequestOptions requestOptions = optionsNormal
                .error(defaultId);
        // Glide reads the File itself as the model, so no GlideUrl or Referer header is involved.
        Glide.with(context).load(file).apply(requestOptions).into(imageView);
    }

    //利用split方法将字符串按照/切割数组并存放到字符串数组中，
    //数组长度>3，则符合图片规则
    private static boolean normalPath(String path) {
        path = path.replaceAll(" ", "");
        String[] split = path.split("/");
        if (split.length > 3) {
            return true;
        } else {
            return false;
        }
    }

    // Counts the non-overlapping occurrences of target in text
    private static int count(String text, String target) {
        int matches = 0;

        // Each match moves index past its end, so counting "aa" in "aaaa" finds positions 0 and 2
        // and returns 2, not 3; the loop stops once indexOf returns -1.
        for (int index = 0; (index = text.indexOf(target, index)) >= 0; ++matches) {
            index += target.length();
        }

        return matches;
    }
}
