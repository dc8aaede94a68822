/*
 * Draws a 24-hour weather chart: a polyline through each hour's precomputed Y value, a gradient
 * fill under each hour chosen by its sky string, per-hour icons or dashed markers, optional wind
 * boxes and two-hour rain bands, a bottom time axis, and a half-transparent white mask over past
 * hours. setData stores the list, fixes hourWidth at width/24, merges consecutive wind points into
 * segments, clears the cached time labels and invalidates. onDraw reads that shared state in a
 * fixed order: curve and fills, then wind boxes, then time axis, then the mask on top. setType
 * reruns initPaints, because the layout heights depend on displayType. The constructors set them
 * up for type 0.
 */
package com.alnenor.view;

import app.util.DimensionUtils;
import app.util.WeatherUtils;
import app.util.BitmapUtils;
import app.util.LogUtils;
import app.util.DisplayUtils;
import app.util.AppUtil;
import app.util.FontUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alnenor.activity.R;
import com.alnenor.bean.HourlyWeather;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.model.DayItem;
import app.model.GeoPoint;
import app.model.WindInfo;
import comparator.TimeLabelComparator;

/**
 * 小时天气视图（24小时曲线，含风段和降水带）
 * 关键绘制逻辑在 onDraw 中完成，数据通过 setData 传入。
 */
public class HourlyWeatherRainView extends View {
    // ============================================================
    // 字段
    // ============================================================
    // 为 0 时首个时间标签显示 00:00
    private int dayMode;
    // 是否在末尾裁剪曲线
    private boolean clipAtEnd;
    /**
     * Selects which modules are drawn: 0 draws wind boxes and rain bands, 1 wind boxes only, 2
     * rain bands only, and any other value neither.
     */
    private int displayType;
    // 横坐标步长：每个小时的像素宽度
    float hourWidth = -1;
    // 当前小时数据（提供曲线末端的 Y 坐标和图标）
    private HourlyWeather currentWeather;
    // 视图宽度（实际 View 宽度）
    float viewWidth;
    /** 渐变及历史遮罩顶部的 Y 坐标（px） */
    private float gradientTop = -1;
    /**
     * drawGradientFill only tests this for nonzero; its size is not otherwise used.
     */
    private float minFillHeight;
    /** 底部线的下边界（px） */
    private float chartBottom;
    /** 天气图标的 Y 坐标（px） */
    private float iconY;
    /** 风段容器顶部/底部（px） */
    private float boxTop;
    /**
     * Always boxTop + boxHeight, set in initPaints only for displayType 0 or 1.
     */
    private float boxBottom;
    /**
     * Used to centre the wind icon and the wind text vertically inside each box.
     */
    private float boxHeight;
    // ===== 降雨带 Y 坐标
    private float barTop;
    /**
     * barTop and barBottom are only assigned when displayType is 0 or 2.
     */
    private float barBottom;
    /**
     * Trimmed from both the left and right end of every two-hour band, so neighbouring bands keep
     * a gap of twice this value.
     */
    private float barInset; // 降雨带左右内边距

    // 画笔
    private Paint labelPaint = new TextPaint();
    /**
     * Only configured fully for displayType 0 or 1, when wind boxes are drawn.
     */
    private TextPaint windTextPaint = new TextPaint();
    private Paint linePaint = new Paint();
    private Paint boxPaint = new Paint();
    private TextPaint timePaint = new TextPaint();
    /**
     * Shared by every rain band; drawRainBand overwrites its colour and alpha on each call.
     */
    private Paint fillPaint;
    /**
     * Its shader is replaced for every hour segment before drawing.
     */
    private Paint gradientPaint = new Paint();

    /**
     * -1 means no mask, and 0 draws none either, because onDraw tests > 0. The value is also
     * copied into each time label and special-cases 23 in drawTimeAxis.
     */
    private int historyPosition = -1;
    /**
     * Null until setData; while null, onDraw skips the whole chart.
     */
    private List<HourlyWeather> hourlyList;
    /**
     * Built lazily by the first drawTimeAxis after setData clears it. Visibility flags changed
     * while drawing stay on these cached items across later redraws.
     */
    private List<DayItem> timeLabels = new ArrayList<>();
    /**
     * Always "yyyy-MM-dd 00:00" when set through setStartDatetime; parsed by
     * getGraduationTimesOffline.
     */
    private String startDate;
    /**
     * Refreshed in setData and at the start of every drawCurve.
     */
    private float density;
    /**
     * This bitmap and windBitmap are only loaded for displayType 0 or 1; drawWindBoxes
     * dereferences them.
     */
    Bitmap windDirectionBitmap;
    Bitmap windBitmap;
    /**
     * Raw per-hour wind points; an empty list makes drawWindBoxes return before touching result.
     */
    private List<GeoPoint> windInfos = new ArrayList<>();
    /**
     * Merged wind segments, rebuilt on every setData call and read by drawWindBoxes.
     */
    private List<WindInfo> result;

