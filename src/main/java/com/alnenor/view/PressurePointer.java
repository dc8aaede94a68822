/*
 * Draws a vertical gradient line with a pointer icon marking where a scrolled pressure curve sits
 * under the view. setData stores the curve points and scroll figures; onDraw turns offset into an
 * x clamped near the ends, and lifts the icon from the curve's y toward a neighbour's y by a
 * fraction taken from scrollMargin. updateCurves swaps in new points while keeping the neighbour
 * side chosen before. Nothing is drawn until a non-null curve has been set.
 */
package com.alnenor.view;

import app.util.AppLog2;
import app.util.BitmapUtils;
import app.util.DimensionUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alnenor.activity.R;
import com.alnenor.bean.PressureCurve;

public class PressurePointer extends View {
    private Paint paint;
    private float totalSpan;
    private float span;
    private float lineBottom;
    private float scrollMargin;
    private float offset;
    private float iconOffset;

    private Bitmap pointerBitmap;

    private PressureCurve curve;
    private PressureCurve upperCurve;
    private PressureCurve lowerCurve;

    private float viewWidth;
    private int pointWidth;

    public PressurePointer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PressurePointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The gradient runs from 5 dp down to lineBottom, from opaque to transparent, matching the
     * line onDraw draws down to lineBottom. Failures are printed and swallowed.
     */
    private void init() {
        try {
            iconOffset = DimensionUtils.dpToPx(getContext(), 10);
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            lineBottom = DimensionUtils.dpToPx(getContext(), 96);
            float lineTop = DimensionUtils.dpToPx(getContext(), 5);
            LinearGradient mShader = new LinearGradient(0, lineTop, 0, lineBottom, Color.parseColor("#ffDD2E2E"), Color.parseColor("#00DD2E2E"), Shader.TileMode.REPEAT);
            paint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 1.6f));
            paint.setShader(mShader);
            // The size passed is twice iconOffset, the amount onDraw shifts the bitmap left and up
            // from the point.
            pointerBitmap = BitmapUtils.drawableToScaledBitmap(getContext().getDrawable(R.drawable.pressure_pointer), (int) (2 * iconOffset));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored when curve is null. viewWidth comes from getWidth() at call time, so it is 0 before
     * layout. totalSpan is the content width at pointWidth px per minute and span the part beyond
     * the view; span is a float, so a zero span gives infinity or NaN instead of throwing.
     */
    public void setData(int pointWidth, PressureCurve curve, PressureCurve upperCurve, PressureCurve lowerCurve, int curMinute, int startMin, int minuteSpan) {

        if (curve != null) {
            this.pointWidth = pointWidth;
            viewWidth = getWidth();
            offset = startMin;
            this.curve = curve;
            this.lowerCurve = lowerCurve;
            this.upperCurve = upperCurve;
            totalSpan = this.pointWidth * minuteSpan;
            span = totalSpan - viewWidth;
            // onDraw uses this as the fraction moving the icon from the curve's y toward its
            // neighbour's.
            scrollMargin = (startMin * minuteSpan - curMinute * span) / span;
            invalidate();
        }
    }

    /**
     * Replaces the curve, and only the neighbour on the side already in use: lowerCurve if one is
     * set, otherwise upperCurve.
     */
    public void updateCurves(PressureCurve curve, PressureCurve upperCurve, PressureCurve lowerCurve) {
        if (curve != null) {
            this.curve = curve;
            if (this.lowerCurve != null) {
                this.lowerCurve = lowerCurve;
            } else {
                this.upperCurve = upperCurve;
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (curve == null) return;
        try {
            // Maps offset across the scroll span onto the view width, then clamps so the line
            // stays half a point inside the content's start and end.
            float x = offset * viewWidth / span;
            if (x < pointWidth / 2f - offset) {
                x = pointWidth / 2f - offset;
            } else if (offset > (totalSpan - pointWidth / 2f) * span / totalSpan) {
                x = viewWidth - pointWidth / 2f - offset + span;
            }
            float xM = scrollMargin;
            AppLog2.debugTagged("scrollMargin", "scrollMargin..." + scrollMargin);
            float yM = 0;
            // Example: scrollMargin 0.7 with a lower neighbour gives xM 0.2, and curve y 50 with
            // lower y 40 gives y = 50 - 0.2 * 10 = 48. A negative fraction is cut to 0, keeping
            // the curve's own y.
            if (this.lowerCurve != null) {
                yM = this.curve.getY() - this.lowerCurve.getY();
                xM -= 0.5f;
            } else if (this.upperCurve != null) {
                yM = this.curve.getY() - this.upperCurve.getY();
                xM = 0.5f - xM;
            }
            xM = xM < 0 ? 0 : xM;
            AppLog2.debugTagged("scrollMargin", "xM..." + xM);
            float y = this.curve.getY() - xM * yM;
            canvas.drawLine(x, y, x, lineBottom, paint);
            // The icon is shifted iconOffset up and left of the line's top.
            canvas.drawBitmap(pointerBitmap, (x - iconOffset), (y - iconOffset), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
