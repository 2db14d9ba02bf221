/*
 * Glide bitmap transformation that center-crops an image to its largest square and masks it to a
 * circle. When it is built with a border width and color, it also strokes a ring along the
 * circle's outer edge. transform passes the decoded bitmap to circleCropWithBorder, which reuses a
 * bitmap from Glide's pool when one of the right size is available. getId folds the border
 * settings into the cache key.
 */
package com.zaltalio.shop.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleBorderTransform extends BitmapTransformation {


    /**
     * Stroke width in pixels. With the one-argument constructor it stays 0 and borderPaint stays
     * null, so no ring is drawn.
     */
    private float borderWidth;
    private Paint borderPaint;

    public CircleBorderTransform(Context context) {
        super(context);
    }
    /**
     * @param context
     * @param borderWidth 宽度
     * @param borderColor 边界颜色
     */
    public CircleBorderTransform(Context context, int borderWidth, int borderColor) {
        super(context);

        // Converts dp to pixels using the system display density, so 2 dp at density 3 gives 6 px.
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);

        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCropWithBorder(pool, toTransform);
    }

    private Bitmap circleCropWithBorder(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Side of the square, reduced by half the border width and truncated. A 200x300 source
        // with a 6 px border gives 197, so x is 1 and y is 51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap out = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (out == null) {
            out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(out);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // A stroke is centered on its path, so a radius of r minus half the width puts the
            // ring's outer edge on the bitmap edge. With r at 98.5 and a width of 6, the ring
            // spans 92.5 to 98.5.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }

        return out;
    }


    @Override
    public String getId() {
        if (borderPaint == null) return getClass().getName();
        // Width and color are part of the id, so Glide caches results with different borders
        // separately.
        return getClass().getName() + "-" + borderWidth + "-" + borderPaint.getColor();
    }
}