    /**
     * These colours are used in pairs by drawGradientFill as start and end colours. Each clear
     * colour has the same RGB with alpha 0, so every fill fades to nothing toward chartBottom.
     */
    int colorLightGray; // #F0F0F0 -> 浅灰背景
    int colorTransparent; // #00F0F0F0 -> 透明（无背景）
    int colorGreenLight; // #5900B977 -> 浅绿背景
    int colorGreenMid; // #7200B977 -> 中绿背景
    int colorGreenDeep; // #8C00B977 -> 深绿背景
    int colorGreenClear; // #0000B977 -> 透明绿（无背景）

    /**
     * initPaints runs here while displayType is still 0, so the type-0 wind box and rain band
     * geometry is set until setType changes it.
     */
    public HourlyWeatherRainView(Context context) {
        super(context);
        initPaints();
    }

    public HourlyWeatherRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * 主要画布内容，包括风段、降雨带、底部时间轴
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Re-read on every frame; drawHourIcon and addCurvePoint clamp against this value.
        viewWidth = getWidth();

        // Without data only the history mask can be drawn.
        if (hourlyList != null) {
            drawCurve(viewWidth, hourWidth, canvas);
            if (displayType == 0 || displayType == 1) {
                // 风段容器，包括容器文本和风向图片
                drawWindBoxes(canvas);
            }
            // 底部时间轴模块
            drawTimeAxis(hourWidth, getHeight(), canvas);
        }

