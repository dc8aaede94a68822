/*
 * Draws a two-hour precipitation chart. It shows time labels along the bottom, three horizontal
 * grid lines that split the plot into thirds, and rain icons on the left, then a colored line
 * through one point per value in rains with faded vertical bars beneath it. onDraw sizes the plot
 * from the view height minus the label text and writes those pixel heights into a fresh
 * RainLevels. buildPoints then maps each intensity through interpolatePoint to a y position and a
 * color on that scale. drawCurve joins consecutive points and drawGradientSegments shades below
 * them. Data comes in through loadRains, which copies and redraws, or through setRains, which does
 * neither.
 */
package com.alnenor.view;

import app.model.RainLevel;
import app.model.RainLevels;
import app.model.RainMarker;
import app.util.BitmapUtils;
import app.util.DimensionUtils;
import app.util.FontUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.alnenor.activity.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HourRainCurveView extends View {

    /**
     * Intensities in chart order, one point each. When empty or null, only the labels, grid lines
     * and icons are drawn.
     */
    double[] rains = new double[0];
    /**
     * Recomputed at the start of every onDraw and used to scale the dp paddings.
     */
    float density = 0;
    private Context context;
    /**
     * Pixel y of the bottom grid line, set in onDraw. Canvas y grows downward, so a smaller y
     * means a point drawn higher, nearer the top grid line.
     */
    private float chartHeight;

    public HourRainCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HourRainCurveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Each segment from point i-1 to point i is drawn in the color of point i. A marker's radius
     * holds its y coordinate. Index 0 is read before the loop, so at least one point is required;
     * onDraw returns before this call when rains is empty.
     */
    private void drawCurve(List<RainMarker> points, Canvas canvas) {
        float stopX = points.get(0).getX();
        float stopY = points.get(0).getRadius();
        Paint paint = createPaint();
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 1.5f));
        paint.setPathEffect(new CornerPathEffect(2));
        for (int i = 1; i < points.size(); i++) {
            float curveX = points.get(i).getX();
            float curveY = points.get(i).getRadius();
            RainMarker generalPressurePoint = points.get(i);
            paint.setColor(generalPressurePoint.getColor());
            canvas.drawLine(stopX, stopY, curveX, curveY, paint);
            stopX = curveX;
            stopY = curveY;
        }
    }

    /**
     * Draws, for each point with y at or above startHeight, a vertical bar from the point down to
     * the first level's y, fading from alpha to fully transparent. With onDraw's values,
     * startHeight is chartHeight minus chartHeight/9; for chartHeight 270 that is 240, so points
     * with y above 240 get no bar. With alpha 0.2, a is 51.
     */
    private void drawGradientSegments(RainLevels rainLevels, List<RainMarker> points, float width, float alpha, Canvas canvas) {
        int a = (int) (255f * alpha);
        float startHeight = rainLevels.getFirstLevel().getStrokeWidth() - rainLevels.getScale() * 1f / 3;
        float endPointHeight = rainLevels.getFirstLevel().getStrokeWidth();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke is as wide as one bin, so the bars of adjacent points touch and form a
        // continuous band.
        paint.setStrokeWidth(width);
        for (int i = 0; i < points.size(); i++) {
            RainMarker outPoint = points.get(i);
            float x = 0;
            x = outPoint.getX();
            float y = outPoint.getRadius();
            if (y <= startHeight) {
                int color = android.graphics.Color.argb(a, android.graphics.Color.red(outPoint.getColor()), android.graphics.Color.green(outPoint.getColor()), android.graphics.Color.blue(outPoint.getColor()));
                int halfColor = android.graphics.Color.argb(0, android.graphics.Color.red(outPoint.getColor()), android.graphics.Color.green(outPoint.getColor()), android.graphics.Color.blue(outPoint.getColor()));
                LinearGradient linearGradient = new LinearGradient(x, y, x, endPointHeight, color, halfColor, Shader.TileMode.REPEAT);
                paint.setShader(linearGradient);
                canvas.drawLine(x, y, x, endPointHeight, paint);
            }
        }
    }

    /**
     * Walks the levels in list order and skips any whose max is below the intensity. An intensity
     * equal to a level's min takes that level's y and color exactly. One strictly inside takes t =
     * (intensity - min) / (max - min), y = level y - t * scale, and a color blended toward the
     * next level. For a level at y 270 with min 0 and max 2.5, scale 90 and intensity 1, t is 0.4
     * and y is 234.
     */
    private RainMarker interpolatePoint(RainLevels info, double intensity) {
        RainMarker outputPoint = new RainMarker();
        for (int index = 0; index < info.getLevels().size(); index++) {
            RainLevel currentLevel = info.getLevels().get(index);
            // An intensity equal to this level's max but not its min matches neither branch below,
            // so the loop moves on to the next level.
            if (intensity > currentLevel.getMax()) {
                continue;
            }
            if (intensity == currentLevel.getMin()) {
                outputPoint.setScale(intensity);
                outputPoint.setColor(currentLevel.getColor());
                outputPoint.setRadius(currentLevel.getStrokeWidth());
                return outputPoint;
            }
            if (intensity > currentLevel.getMin() && intensity < currentLevel.getMax()) {
                BigDecimal t = new BigDecimal(intensity)
                        .subtract(new BigDecimal(currentLevel.getMin()))
                        .divide(new BigDecimal(currentLevel.getMax() - currentLevel.getMin()), BigDecimal.ROUND_HALF_UP, BigDecimal.ROUND_HALF_UP);
                BigDecimal radiusBigdecimall = new BigDecimal(currentLevel.getStrokeWidth())
                        .subtract(t.multiply(new BigDecimal(info.getScale())));
                radiusBigdecimall.setScale(3, BigDecimal.ROUND_HALF_UP);
                outputPoint.setScale(intensity);
                outputPoint.setRadius(radiusBigdecimall.floatValue());
                int b, g, r;
                // 区间内刻度，最小级和临临临界点的阈值之间的刻度用最重降水级别颜色
                if (info.isSecondToLast(index) && t.doubleValue() > 0.5) {
                    RainLevel lastLevel = info.getLastLevel();
                    outputPoint.setColor(lastLevel.getColor());
                    return outputPoint;
                } else if (index < info.getLevels().size() - 1) {
                    // Each channel is mixed linearly between this level and the next; at t 0.25 it
                    // is three quarters this level's value plus one quarter the next.
                    b = (int) (Color.blue(currentLevel.getColor()) * (1 - t.doubleValue()) + Color.blue(info.getLevelAt(index + 1).getColor()) * t.doubleValue());
                    g = (int) (Color.green(currentLevel.getColor()) * (1 - t.doubleValue()) + Color.green(info.getLevelAt(index + 1).getColor()) * t.doubleValue());
                    r = (int) (Color.red(currentLevel.getColor()) * (1 - t.doubleValue()) + Color.red(info.getLevelAt(index + 1).getColor()) * t.doubleValue());
                } else {
                    // 最大级别没有
                    b = Color.blue(currentLevel.getColor());
                    g = Color.green(currentLevel.getColor());
                    r = Color.red(currentLevel.getColor());
                }
                outputPoint.setColor(android.graphics.Color.rgb(r, g, b));
                return outputPoint;
            }
        }
        // Reached only when no level matched, because every match returns inside the loop, for
        // example an intensity above every level's max. The point then takes the last level's
        // color and y.
        if (outputPoint.getColor() == 0) {
            RainLevel lastLevel = info.getLastLevel();
            outputPoint.setColor(lastLevel.getColor());
            outputPoint.setRadius(lastLevel.getStrokeWidth());
            outputPoint.setScale(intensity);
        }
        return outputPoint;
    }

    /**
     * x is startWidth * i + leftSpacing. With a bin width of 5 and a left spacing of 100, points
     * fall at 100, 105, 110 and so on.
     */
    private List<RainMarker> buildPoints(RainLevels info, float startWidth, float leftSpacing) {
        List<RainMarker> points = new ArrayList<RainMarker>();
        for (int i = 0; i < rains.length; i++) {
            RainMarker point = interpolatePoint(info, rains[i]);
            point.setX((startWidth * i) + leftSpacing);
            points.add(point);
        }
        return points;
    }

    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setStyle(Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * A null array leaves the current data and skips the redraw. Each element is unboxed into the
     * primitive copy, so elements must be non-null.
     */
    public void loadRains(Double[] rains) throws JSONException {
        if (rains == null) {
            return;
        }
        this.rains = new double[rains.length];
        for (int i = 0; i < rains.length; i++) {
            this.rains[i] = rains[i];
        }
        invalidate();
    }

    public double[] getRains() {
        return rains;
    }

    /**
     * Stores the reference as given and does not invalidate, so the caller must trigger a redraw.
     */
    public void setRains(double[] rains) {
        this.rains = rains;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;

        int width = getWidth();
        int height = getHeight();

        // A RainLevels is built on every draw, and its level heights and scale are overwritten
        // below to fit this frame's size.
        RainLevels info = new RainLevels(context);

        FontUtil.loadRegularFont(getContext());
        int paddingLeft = (int) DimensionUtils.applyScaleFactor(34, density);
        // The plot starts 65 scaled units after the icon column's left padding, leaving room for
        // the rain icons.
        int firstPaddingRight = paddingLeft + (int) DimensionUtils.applyScaleFactor(65, density);
        int paddingRight = (int) DimensionUtils.applyScaleFactor(34, density);
        RainLevel rainLevel = info.getFirstLevel();

        // A quarter of the width, so 2 * gap is the horizontal center where the one-hour label is
        // centered.
        int gap = width / 4;

        TextPaint timeTextPaint = new TextPaint();
        timeTextPaint.setTextSize(DimensionUtils.spToPx(context, 14));
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        timeTextPaint.setColor(android.graphics.Color.parseColor("#333333"));
        String nowString = getResources().getString(R.string.after_one_hour);
        Rect rect = new Rect();
        timeTextPaint.getTextBounds(nowString, 0, nowString.length(), rect);
        canvas.drawText(nowString, 2 * gap - rect.width() / 2, height - rect.height() / 3, timeTextPaint);

        // The plot height is the view height minus the label height, a third of that height again,
        // and 5 dp. For a 300 px view with 30 px text and 5 dp at 15 px, that gives 300 - 30 - 10
        // - 15 = 245.
        chartHeight = (float) getHeight() - rect.height() - rect.height() / 3 - DimensionUtils.dpToPx(context, 5);

        nowString = getResources().getString(R.string.after_two_hour);
        rect = new Rect();
        timeTextPaint.getTextBounds(nowString, 0, nowString.length(), rect);
        // Right-aligned, with the same margin as the left icon padding.
        canvas.drawText(nowString, width - rect.width() - paddingLeft, height - rect.height() / 3, timeTextPaint);

        nowString = getResources().getString(R.string.now_tip);
        // Reuses the two-hour label's bounds only for the baseline and starts at the plot's left
        // edge.
        canvas.drawText(nowString, firstPaddingRight, height - rect.height() / 3, timeTextPaint);

        // Sets the level heights: the first level at the bottom line, index 1 at two thirds, index
        // 2 at one third, and index 3 just 0.5 dp below the top. The scale equals one band, so t =
        // 1 within a level spans exactly one band.
        rainLevel.setStrokeWidth(chartHeight);
        info.setScale(chartHeight / 3f);
        Paint linePaint = new Paint();
        linePaint.setStyle(Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DimensionUtils.dpToPx(context, 0.5f));
        linePaint.setColor(android.graphics.Color.parseColor("#e6e6e6"));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        RainLevel lightCloudLevel = info.getLevelAt(3);
        lightCloudLevel.setStrokeWidth(DimensionUtils.dpToPx(context, 0.5f));
        RainLevel middleRainLevel = info.getLevelAt(2);
        middleRainLevel.setStrokeWidth(chartHeight / 3);
        RainLevel heavyRainLevel = info.getLevelAt(1);
        heavyRainLevel.setStrokeWidth(2 * chartHeight / 3);
        // 1. bottom grid line
        canvas.drawLine(firstPaddingRight, chartHeight, width - paddingRight, chartHeight, linePaint);
        // 2. upper grid line
        canvas.drawLine(firstPaddingRight, chartHeight / 3, width - paddingRight, chartHeight / 3, linePaint);
        // 3. middle grid line
        canvas.drawLine(firstPaddingRight, 2 * chartHeight / 3, width - paddingRight, 2 * chartHeight / 3, linePaint);

        Bitmap lightBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.light_rain_icon);
        lightBitmap = BitmapUtils.scaleToHeight(lightBitmap, (int) DimensionUtils.dpToPx(context, 10));
        // The icons are centered in the three bands: the first at 5/6 of the plot height, the
        // second at 1/2 and the third at 1/6.
        canvas.drawBitmap(lightBitmap, paddingLeft + DimensionUtils.applyScaleFactor(6, density), 5 * chartHeight / 6 - lightBitmap.getHeight() / 2, linePaint);

        Bitmap middleBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.middle_rain_icon);
        middleBitmap = BitmapUtils.scaleToHeight(middleBitmap, (int) DimensionUtils.dpToPx(context, 12));
        canvas.drawBitmap(middleBitmap, paddingLeft, (chartHeight - middleBitmap.getHeight()) / 2, linePaint);

        Bitmap heavyBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.heavy_rain_icon);
        heavyBitmap = BitmapUtils.scaleToHeight(heavyBitmap, (int) DimensionUtils.dpToPx(context, 14));
        canvas.drawBitmap(heavyBitmap, paddingLeft, chartHeight / 6 - heavyBitmap.getHeight() / 2, linePaint);

        // rains can be null after setRains(null), so both cases stop here after the axes, labels
        // and icons.
        if (rains == null || rains.length == 0) {
            return;
        }

        // 4. RAINLINE
        int chartWidth = width - firstPaddingRight - paddingRight;
        // Plot width divided by the number of values; 600 px with 120 values gives 5 px per point.
        float binWidth = (float) (chartWidth) / (float) rains.length;
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 1.5f));
        // 阔幅
        float pathEffectWidth = 120;
        linePaint.setPathEffect(new CornerPathEffect(pathEffectWidth));
        List<RainMarker> points = buildPoints(info, binWidth, firstPaddingRight);
        drawCurve(points, canvas);
        // Bars are drawn after the curve at 20% opacity, so they paint over the line where the two
        // overlap.
        drawGradientSegments(info, points, binWidth, 0.2f, canvas);
    }
}
