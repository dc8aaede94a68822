/*
 * Draws the tooltip for one hourly item: a rounded bubble with date, temperature and sky text, a
 * dot on the temperature curve, and a gradient line running down from it. For card types 0 and 2
 * it also draws a card outline under a pair of hours, with the quality value inside.
 * setWeatherData supplies the data and works out scrollMargin, which onDraw turns into a factor to
 * place the dot between this hour's and the next hour's curve heights. Sizes come from dp values
 * fixed once in initPaints, and nothing is drawn until a non-null HourlyWeather has been set.
 */
package com.alnenor.view;

import app.util.DayUtil;
import app.util.DimensionUtils;
import app.util.FontUtil;
import app.util.LogUtils;
import app.util.WeatherUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alnenor.bean.HourlyWeather;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HourlyWeatherPointer extends View {
    private Paint linePaint = new Paint();
    private HourlyWeather currentWeather;
    /**
     * Used only to interpolate the dot height; when null, the dot stays at the current hour's
     * tempY.
     */
    private HourlyWeather nextWeather;
    private TextPaint textPaint;
    private Paint bubblePaint;
    private float textSize;
    private float smallTextSize;
    private float padding;
    private float cornerRadius;
    private float dotRadius;
    private float lineHalfWidth;
    /**
     * Even positions draw their own bottom card; odd positions draw the card of position - 1.
     */
    private int position;
    private float contentWidth;
    private float xInterval;
    private float viewWidth;
    /**
     * Set only by setWeatherData. Example: contentWidth 1000, xInterval 90, position 10 gives 1000
     * - 900*336/360 = 160, which onDraw divides into a factor of about 1.78.
     */
    private float scrollMargin;
    /**
     * Defaults to 0, so the bottom card is drawn until another type is set.
     */
    private int cardType;
    private float verticalOffset;

    private Paint gradientPaint;
    private float topY;
    private float bottomY;
    private float gradientEndY;
    private float lineOffset;

    public HourlyWeatherPointer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public HourlyWeatherPointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Builds a path rising from bottomY to topY with 12-pixel rounded top corners, spanning about
     * two intervals. It is moved left by how far contentWidth exceeds the scaled x of index i, and
     * the quality text is centred one interval in. Example: i 2, xInterval 100 gives scaledX ≈
     * 187.7 and inset ≈ 12.3.
     */
    private void drawBottomCard(Canvas canvas, int i, Rect textBounds) {
        float scaledX = i * xInterval * 336f / 358f;
        float shift = contentWidth - scaledX;
        float inset = scaledX * 11f / 168f;
        float left = lineOffset + inset - shift;
        float rightX = xInterval * 2f + inset - lineOffset - shift;
        linePaint.setColor(currentWeather.getColor());
        Path path = new Path();
        path.moveTo(left, bottomY);
        path.lineTo(left, topY + 6f);
        path.arcTo(new RectF(left, topY, left + 12f, topY + 12), 180, 90f);
        path.lineTo(rightX - 6f, topY);
        path.arcTo(new RectF(rightX - 12f, topY, rightX, topY + 12), 270, 90f);
        path.lineTo(rightX, bottomY);
        canvas.drawPath(path, linePaint);
        textPaint.setTextSize(smallTextSize);
        String dayH = String.valueOf(currentWeather.getQuality());
        textPaint.getTextBounds(dayH, 0, dayH.length(), textBounds);
        int height = textBounds.height();
        // height / 2 is integer division; adding half the text height to the baseline centres the
        // text on the 128.835dp line.
        canvas.drawText(dayH, xInterval + inset - shift, DimensionUtils.dpToPx(getContext(), 128.835f) + height / 2,
                textPaint);
    }

    private void initPaints() {
        try {
            // Pointer text paint
            DateFormat.is24HourFormat(getContext());
            topY = DimensionUtils.dpToPx(getContext(), 121.67f);
            bottomY = DimensionUtils.dpToPx(getContext(), 136f);
            lineOffset = DimensionUtils.dpToPx(getContext(), 0.5f);
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);
            Typeface typeface = FontUtil.loadRegularFont(getContext());
            textPaint.setTypeface(typeface);
            textSize = DimensionUtils.dpToPx(getContext(), 17f);
            smallTextSize = DimensionUtils.dpToPx(getContext(), 10.56f);
            // Bubble paint
            bubblePaint = new Paint();
            bubblePaint.setAntiAlias(true);
            bubblePaint.setColor(Color.parseColor("#05BA7E"));
            // Dimension values
            verticalOffset = DimensionUtils.dpToPx(getContext(), 8f);
            cornerRadius = DimensionUtils.dpToPx(getContext(), 3.46f);
            padding = DimensionUtils.dpToPx(getContext(), 4f);
            dotRadius = DimensionUtils.dpToPx(getContext(), 2.35f);
            gradientPaint = new Paint();
            gradientPaint.setStyle(Paint.Style.FILL);
            lineHalfWidth = DimensionUtils.dpToPx(getContext(), 0.24f);
            gradientEndY = DimensionUtils.dpToPx(getContext(), 114f);
            float startY = DimensionUtils.dpToPx(getContext(), 28.33f);
            // Vertical only, from startY to gradientEndY; REPEAT tiles the ramp again beyond that
            // range.
            LinearGradient linearGradient = new LinearGradient(0, startY,
                    0, gradientEndY,
                    Color.parseColor("#00B977"),
                    Color.parseColor("#0000B977"), Shader.TileMode.REPEAT);
            gradientPaint.setShader(linearGradient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the weather data for the pointer.
     */
    public void setWeatherData(float viewWidth, float xInterval, HourlyWeather hourlyWeather,
                               HourlyWeather nextHourlyWeather, int position, int contentWidth) {
        // A null item is ignored, so the previous data stays on screen.
        if (hourlyWeather == null) {
            return;
        }
        this.position = position;
        this.xInterval = xInterval;
        this.viewWidth = viewWidth;
        this.currentWeather = hourlyWeather;
        this.nextWeather = nextHourlyWeather;
        this.contentWidth = contentWidth;
        this.scrollMargin = contentWidth - (xInterval * position * (336f) / (360f));
        invalidate();
    }

    /**
     * Leaves position, nextWeather, contentWidth and scrollMargin as they were, so placement still
     * uses the last setWeatherData values.
     */
    public void updateWeather(float viewWidth, float xInterval, HourlyWeather hourlyWeather) {
        this.xInterval = xInterval;
        this.viewWidth = viewWidth;
        this.currentWeather = hourlyWeather;
        invalidate();
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentWeather == null) {
            return;
        }

        // If parsing fails, this stays empty and only the temperature and sky text are shown.
        String dateStr = "";
        // Format the time as day/month hour, with am/pm suffix on the 12-hour clock
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Keeps the text before the first run of slashes and swaps 'T' for a space to fit the
            // pattern; parse reads only the leading part it matches.
            String[] dateTime = currentWeather.getDatetime().split("/+");
            Date date = simpleDateFormat.parse(dateTime[0].replace("T", " "));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // HOUR runs 0–11, so 0 is shown as 12 on the 12-hour clock.
            int hours = calendar.get(Calendar.HOUR);
            if (hours == 0) {
                hours = 12;
            }
            if (DateFormat.is24HourFormat(getContext())) {
                // Minutes are always shown as ":00", whatever the parsed minute is.
                dateStr = calendar.get(Calendar.DAY_OF_MONTH)
                        + "/" + (calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":00";
            } else {
                dateStr = calendar.get(Calendar.DAY_OF_MONTH)
                        + "/" + (calendar.get(Calendar.MONTH) + 1) + " " + hours + DayUtil.formatAmPm(date);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateStr = dateStr + " " + currentWeather.getTemp() + "° " +
                WeatherUtils.getSkyText(getContext(), currentWeather.getSkycon());
        Rect textBounds = new Rect();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(dateStr, 0, dateStr.length(), textBounds);
        // Draw bubble and pointer
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // X position of the dot
        float dotX = contentWidth * (viewWidth - dotRadius * 2) / (viewWidth * 14);
        float yMargin = 0f;
        if (nextWeather != null) {
            yMargin = currentWeather.getTempY() - nextWeather.getTempY();
            LogUtils.debug("HourlyWeatherPointer", "hourlyWeather.getTempY()="
                    + currentWeather.getTempY()
                    + "nextHourlyWeather.getTempY()="
                    + nextWeather.getTempY() + "hourlyWeather.getTemp()=" + currentWeather.getTemp()
            );
        }
        float xM = scrollMargin / xInterval;
        LogUtils.debug("HourlyWeatherPointer", "scrollMargin=" + scrollMargin
                + "xInterva=" + xInterval + "xM=" + xM + "yMargin=" + yMargin);
        // Linear interpolation from this hour's y toward the next: xM 0 gives the current tempY,
        // and xM 1 gives the next hour's tempY.
        float hourY = currentWeather.getTempY() - (xM * yMargin);
        LogUtils.debug("HourlyWeatherPointer", "positionY=" + hourY + "hourlyWeather.getTemp()=" + currentWeather.getTemp());
        // The bubble's bottom edge sits verticalOffset above the dot.
        float topY = hourY - verticalOffset;
        float textRight = textWidth + padding * 2;
        // Same proportional scaling as dotX, with the bubble width in place of the dot diameter.
        float topLeftX = (viewWidth - textRight) * contentWidth / (viewWidth * 14);
        RectF bubbleRect = new RectF(topLeftX, topY - textHeight - padding * 2,
                topLeftX + textRight, topY);
        canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, bubblePaint);
        // With centre alignment, x is the bubble's midpoint; the baseline sits padding above the
        // bubble bottom, raised by half the descent.
        canvas.drawText(dateStr, topLeftX + padding + textWidth / 2,
                topY - padding - textPaint.descent() / 2, textPaint);
        canvas.drawCircle(dotX + dotRadius, hourY, dotRadius, bubblePaint);
        // Runs from the bottom of the dot to gradientEndY; the two x values differ by
        // 2*lineHalfWidth.
        canvas.drawLine(dotX + dotRadius - lineHalfWidth,
                hourY + dotRadius, dotX + dotRadius + lineHalfWidth, gradientEndY, gradientPaint);
        if (cardType == 0
                || cardType == 2) {
            if (position % 2 == 0) {
                drawBottomCard(canvas, position, textBounds);
            } else {
                drawBottomCard(canvas, position - 1, textBounds);
            }
        }
    }

    /**
     * 设置卡片类型
     */
    public void setHourlyCardType(int cardType) {
        // Only 0 and 2 draw the bottom card; no invalidate is called, so the change shows at the
        // next draw.
        this.cardType = cardType;
    }

    public void setPosition(int position) {
        // Does not recompute scrollMargin or invalidate, so only the bottom card choice changes,
        // at the next draw.
        this.position = position;
    }
}
