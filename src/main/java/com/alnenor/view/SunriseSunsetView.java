/*
 * Draws a dashed arc showing how much of the day has passed between the sunrise and sunset times
 * in the Astro given to setData, with a sun icon at the current point on the arc. onDraw parses
 * the two HH:mm strings and turns them into an elapsed-daylight fraction. It colours the passed
 * part of the arc apart from the rest. The sunrise label goes at the left edge and the sunset
 * label at the right edge, and a "now" label goes near the sun when there is room for it. Times
 * are shown in 12-hour h:mm form. Indonesian or Malay locales get the time beside an icon instead
 * of the word label.
 */
package com.alnenor.view;

import app.util.BitmapUtils;
import app.util.DimensionUtils;
import app.util.FontUtil;
import app.util.ResourceUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.Astro;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SunriseSunsetView extends View {
    /**
     * Source of the sunrise and sunset strings; it is null until setData is called, and onDraw
     * draws nothing while it stays null.
     */
    private Astro astro;
    private Paint arcPaint;
    private String sunriseText;
    private String sunsetText;
    private String nowText;

    /**
     * timeFormat parses the stored strings as 24-hour HH:mm, while hourFormat renders the same
     * instants as h:mm, so 18:30 is shown as 6:30 with no AM/PM marker.
     */
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat hourFormat;

    private TextPaint timePaint;
    private TextPaint datePaint;
    /**
     * Gap kept between the sunrise labels and the early-day "now" label, and between the late-day
     * "now" label and the sunset labels.
     */
    private float padding;

    private float strokeWidth;
    private Bitmap sunBitmap;

    /**
     * Field initializers run after the View super constructor has returned, so getContext() is
     * already set here; both 20dp-wide icons are drawn only in the Indonesian/Malay layout.
     */
    private Bitmap sunsetBitmap = BitmapUtils.decodeScaledToWidth(getContext().getResources(), R.drawable.sunset,
            (int)DimensionUtils.dpToPx(getContext(), 20));

    private Bitmap sunriseBitmap = BitmapUtils.decodeScaledToWidth(getContext().getResources(), R.drawable.sunrise,
            (int)DimensionUtils.dpToPx(getContext(), 20));

    public SunriseSunsetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DimensionUtils.dpToPx(context, 1.33f);
        arcPaint.setStrokeWidth(strokeWidth);

        // Dash and gap are both 4dp, truncated to whole pixels; the phase of half a dash shifts
        // where the pattern starts along the arc.
        float dashLen = (int)DimensionUtils.dpToPx(context, 4);
        PathEffect effect = new DashPathEffect(new float[]{dashLen, dashLen}, dashLen / 2.0f);
        arcPaint.setPathEffect(effect);

        // timePaint draws the word labels (and the time in the Indonesian/Malay layout), and
        // datePaint draws the h:mm times on the row below; both centre text on the x given to
        // drawText, which is why label positions are worked out from half widths.
        timePaint = new TextPaint();
        timePaint.setAntiAlias(true);
        Typeface typeface = FontUtil.loadRegularFont(AlnenorApplicationLike.getAppContext());
        timePaint.setTypeface(typeface);
        timePaint.setTextSize(DimensionUtils.dpToPx(getContext(), 16));
        timePaint.setColor(Color.parseColor("#333333"));
        timePaint.setTextAlign(Paint.Align.CENTER);

        datePaint = new TextPaint();
        datePaint.setAntiAlias(true);
        datePaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        datePaint.setTextSize(DimensionUtils.dpToPx(getContext(), 14));
        datePaint.setColor(Color.parseColor("#999999"));
        datePaint.setTextAlign(Paint.Align.CENTER);

        sunriseText = getResources().getString(R.string.sunrise);
        sunsetText = getResources().getString(R.string.sunset);
        nowText = getResources().getString(R.string.now_tip);

        timeFormat = new SimpleDateFormat("HH:mm");
        hourFormat = new SimpleDateFormat("h:mm");

        padding = DimensionUtils.dpToPx(getContext(), 5);
        // The sun icon is a 15dp square, and onDraw offsets it by half its width on both axes to
        // centre it on the arc point.
        sunBitmap = BitmapUtils.decodeScaledToSquare(getResources(),  R.drawable.sun,
                (int)DimensionUtils.dpToPx(getContext(), 15));

    }

    private String formatTime(Date time) {
        return hourFormat.format(time);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn until data is set and the view has been laid out with a non-zero size.
        if (astro == null || width == 0 || height == 0) {
            return;
        }
        Date now = new Date();

        try {
            // The parsed Dates carry only hour and minute, so every comparison below uses
            // getHours/getMinutes rather than Date ordering against now.
            Date sunriseTime = timeFormat.parse(astro.getSunrise().getTime());
            Date sunsetTime = timeFormat.parse(astro.getSunset().getTime());

            // radio is the fraction of daylight elapsed. It stays -1 before sunrise and becomes
            // 1.1 after sunset. Otherwise it is minutes since sunrise over minutes of daylight:
            // for sunrise 06:00, sunset 18:00 and now 12:00 that is 360 / 720 = 0.5, and exactly
            // at sunset it is 1.0.
            float radio = -1;
            if (now.getHours() > sunsetTime.getHours()) {
                radio = 1.1f;
            } else if (now.getHours() == sunsetTime.getHours() && now.getMinutes() > sunsetTime.getMinutes()) {
                radio = 1.1f;
            } else if (now.getHours() < sunriseTime.getHours()) {
                ;
            } else if (now.getHours() == sunriseTime.getHours() && now.getMinutes() < sunriseTime.getMinutes()) {
                ;
            } else {
                int sunsetMinutes = (sunsetTime.getHours() - sunriseTime.getHours()) * 60 + sunsetTime.getMinutes() - sunriseTime.getMinutes();
                int nowMinutes = (now.getHours() - sunriseTime.getHours()) * 60 + now.getMinutes() - sunriseTime.getMinutes();
                radio =  nowMinutes * 1.0f / sunsetMinutes;
            }


            // A 300dp square centred horizontally with its top at 7dp, so the arc's centre is
            // (width/2, 157dp) and its radius 150dp; the sun position below repeats those numbers
            // and must change with this rectangle.
            RectF arcRect = new RectF((getWidth() - DimensionUtils.dpToPx(getContext(), 300)) / 2, DimensionUtils.dpToPx(getContext(), 7),
                    getWidth() + (DimensionUtils.dpToPx(getContext(), 300) - getWidth()) / 2, DimensionUtils.dpToPx(getContext(), 307));

            Path path = new Path();
            float sunX = 0;
            float sunY = 0;

            // Outside daylight the whole arc is drawn in one colour, from 218 degrees with a
            // 104-degree sweep, ending at 322; that span is symmetric about 270, which is straight
            // up on the canvas.
            if (radio > 1 || radio < 0) {
                arcPaint.setColor(Color.parseColor("#14BE81"));
                path.arcTo(arcRect, 218, 104);
                canvas.drawPath(path, arcPaint);
            } else {
                arcPaint.setColor(Color.parseColor("#FFD111"));
                // The elapsed share of the 104-degree sweep: at radio 0.5 it is 52, so the first
                // colour runs from 218 to 270 and the second from 270 to 322. Each part is skipped
                // when its sweep would be zero.
                float sunriseCurSweep = radio * 104;
                if (sunriseCurSweep > 0) {
                    path.arcTo(arcRect, 218, sunriseCurSweep);
                    canvas.drawPath(path, arcPaint);
                }

                if (sunriseCurSweep < 104) {
                    Path greenPath = new Path();
                    arcPaint.setColor(Color.parseColor("#14BE81"));
                    greenPath.arcTo(arcRect, sunriseCurSweep + 218, 104 - sunriseCurSweep);
                    canvas.drawPath(greenPath, arcPaint);
                }

                // The sun sits on the same circle as arcRect. At radio 0.5 the angle is 270
                // degrees (cos 0, sin -1), so sunX = width/2 and sunY = 157dp - 150dp = 7dp, the
                // top of the arc.
                float arcRadius = DimensionUtils.dpToPx(getContext(), 150);
                float sunCurAngle = sunriseCurSweep + 218;
                sunCurAngle = (float)Math.toRadians(sunCurAngle);

                sunX = (float)(getWidth() / 2.0 + arcRadius * Math.cos(sunCurAngle));
                sunY = (float)(DimensionUtils.dpToPx(getContext(), 157) + arcRadius * Math.sin(sunCurAngle));

                canvas.drawBitmap(sunBitmap,  sunX - sunBitmap.getWidth() / 2.0f,
                        sunY - sunBitmap.getWidth() / 2.0f, null);
            }

            Rect timeRect = new Rect();
            Rect dateRect = new Rect();

            // startX is half the wider of the sunrise word and its time, so both centred strings
            // end flush with the left edge; the sunset block mirrors this against the right edge.
            timePaint.getTextBounds(sunriseText, 0, sunriseText.length(), timeRect);

            String timeStr = hourFormat.format(sunriseTime);
            datePaint.getTextBounds(timeStr, 0, timeStr.length(), dateRect);
            float startX;
            if (timeRect.width() > dateRect.width()) {
                startX = (float)Math.ceil(timeRect.width() / 2.0f);
            } else {
                startX =  (float)Math.ceil(dateRect.width() / 2.0f);
            }
            // In Indonesian or Malay the word label is replaced by the time drawn with timePaint,
            // 5dp right of its half width, with the sunrise icon to its left. dateRect is
            // re-measured with timePaint and startX reset to the time's half width, and the "now"
            // label below builds on both.
            boolean isIndonesianOrMalay = ResourceUtils.INSTANCE.isIndonesianOrMalay(getContext());
            if (isIndonesianOrMalay) {
                timePaint.getTextBounds(timeStr, 0, timeStr.length(), dateRect);
                startX = (float)Math.ceil(dateRect.width() / 2.0f);
                float fontAdd = (float)Math.ceil(dateRect.width() / 2.0f);
                canvas.drawText(timeStr,
                        (startX + DimensionUtils.dpToPx(getContext(), 5)),
                        height - timeRect.height() - dateRect.height(),
                        timePaint);
                canvas.drawBitmap(sunriseBitmap, fontAdd - DimensionUtils.dpToPx(getContext(), 10),
                        height - timeRect.height() - dateRect.height()
                        + DimensionUtils.dpToPx(getContext(), 5), null);
            } else {
                // The time's baseline is raised by the font's bottom metric so descenders stay
                // inside the view, and the word label sits one row above, at height minus both
                // text heights.
                canvas.drawText(timeStr,
                        startX,
                        height - datePaint.getFontMetrics().bottom,
                        datePaint);
                canvas.drawText(sunriseText,
                        startX,
                        height - timeRect.height() - dateRect.height(),
                        timePaint);
            }


            // 如果time被遮住
            if (radio > 0 && radio < 0.3f) {
                // Early in the day the sun is near the left edge, so the label is centred at sunX
                // but never left of margin. margin is the sunrise block width (2 × startX) plus
                // padding plus half the wider "now" string. At exactly sunrise radio is 0 and no
                // "now" label is drawn.
                timeStr = formatTime(now);
                timePaint.getTextBounds(nowText, 0, nowText.length(), timeRect);
                datePaint.getTextBounds(timeStr, 0, timeStr.length(), dateRect);

                float margin = (float)Math.ceil(padding + startX * 2 + (timeRect.width() > dateRect.width() ? timeRect.width() : dateRect.width()) / 2.0f);

                startX = margin < sunX ? sunX : margin;


                canvas.drawText(nowText,
                        startX,
                        height - timeRect.height() - dateRect.height(),
                        timePaint);
                canvas.drawText(timeStr,
                        startX,
                        height - datePaint.getFontMetrics().bottom,
                        datePaint);


            } else if (radio >= 0.3f && radio <= 0.7f) {
                // Mid-day the "now" label is centred on the sun's x, using the row heights left in
                // timeRect and dateRect by the sunrise measurement.
                canvas.drawText(nowText,
                        sunX,
                        height - timeRect.height() - dateRect.height(),
                        timePaint);

                canvas.drawText(formatTime(now),
                        sunX,
                        height - datePaint.getFontMetrics().bottom,
                        datePaint);
            }



            // startX is recomputed for the sunset labels, and the late-day "now" label below
            // measures its margin from this value.
            timePaint.getTextBounds(sunsetText, 0, sunsetText.length(), timeRect);

            timeStr = hourFormat.format(sunsetTime);
            datePaint.getTextBounds(timeStr, 0, timeStr.length(), dateRect);
            if (timeRect.width() > dateRect.width()) {
                startX = (float)Math.ceil(timeRect.width() / 2.0f);
            } else {
                startX = (float)Math.ceil(dateRect.width() / 2.0f);
            }
            // This mirrors the sunrise side: the time's centre is textHalf plus 5dp from the right
            // edge, and the sunset icon's left edge sits 10dp left of that centre.
            if (ResourceUtils.INSTANCE.isIndonesianOrMalay(getContext())) {
                timePaint.getTextBounds(timeStr, 0, timeStr.length(), dateRect);
                float textHalf = (float)Math.ceil(dateRect.width() / 2.0f);
                canvas.drawText(timeStr,
                        getWidth() - textHalf - DimensionUtils.dpToPx(getContext(), 5),
                        height - timeRect.height() - dateRect.height(),
                        timePaint);
                canvas.drawBitmap(sunsetBitmap, getWidth() - textHalf - DimensionUtils.dpToPx(getContext(), 15),
                        height - timeRect.height() - dateRect.height()
                                + DimensionUtils.dpToPx(getContext(), 5), null);

            } else {
                canvas.drawText(sunsetText,
                        getWidth() - startX,
                        height - timeRect.height() - dateRect.height(),
                        timePaint);

                canvas.drawText(timeStr,
                        getWidth() - startX,
                        height - datePaint.getFontMetrics().bottom,
                        datePaint);
            }


            // Late in the day the label is centred at sunX but pulled left to margin so it stops
            // short of the sunset labels, with floor keeping it on the inner side; at radio 1 or
            // above there is no "now" label.
            if (radio > 0.7f && radio < 1) {
                timeStr = formatTime(now);
                timePaint.getTextBounds(nowText, 0, nowText.length(), timeRect);
                datePaint.getTextBounds(timeStr, 0, timeStr.length(), dateRect);
                float nowTextWidth = timeRect.width() > dateRect.width() ? timeRect.width() : dateRect.width();


                float margin = (float)Math.floor(getWidth() - startX * 2 - padding - nowTextWidth / 2);

                startX = sunX > margin ? margin : sunX;
                canvas.drawText(nowText,
                        startX,
                        height - timeRect.height() - dateRect.height(),
                        timePaint);
                canvas.drawText(timeStr,
                        startX,
                        height - datePaint.getFontMetrics().bottom,
                        datePaint);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sun position is worked out only in onDraw from the current clock, so it moves only when
     * the view is redrawn.
     */
    public void setData(Astro astro) {
        this.astro = astro;
        invalidate();
    }
}
