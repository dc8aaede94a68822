/*
 * Draws a horizontal line across the full width at half the view's height, with a Paint set up
 * once in the constructor and reused on every draw.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin divider: a one-pixel light grey line along the middle of the view.
 */
public class CHelpLineView extends View {
    private final Paint paint = new Paint();

    public CHelpLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke width of 1 is in pixels, not dp, so the line stays one physical pixel thick on
        // any screen density.
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
