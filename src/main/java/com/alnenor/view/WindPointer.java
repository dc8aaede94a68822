package com.alnenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alnenor.bean.WindCurve;

import app.util.DimensionUtils;
import app.util.DisplayUtils;

/**
 * Vertical marker over the wind chart, drawn like PressurePointer: a fading line down from a dot on
 * the curve. The dot's height blends between the current point and its previous or next neighbour,
 * and the dot takes the colour of the current speed level.
 */
public class WindPointer extends View {
    private Paint linePaint;
    private Paint dotPaint;
    private float totalSpan;
    private float span;
    private float lineBottom;
    private float scrollMargin;
    private float offset;
    private float dotRadius;
    private float innerRadius;

    private WindCurve curve;
    private WindCurve previousCurve;
    private WindCurve nextCurve;

    private float viewWidth;
    private int pointWidth;

    public WindPointer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WindPointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dotRadius = DimensionUtils.dpToPx(getContext(), 5);
        innerRadius = DimensionUtils.dpToPx(getContext(), 2.4f);
        lineBottom = DimensionUtils.dpToPx(getContext(), 93.63f);
        float lineTop = DimensionUtils.dpToPx(getContext(), 5.76f);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 1.6f));
        // Same green as the wind curve, fading out towards the bottom of the chart.
        linePaint.setShader(new LinearGradient(0, lineTop, 0, lineBottom, Color.parseColor("#ff00B977"),
                Color.parseColor("#0000B977"), Shader.TileMode.REPEAT));
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Same arithmetic as PressurePointer.setData: pointWidth is the column width, index the
     * current column, scrollX the list's scroll offset and count the number of columns. previous is
     * set on the left half of a column, next on the right half. Ignored when curve is null.
     */
    public void updatePoint(int pointWidth, WindCurve curve, @Nullable WindCurve previous, @Nullable WindCurve next,
                            int index, int scrollX, int count) {
        if (curve != null) {
            this.pointWidth = pointWidth;
            viewWidth = getWidth();
            offset = scrollX;
            this.curve = curve;
            this.previousCurve = previous;
            this.nextCurve = next;
            totalSpan = this.pointWidth * count;
            span = totalSpan - viewWidth;
            scrollMargin = (scrollX * count - index * span) / span;
            invalidate();
        }
    }

    /**
     * New data at the same position: keeps the side (previous or next) chosen by updatePoint.
     */
    public void setPoint(WindCurve previous, WindCurve curve, WindCurve next) {
        if (curve != null) {
            this.curve = curve;
            if (this.nextCurve != null) {
                this.nextCurve = next;
            } else {
                this.previousCurve = previous;
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (curve == null || span == 0) return;
        float x = offset * viewWidth / span;
        if (x < pointWidth / 2f - offset) {
            x = pointWidth / 2f - offset;
        } else if (offset > (totalSpan - pointWidth / 2f) * span / totalSpan) {
            x = viewWidth - pointWidth / 2f - offset + span;
        }
        float xM = scrollMargin;
        float yM = 0;
        // Moves y from the current point toward the neighbour by fraction xM, as PressurePointer.
        if (nextCurve != null) {
            yM = curve.getY() - nextCurve.getY();
            xM -= 0.5f;
        } else if (previousCurve != null) {
            yM = curve.getY() - previousCurve.getY();
            xM = 0.5f - xM;
        }
        xM = xM < 0 ? 0 : xM;
        float y = curve.getY() - xM * yM;
        canvas.drawLine(x, y, x, lineBottom, linePaint);
        dotPaint.setColor(DisplayUtils.getLevelColor(curve.getSpeed()));
        canvas.drawCircle(x, y, dotRadius, dotPaint);
        dotPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, innerRadius, dotPaint);
    }
}
