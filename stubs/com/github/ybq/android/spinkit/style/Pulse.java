// Stand-in for Android-SpinKit's Pulse sprite, used as a progress bar's indeterminate drawable: a
// plain solid circle in the given color, without animation.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * It extends Drawable directly, so unlike SpinKit's Sprite-based Pulse it is not Animatable and
 * has no start or stop.
 */
public class Pulse extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFFFFFFFF;
    private int alpha = 255;

    public Pulse() {
        paint.setStyle(Paint.Style.FILL);
        applyColor();
    }

    public void setColor(int color) {
        this.color = color;
        applyColor();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        if (radius > 0) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        applyColor();
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // The paint's alpha is the color's alpha scaled by the drawable's alpha.
    private void applyColor() {
        paint.setColor(color);
        paint.setAlpha((color >>> 24) * alpha / 255);
    }
}
