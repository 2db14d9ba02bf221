/*
 * Draws a green square outline centred over the view and a filled dot for each reported result
 * point, placing the dots relative to the square's top-left corner. addPossibleResultPoint can be
 * called from any thread: it adds under the list's lock and then uses postInvalidate.
 * drawViewfinder empties the list and redraws with invalidate, so it belongs on the UI thread.
 * onDraw reads the list under the same lock.
 */
package com.zaltalio.shop.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan frame over the preview, with the points zxing reports while it decodes.
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> points = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        synchronized (points) {
            points.clear();
        }
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (points) {
            points.add(point);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The side is two thirds of the shorter dimension. For a 1080 x 1920 view, size is 720,
        // left is 180 and top is 600.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + size, top + size, paint);
        paint.setStyle(Paint.Style.FILL);
        synchronized (points) {
            for (ResultPoint point : points) {
                // The paint is still green and is now in FILL style, so each point is a solid 6 px
                // dot offset by the square's origin.
                canvas.drawCircle(left + point.getX(), top + point.getY(), 6, paint);
            }
        }
    }
}
