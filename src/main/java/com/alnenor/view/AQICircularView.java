package com.alnenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alnenor.activity.databinding.AqiCircularViewBinding;

import app.util.DimensionUtils;

/**
 * AQI ring gauge: a faint full ring with an arc in the level colour whose sweep follows the AQI on a
 * 0-500 scale, the value and the level name inside it.
 */
public class AQICircularView extends FrameLayout {
    private static final float MAX_AQI = 500f;
    private final AqiCircularViewBinding binding;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private float sweep;

    public AQICircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float strokeWidth = DimensionUtils.dpToPx(context, 6);
        // Nothing shows until setAqi gives the colour.
        trackPaint.setColor(Color.TRANSPARENT);
        arcPaint.setColor(Color.TRANSPARENT);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        binding = AqiCircularViewBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * value is the AQI as text ("-" when unknown, which draws no arc), levelName its level.
     */
    public void setAqi(String value, String levelName, int color) {
        binding.aqi.setText(value);
        binding.aqi.setTextColor(color);
        binding.aqiDes.setData(levelName, color);
        trackPaint.setColor(color);
        trackPaint.setAlpha(51);
        arcPaint.setColor(color);
        float aqi;
        try {
            aqi = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            aqi = 0;
        }
        sweep = Math.max(0, Math.min(aqi, MAX_AQI)) / MAX_AQI * 360f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        ringRect.set(left, top, left + size, top + size);
        canvas.drawOval(ringRect, trackPaint);
        canvas.drawArc(ringRect, -90, sweep, false, arcPaint);
    }
}
