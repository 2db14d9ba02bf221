/*
 * Glide bitmap transformation that redraws the source at its own size with corners rounded to a
 * radius given in dp, which defaults to 4. The source is painted through a clamped BitmapShader
 * into an anti-aliased round rectangle. The target is an ARGB_8888 bitmap, reused from Glide's
 * pool when possible.
 */
package com.zaltalio.shop.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransform extends BitmapTransformation {
    private float radius = 0f;//圆角的大小

    public RoundedCornersTransform(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels using the system display density, so 4 dp at density 2.75 gives 11
        // px.
        this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundedCrop(pool, toTransform);
    }

    private Bitmap roundedCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF r = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(r, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded radius is appended to the class name, so the example above gives a suffix of
        // 11 and different radii are cached separately.
        return getClass().getName() + Math.round(radius);
    }
}