        // 历史遮罩
        if (historyPosition > 0) {
            // The mask is painted last, so it lies over the curve, icons and labels. Example:
            // historyPosition 6 and hourWidth 45 cover x 0 to 270, from gradientTop to the bottom
            // of the view.
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAlpha(127);
            float rightEdgeX = (historyPosition) * hourWidth;
            canvas.drawRect(0, gradientTop, rightEdgeX, getHeight(), paint);
        }
    }

    /**
     * 绘制时间轴
     *
     * @param hourWidth 像素宽度
     * @param height    view 高度
     * @param canvas
     */
    private void drawTimeAxis(float hourWidth, float height, Canvas canvas) {
        // Lifting the baseline by the paint's descent keeps descenders inside the view.
        float bottom = height - timePaint.descent();
        // Recomputed every frame even when the labels are cached. It has one string per six-hour
        // mark after the first, so a 24-entry list gives 3 strings.
        String[] times = getGraduationTimesOffline();
        // Labels are built only when the cache is empty: one per full six hours. For example, 24
        // entries give 4 labels at x 0, 6, 12 and 18 times hourWidth.
        if (timeLabels.size() < 1) {
            for (int i = 0; i < hourlyList.size() / 6; i++) {
                DayItem dayItem = new DayItem();
                float textPosition = i * hourWidth * 6;
                dayItem.setMode(historyPosition);
                dayItem.setIndex(i);
                dayItem.setOffset(dayMode);
                dayItem.setIcon(startDate);
                dayItem.setHeight(bottom);

                // Because setStartDatetime always stores the time part as 00:00, the else branch
                // also binds "00:00" when startDate was set that way.
                if (i == 0) {
                    if (dayMode == 0) {
                        dayItem.bindDate("00:00", getContext());
                        timeLabels.add(dayItem);
                        dayItem.setWidth(textPosition);
                    } else {
                        String text = startDate.split(" ")[1];
                        dayItem.bindDate(text, getContext());
                        timeLabels.add(dayItem);
                        dayItem.setWidth(textPosition);
                    }
                } else {
                    // 左移 36
                    textPosition -= DimensionUtils.applyScaleFactor(36, density);

                    dayItem.setWidth(textPosition);
                    dayItem.bindDate(times[i - 1], getContext());
                    timeLabels.add(dayItem);
                }

            }
            // 排序
            Collections.sort(timeLabels, new TimeLabelComparator());
        }

        // Labels are visited in sorted order, so each visible one can hide the next when they
        // overlap.
        for (int i = 0; i < timeLabels.size(); i++) {
            DayItem dayItem = timeLabels.get(i);
            if (dayItem.isVisible()) {
                if (dayItem.isDaytime()) {
                    this.timePaint = setDarkTextColor(this.timePaint);
                } else {
                    this.timePaint = setLightTextColor(this.timePaint);
                }

                // Despite its name this holds the label's right edge: left x plus measured text
                // width. Example: x 270 and width 40 give 310, so a next label starting at 300 is
                // hidden when this one reports daytime.
                float textSize = dayItem.getWidth();
                if (!TextUtils.isEmpty(dayItem.getText())) {
                    textSize += this.timePaint.measureText(dayItem.getText());
                }
                if (i != timeLabels.size() - 1) {
                    DayItem edt2 = timeLabels.get(i + 1);
                    if (textSize - edt2.getWidth() >= 0 && dayItem.isDaytime()) {
                        // Hiding is permanent for this label list, because the cache is kept until
                        // the next setData.
                        edt2.setVisible(false);
                    }
                }
                // Text is only drawn for non-empty labels and when there is more than one hour of
                // data.
                if (!TextUtils.isEmpty(dayItem.getText()) && hourlyList.size() > 1) {
                    // With historyPosition 23, the last label is right-aligned so its text bounds
                    // end exactly at the view's width.
                    if (historyPosition == 23 && i == timeLabels.size() - 1) {
                        // 最后一个标签右对齐到视图边缘
                        Rect bounds = new Rect();
                        timePaint.getTextBounds(dayItem.getText(), 0, dayItem.getText().length(), bounds);
                        canvas.drawText(dayItem.getText(), this.getWidth() - bounds.width(), dayItem.getHeight(), timePaint);
                    } else {
                        canvas.drawText(dayItem.getText(), dayItem.getWidth(), dayItem.getHeight(), timePaint);
                    }
                }
            }
        }
    }

    /**
     * 核心画线的方法
     *
     * @param viewWidth     view 宽度
     * @param hourWidth     一个小时的像素宽度
     * @param canvas        画布
     */
    private void drawCurve(float viewWidth, float hourWidth, Canvas canvas) {
        // Refreshed here because the end extension and wind sizes are scaled by it.
        density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        Path mLinePath = new Path();
        // For each hour except the last, the loop extends the path to point k+1, fills the
        // trapezoid under segment k, then draws hour k's marker, so icons sit above that hour's
        // fill.
        for (int k = 0; k < hourlyList.size() - 1; k++) {
            addCurvePoint(viewWidth, mLinePath, k);
            drawGradientFill(k, k * hourWidth, (k + 1) * hourWidth, hourlyList.get(k).getTempY(), hourlyList.get(k + 1).getTempY(), canvas);
            drawHourIcon(canvas, k);
        }

        // currentWeather must be set by setData before drawing; its Y gives the height where the
        // line and the last fill end.
        float lastY = currentWeather.getTempY();
        // The last hour's fill runs from its own x to the view's right edge, using the last hour's
        // sky gradient.
        drawGradientFill(hourlyList.size() - 1, (hourlyList.size() - 1) * hourWidth, viewWidth, hourlyList.get(hourlyList.size() - 1).getTempY(), lastY, canvas);
        // A last hour of type 1 or 3 draws normally. Type 2 instead switches currentWeather to
        // type 1, which mutates the caller's object, so the icon moves to the right edge below.
        if (hourlyList.get(hourlyList.size() - 1).getMarkType() == 1 || hourlyList.get(hourlyList.size() - 1).getMarkType() == 3) {
            drawHourIcon(canvas, hourlyList.size() - 1);
        } else if (hourlyList.get(hourlyList.size() - 1).getMarkType() == 2) {
            currentWeather.setMarkType(1);
        }
        // 当前小时的图标画在视图右边缘
        if (currentWeather.getMarkType() == 1) {
            // Uses the last list entry's skycon and centres the icon on viewWidth, so half of it
            // lies past the right edge.
            Bitmap skyBitmap = BitmapFactory.decodeResource(getContext()
                    .getResources(), WeatherUtils.getSkyIconDrawableRes(hourlyList.get(hourlyList.size() - 1).getSkycon()));
            canvas.drawBitmap(skyBitmap, viewWidth - skyBitmap.getWidth() / 2f, iconY, labelPaint);
        }

        switch (displayType) {
            case 0:
            case 2:
                // Bands step two hours at a time: 24 entries give i = 0, 2, ..., 22, covering x 0
                // to 24 times hourWidth.
                for (int i = 0; i < hourlyList.size() - 1; i += 2) {
                    drawRainBand(canvas, fillPaint, i);
                }
                break;
            case 1:
                break;
        }
        // 低于 Android 6.0 且不裁剪时，曲线末端多延伸一段
        if (!clipAtEnd && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mLinePath.lineTo(viewWidth - 10, lastY);
            mLinePath.lineTo(viewWidth + (int) DimensionUtils.applyScaleFactor(80, density), lastY);
        } else {
            mLinePath.lineTo(viewWidth, lastY);
        }
        // The line is stroked after the fills, icons and bands, so it lies on top of all of them.
        canvas.drawPath(mLinePath, linePaint);
    }


    /**
     * 画单位小时内的数据点标记
     * 图标类型时，在头和尾两个边界处把图标限制在视图范围内。
     *
     * @param canvas
     * @param i
     */
    private void drawHourIcon(Canvas canvas, int i) {
        // Marker type 3 draws a dashed vertical line, type 1 an icon centred on the hour boundary,
        // type 2 an icon centred in the hour cell; other values draw nothing.
        if (hourlyList.get(i).getMarkType() == 3) {
            // 竖直虚线标记
            Paint stickerPaint = new Paint();
            stickerPaint.setStyle(Paint.Style.STROKE);
            stickerPaint.setStrokeWidth(1);
            // The gradient runs in absolute Y from opaque green at gradientTop to faint green at
            // chartBottom; the dash pattern is 5 px on and 5 px off.
            Shader shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, Color.parseColor("#ff00B977"), Color.parseColor("#3300B977"), Shader.TileMode.REPEAT);
            stickerPaint.setShader(shader);
            Path shaderPath = new Path();
            // The line runs from the curve point straight down to chartBottom at x = i *
            // hourWidth.
            shaderPath.moveTo(i * hourWidth, hourlyList.get(i).getTempY());
            shaderPath.lineTo(i * hourWidth, chartBottom);
            PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
            stickerPaint.setPathEffect(effects);
            canvas.drawPath(shaderPath, stickerPaint);
        } else if (hourlyList.get(i).getMarkType() == 1) {
            Bitmap weatherBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                    WeatherUtils.getSkyIconDrawableRes(hourlyList.get(i).getSkycon()));
            // Clamping is skipped for i == 0, so the first icon may hang half off the left edge.
            // Example: hourWidth 45 and a 40 px icon give x = -20, which is kept.
            float x = i * hourWidth - weatherBitmap.getWidth() / 2f;
            if (i != 0 && x < 0) {
                x = 0;
            } else if (i != 0 && x + weatherBitmap.getWidth() > viewWidth) {
                // 允许刚好到达右边界，避免末端天气图标被裁掉
                x = viewWidth - weatherBitmap.getWidth();
            }
            canvas.drawBitmap(weatherBitmap, x, iconY, null);
        } else if (hourlyList.get(i).getMarkType() == 2) {
            Bitmap weatherBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                    WeatherUtils.getSkyIconDrawableRes(hourlyList.get(i).getSkycon()));
            // Centres the icon in the cell. Example: i = 2, hourWidth 45 and a 40 px icon give 90
            // + 2.5 = 92.5; this type is clamped at both edges for every index.
            float x = i * hourWidth + (hourWidth - weatherBitmap.getWidth()) / 2f;
            if (x < 0) {
                x = 0;
            } else if (x + weatherBitmap.getWidth() > viewWidth) {
                // 允许刚好到达右边界，避免末端天气图标被裁掉
                x = viewWidth - weatherBitmap.getWidth();
            }
            canvas.drawBitmap(weatherBitmap, x, iconY, null);
        }
    }

    /**
     * 画风框，水平平铺；相邻相同的风已在 setData 中合并为一段，只画一次。
     *
     * @param canvas
     */
    private void drawWindBoxes(Canvas canvas) {
        // result is built from the same list in setData, so an empty list means there are no
        // segments either.
        if (windInfos.size() < 1) {
            return;
        }
        Matrix matrix = new Matrix();
        Bitmap windBitmap3;
        for (int i = 0; i < result.size(); i++) {
            WindInfo windInfo = result.get(i);
            // getWeightedTotal serves as the segment width; the right end is cut by a scaled 5 so
            // adjacent boxes don't touch.
            RectF rectF = new RectF((int) windInfo.getOffset(), boxTop, (int) (windInfo.getOffset() + windInfo.getWeightedTotal() -
                    DimensionUtils.applyScaleFactor(5, density)), boxBottom);
            canvas.drawRoundRect(rectF, 10, 10, boxPaint);
            // Segments whose count is below 3 get only the empty box.
            if (windInfo.getCount() < 3) {
                continue;
            }
            // A non-calm segment uses a copy of the arrow rotated by its angle; for angles that
            // aren't multiples of 90° the copy's bounds are larger than the source. Calm segments
            // use the plain wind icon.
            if (!windInfo.isCalmWind(getContext())) {
                matrix.setRotate((float) windInfo.getAngle());
                windBitmap3 = Bitmap.createBitmap(
                        windDirectionBitmap, 0, 0, windDirectionBitmap.getWidth(),
                        windDirectionBitmap.getHeight(),
                        matrix,
                        true);
            } else {
                windBitmap3 = windBitmap;
            }
            // Gap between icon and text, dropped for segments of exactly 3.
            int realPadding = (int) DimensionUtils.applyScaleFactor(18, density);
            if (windInfo.getCount() == 3) {
                realPadding = 0;
            }
            String windDirection = windInfo.getUnit();
            Rect bounds = new Rect();
            windTextPaint.getTextBounds(windDirection, 0, windDirection.length(), bounds);
            // Centres the icon + gap + text group within the segment width, then shifts it left by
            // a scaled 10.
            float left = windInfo.getOffset() + (windInfo.getWeightedTotal() - windBitmap3.getWidth() - realPadding - bounds.width()) / 2f - DimensionUtils.applyScaleFactor(10, density);
            float top = boxTop + (boxHeight - windBitmap3.getHeight()) / 2f;
            // Example: a 120 px box allows a group narrower than 114 px.
            if (bounds.width() + windBitmap3.getWidth() + realPadding < rectF.width() * 0.95) {
                // 空间不足时不绘制图标和文字
                canvas.drawBitmap(windBitmap3, left, top, null);
                // The baseline at boxTop + (boxHeight + textHeight) / 2 centres the text bounds
                // vertically in the box.
                canvas.drawText(windDirection, left + windBitmap3.getWidth() + realPadding, boxTop + (boxHeight + bounds.height()) / 2f, windTextPaint);
            }
        }
    }

    /**
     * Type 1 gives the morning marker and any other value the afternoon one. Malay, Japanese and
     * Chinese get their own words; every other language falls back to AM/PM.
     */
    private String getAmPmText(int type) {
        String language = AppUtil.getLanguage2(getContext());
        if (language.equals("ms")) {
            if (type == 1) {
                return "PG";
            } else {
                return "PTG";
            }
        } else if (language.equals("ja")) {
            if (type == 1) {
                return "午前";
            } else {
                return "午後";
            }
        } else if (language.equals("zh")) {
            if (type == 1) {
                return "上午";
            } else {
                return "下午";
            }
        } else {
            if (type == 1) {
                return "AM";
            } else {
                return "PM";
            }
        }
    }

    /**
     * 获取底部时间轴上的时间字符串。
     */
    private String[] getGraduationTimesOffline() {
        // The length is size/6 - 1, one per label after the first. Example: 24 entries give 3
        // slots.
        String[] times = new String[hourlyList.size() / 6 - 1];
        Calendar c2 = java.util.Calendar.getInstance();
        SimpleDateFormat sdf22 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // If parsing fails, the calendar keeps the current time and labels count from its hour
            // instead.
            c2.setTime(sdf22.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // HOUR is the 12-hour field, 0 to 11. For a start of 00:00 it is 0, so the strings become
        // 6 AM, 12 PM and 6 PM.
        int hour = c2.get(Calendar.HOUR);
        for (int i = 0; i < times.length; i++) {
            hour += 6;
            if (hour < 12) {
                times[i] = hour + " " + getAmPmText(1);
            } else if (hour == 12) {
                times[i] = hour + " " + getAmPmText(2);
            } else {
                int real_hour = hour - 12;
                times[i] = real_hour + " " + getAmPmText(2);
            }
        }
        return times;
    }

    /**
     * Mutates and returns the same paint; the caller's reassignment keeps the same object.
     */
    private TextPaint setDarkTextColor(TextPaint textPaint) {
        textPaint.setColor(Color.parseColor("#666666"));
        return textPaint;
    }


    /**
     * Same in-place pattern as setDarkTextColor, with a lighter grey.
     */
    private TextPaint setLightTextColor(TextPaint textPaint) {
        textPaint.setColor(Color.parseColor("#999999"));
        return textPaint;
    }

    // ============================================================
    // 初始化&布局
    // ============================================================
    private void initPaints() {

        int textColor = Color.parseColor("#333333");
        Typeface regularTypeFace = FontUtil.loadRegularFont(getContext());

        // ============================================================
        // 初始化画笔
        // ============================================================
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 10.56f));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // Top of every fill gradient and of the history mask.
        gradientTop = DimensionUtils.dpToPx(getContext(), 28.33f);
        minFillHeight = DimensionUtils.dpToPx(getContext(), 53.33f);
        windTextPaint.setTypeface(regularTypeFace);
        // Type 0 puts the wind row at 144 dp, below the rain band at 121.67 to 136 dp. Type 1 has
        // no band, so the row moves up to 125.67 dp.
        if (displayType == 0 || displayType == 1) {
            if (displayType == 0) {
                boxTop = DimensionUtils.dpToPx(getContext(), 144);
            } else {
                // displayType == 1
                boxTop = DimensionUtils.dpToPx(getContext(), 125.67f);
            }
            boxHeight = DimensionUtils.dpToPx(getContext(), 19.33f);
            boxBottom = boxTop + boxHeight;
            windTextPaint.setAntiAlias(true);
            windTextPaint.setStyle(Paint.Style.FILL);
            windTextPaint.setColor(textColor);
            String currentLanguage = AppUtil.getLanguage2(getContext());
            // English wind text uses a smaller size than other languages.
            if (currentLanguage.equalsIgnoreCase("en")) {
                windTextPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 9f));
            } else {
                windTextPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 10.56f));
            }
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(Color.parseColor("#f0f0f0"));
            // Both wind icons are decoded to a square of 7.67 dp, which sets the icon widths used
            // for layout in drawWindBoxes.
            int max_icon_size = (int) DimensionUtils.dpToPx(getContext(), 7.67f);
            Resources resources = getContext().getResources();
            windDirectionBitmap = BitmapUtils.decodeScaledToSquare(resources, R.drawable.wind_direction_hour, max_icon_size);
            windBitmap = BitmapUtils.decodeScaledToSquare(resources, R.drawable.wind, max_icon_size);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setColor(getContext().getResources().getColor(R.color.brand_green));
        linePaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 0.96f));
        // Rounds each polyline joint with a 120 px radius, which is what turns the hourly points
        // into a smooth curve.
        linePaint.setPathEffect(new CornerPathEffect(120));
        timePaint.setAntiAlias(true);
        timePaint.setTextAlign(Paint.Align.LEFT);
        timePaint.setTextSize(DimensionUtils.dpToPx(getContext(), 13));
        timePaint.setColor(Color.parseColor("#aaaaaa"));
        timePaint.setTypeface(regularTypeFace);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        // 天气图标 Y 坐标
        iconY = DimensionUtils.dpToPx(getContext(), 98);
        // 底部边界线 Y 坐标
        chartBottom = DimensionUtils.dpToPx(getContext(), 114);

        // Its shader is set per segment in drawGradientFill.
        gradientPaint.setStyle(Paint.Style.FILL);
        // ====== 降雨带区域 ======
        if (displayType == 0 || displayType == 2) {
            barTop = DimensionUtils.dpToPx(getContext(), 121.67f);
            barBottom = DimensionUtils.dpToPx(getContext(), 136);
            barInset = DimensionUtils.dpToPx(getContext(), 0.5f);
        }

        // Switching displayType through setType keeps values set for other types, such as barTop,
        // because only matching branches reassign them.
        colorLightGray = Color.parseColor("#F0F0F0"); // #F0F0F0 -> 浅灰背景
        colorTransparent = Color.parseColor("#00F0F0F0"); // #00F0F0F0 -> 透明（无背景）
        colorGreenLight = Color.parseColor("#5900B977"); // #5900B977 -> 浅绿背景
        colorGreenMid = Color.parseColor("#7200B977"); // #7200B977 -> 中绿背景
        colorGreenDeep = Color.parseColor("#8c00B977"); // #8C00B977 -> 深绿背景
        colorGreenClear = Color.parseColor("#0000B977"); // #0000B977 -> 透明绿（无背景）
    }

    /**
     * 重写底层 getResources 方法，统一屏比例
     */
    @Override
    public Resources getResources() {
        // Callers of this view's getResources get the scaled resources. This class's own lookups
        // go through getContext().getResources() and are not routed through this override.
        return DimensionUtils.applyScreenScale(super.getResources());

    }

    /**
     * Computes the x of point k+1. With clipAtEnd, any x beyond viewWidth is pinned to it;
     * otherwise it is (k + 1) * hourWidth. Example: hourWidth 45 and k = 3 give x 180.
     */
    private void addCurvePoint(float viewWidth, Path mLinePath, int k) {
        float x_position;
        if (k == hourlyList.size() - 1 && (x_position = (k + 1) * hourWidth) < viewWidth) {
            x_position = viewWidth;
        } else if (clipAtEnd && (x_position = (k + 1) * hourWidth) > viewWidth) {
            x_position = viewWidth;
        } else {
            x_position = (k + 1) * hourWidth;
        }
        if (k == 0) {
            LogUtils.debug("HourlyWeatherRainView", "hourlyWeatherPoints.get(0).getTempY()"
                    + hourlyList.get(0).getTempY() + "hourlyWeatherPoints.get(0).getTemp()=" + hourlyList.get(0).getTemp());
            // The first call also starts the path at x 0 on hour 0's Y, so drawCurve must begin
            // its loop at k = 0.
            mLinePath.moveTo(0, hourlyList.get(0).getTempY());
        }
        LogUtils.debug("HourlyWeatherRainView", "hourlyWeatherPoints.get(k+1).getTempY()"
                + hourlyList.get(k + 1).getTempY() + "hourlyWeatherPoints.get(k+1).getTemp()=" + hourlyList.get(k + 1).getTemp());
        mLinePath.lineTo(x_position, hourlyList.get(k + 1).getTempY());
    }

    /**
     * Fills the trapezoid between the curve segment and chartBottom. Gray is used for fog, cloud,
     * haze, sand and dust; light green for light precipitation, ice rain, thunder shower, hail and
     * sleet; mid green for moderate; deep green for heavy and storm. Any other or empty sky string
     * gets no fill.
     */
    private void drawGradientFill(int k, float startX, float endX, float startHeight, float endHeight, Canvas canvas) {
        Path path = new Path();
        if (minFillHeight != 0) {
            // 左上角起点
            path.moveTo(startX, startHeight);
            // 折线每个点的高度
            path.lineTo(endX, endHeight);
            // 右下角边线 y 坐标
            path.lineTo(endX, chartBottom);
            // 左下角边线到 x 点
            path.lineTo(startX, chartBottom);
            LinearGradient shader = null;
            // A null entry or empty skycon leaves shader null, so nothing is drawn for that hour.
            if (hourlyList.get(k) != null && !TextUtils.isEmpty(hourlyList.get(k).getSkycon())) {
                String currentKey = hourlyList.get(k).getSkycon();
                switch (currentKey) {
                    case "ICE_RAIN":
                        // The gradient spans absolute Y from gradientTop to chartBottom, so the
                        // colour at a point depends on its height, not on the segment's shape.
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenLight,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    // 小雨
                    case "LIGHT_RAIN":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenLight,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "FOG":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorLightGray,
                                colorTransparent, Shader.TileMode.REPEAT);
                        break;
                    case "LIGHT_SNOW":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenLight,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "PARTLY_CLOUDY_DAY":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorLightGray,
                                colorTransparent, Shader.TileMode.REPEAT);
                        break;
                    case "PARTLY_CLOUDY_NIGHT":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorLightGray,
                                colorTransparent, Shader.TileMode.REPEAT);
                        break;
                    case "CLOUDY":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorLightGray,
                                colorTransparent, Shader.TileMode.REPEAT);
                        break;
                    // 雷阵雨、中、大、暴雨雪
                    case "THUNDER_SHOWER":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenLight,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "MODERATE_RAIN":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenMid,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "MODERATE_SNOW":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenMid,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "HEAVY_RAIN":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenDeep,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "HEAVY_SNOW":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenDeep,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "STORM_RAIN":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenDeep,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "STORM_SNOW":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenDeep,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "HAIL":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenLight,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "SAND":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorLightGray,
                                colorTransparent, Shader.TileMode.REPEAT);
                        break;
                    case "DUST":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorLightGray,
                                colorTransparent, Shader.TileMode.REPEAT);
                        break;
                    case "SLEET":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorGreenLight,
                                colorGreenClear, Shader.TileMode.REPEAT);
                        break;
                    case "MODERATE_HAZE":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorLightGray,
                                colorTransparent, Shader.TileMode.REPEAT);
                        break;
                    case "HEAVY_HAZE":
                        shader = new LinearGradient(0f, gradientTop, 0f, chartBottom, colorLightGray,
                                colorTransparent, Shader.TileMode.REPEAT);
                        break;
                }
            }
            // Only known sky strings reach the draw call.
            if (shader != null) {
                gradientPaint.setShader(shader);
                canvas.drawPath(path, gradientPaint);
            }
        }
    }

    // 绘制降雨带分组（每组两个小时）
    private void drawRainBand(Canvas canvas, Paint rainBandMinorLinePaint, int index) {
        // 每组占用 2 小时宽度（即一组的背景宽度为 2 * hourWidth）
        // 为左右添加小间隔，避免相邻分组贴边
        float rainBandBoxTop = barTop;
        // Each band spans two hours and sits between barTop and barBottom.
        float rainBandBoxBottom = barBottom;
        // Example: index 2, hourWidth 45 and inset 0.5 give x 90.5 to 179.5.
        float xStart = barInset + index * hourWidth;
        float xEnd = (index + 2) * hourWidth - barInset;
        float cornerRadius = 6f;
        // The colour comes from the first hour of the pair; alpha 0x4C is about 30% opacity.
        rainBandMinorLinePaint.setColor(hourlyList.get(index).getColor());
        rainBandMinorLinePaint.setAlpha(0x4C);

        // The path leaves the bottom open; with the FILL style the canvas closes it along the
        // bottom edge, so only the top corners are rounded, with radius 6 px.
        Path path = new Path();
        path.moveTo(xStart, rainBandBoxBottom);
        path.lineTo(xStart, rainBandBoxTop + cornerRadius);
        // 左上角圆角：弧形在 180°~270° 之间
        path.arcTo(new RectF(xStart, rainBandBoxTop, xStart + cornerRadius * 2f, rainBandBoxTop + cornerRadius * 2f), 180f, 90f);
        path.lineTo(xEnd - cornerRadius, rainBandBoxTop);
        // 右上角圆角：弧形在 270°~360° 之间
        path.arcTo(new RectF(xEnd - cornerRadius * 2f, rainBandBoxTop, xEnd, rainBandBoxTop + cornerRadius * 2f), 270f, 90f);
        path.lineTo(xEnd, rainBandBoxBottom);
        canvas.drawPath(path, rainBandMinorLinePaint);
    }

    /**
     * 公开数据入口，所有排版模块都依赖该过程结果
     *
     * @param hourlyWeatherPoints 逐小时天气数据
     * @param windInfos           风数据
     * @param dayMode             为 0 时首个时间标签显示 00:00
     * @param clipAtEnd           是否在末尾裁剪曲线
     * @param currentWeather      当前小时对应的数据
     * @param width               图表总宽度（24 小时）
     */
    public void setData(List<HourlyWeather> hourlyWeatherPoints, List<GeoPoint> windInfos, int dayMode,
                        boolean clipAtEnd, HourlyWeather currentWeather, int width) {
        // Null input returns early and keeps all earlier state. A non-null list must have at least
        // one entry, because get(0) follows.
        if (hourlyWeatherPoints == null) {
            return;
        }
        this.windInfos = windInfos;
        // The first entry's datetime fixes the date that the time labels count from.
        setStartDatetime(hourlyWeatherPoints.get(0).getDatetime());
        this.dayMode = dayMode;
        this.clipAtEnd = clipAtEnd;
        this.currentWeather = currentWeather;

        density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        // Always 24 slots, whatever the list size. Example: width 1080 gives 45 px per hour.
        hourWidth = width / 24f;
        hourlyList = hourlyWeatherPoints;
        // Forces drawTimeAxis to rebuild the labels with the new data and historyPosition.
        timeLabels.clear();

        result = new ArrayList<WindInfo>();
        WindInfo w = null;
        // Consecutive points that matchesCondition accepts join the current segment; any other
        // point starts a new segment at offset i * hourWidth. increment is called once per point.
        // Example: levels A, A, B give two segments at offsets 0 and 2 * hourWidth.
        for (int i = 0; i < windInfos.size(); i++) {
            GeoPoint windInfo = windInfos.get(i);
            float hourWidth = i * this.hourWidth;
            // getLng is passed in as the wind level input, and getLat as the direction input on
            // the lines below.
            String windInfoLevel = DisplayUtils.getWindLevelInfo(getContext(), windInfo.getLng())[0];
            String windInfoLevelProgress = DisplayUtils.getWindLevelInfo(getContext(), windInfo.getLng())[2];
            String windDirectionName = DisplayUtils.getWindDirectionName(getContext(), windInfo.getLat());
            double realWindDirection = DisplayUtils.roundWindDirection(windInfo.getLat());
            if (w == null) {
                w = new WindInfo();
                w.setWindLevel(windInfoLevel);
                w.setUnit(windInfoLevelProgress);
                w.setDirection(windDirectionName);
                w.setOffset(hourWidth);
                w.setFactor(this.hourWidth);
                // 首次风段要把宽度加上
                w.increment();
                w.setAngle(realWindDirection);
                result.add(w);
            } else {
                if (w.matchesCondition(windInfoLevel, windDirectionName, getContext())){

                    w.increment();
                } else {
                    w = new WindInfo();
                    w.setWindLevel(windInfoLevel);
                    w.setUnit(windInfoLevelProgress);
                    w.setDirection(windDirectionName);
                    w.setAngle(realWindDirection);
                    w.setOffset(hourWidth);
                    w.setFactor(this.hourWidth);
                    w.increment();
                    result.add(w);
                }
            }
        }
        // Schedules a redraw; the time labels and rain bands are recomputed from the new list at
        // that point.
        invalidate();
    }

    /**
     * @param historyPosition 历史位置，该小时之前绘制半透明遮罩
     */
    public void setHistoryPosition(int historyPosition) {
        // Does not invalidate; the mask changes on the next draw. Cached time labels keep the old
        // value until setData clears them.
        this.historyPosition = historyPosition;
    }

    /**
     * 设置开始时间：取日期部分，时间固定为 00:00。
     *
     * @param startDatetime
     */
    public void setStartDatetime(String startDatetime) {
        // Example: "<date>T<time>" becomes "<date> 00:00". Input without "T" is kept whole, with "
        // 00:00" appended.
        String[] temp = startDatetime.split("T");
        this.startDate = temp[0] + " 00:00";
    }


    public void setType(int type) {
        // Does not invalidate; the new geometry shows from the next draw. Rerunning initPaints
        // also resets gradientTop, iconY and chartBottom to their dp values.
        this.displayType = type;
        initPaints();
    }
}
