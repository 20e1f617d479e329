/*
 * Holds Glide bitmap transformations. GlideCornersTransform rounds an image's corners by filling a
 * rounded rectangle with a shader over the source bitmap.
 */
package com.elvomex.baipuwang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideTransform {
    /**
     * 圆角，radius 为 dp
     */
    public static class GlideCornersTransform extends BitmapTransformation {
        private final float radius;

        public GlideCornersTransform(Context context, float radius) {
            super(context);
            // Converts dp to pixels once, at construction; at density 2, a radius of 8 becomes 16
            // px.
            this.radius = radius * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The result has the source's own size, and ARGB_8888 keeps an alpha channel so the
            // cut corners stay transparent.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The rectangle matches the bitmap exactly, so the CLAMP edges never show.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The cache key includes the pixel radius, so the same image with different radii is
            // cached separately.
            return "GlideCornersTransform" + radius;
        }
    }
}
