/*
 * Draws a horizontal time scrubber of ticks, time or date labels and an indicator line, and turns
 * touches into a selected Calendar. onDraw draws one axis chosen by type. Each axis stores its
 * tick x values and labels in fields that calendarAt and positionOf later read to map an x to a
 * time and back. onTouchEvent sets indicatorX and selectedCalendar, reports to OnEventListener and
 * invalidates; drawIndicator uses the touched x once, then follows positionOf. setType,
 * setDuration, setInterval, setLastCalendar and setCalendar don't invalidate, so a caller redraws
 * after them.
 */
package com.alnenor.view;

import app.util.AppUtil;
import app.util.DimensionUtils;
import app.util.FontUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class MapProgress extends View {
    public void setForecastDuration(int forecastDuration) {
        this.forecastDuration = forecastDuration;
    }

    /**
     * Same unit as duration; in forecast mode the overlay shades forecastDuration / duration of
     * the width at the right end.
     */
    private int forecastDuration;
    /**
     * Newest time on the bar: the last time label, or the last day cell, and every other label is
     * counted back from it. init sets it to the current time.
     */
    private Calendar lastCalendar;
    /**
     * True from a down or move until an up.
     */
    private boolean touching = false;

    /**
     * One of TYPE_CURRENT, TYPE_FORECAST or TYPE_DAY; picks the axis drawn and how an x maps to a
     * time.
     */
    private int type;

    /**
     * Time the indicator marks. It stays null until it is set, or until a draw or move fills it
     * with lastCalendar (in day mode, a copy of it).
     */
    private Calendar selectedCalendar;

    private int gridColor = Color.parseColor("#eeeeee");
    private int indicatorColor = Color.parseColor("#00B977");
    private int labelColor = Color.parseColor("#aaaaaa");
    private int selectedLabelColor = Color.parseColor("#333333");

    /**
     * Rebuilt as HH:mm strings, oldest first, by the time axes on each draw, so positionOf and
     * calendarAt read the labels of the last draw.
     */
    private String[] timeLabels = new String[5];
    /**
     * x of each time tick, matched by index with timeLabels.
     */
    private float[] positions = new float[5];
    /**
     * Day mode: midnight of each day cell, and in dayPositions the right edge x of each cell;
     * drawDayAxis replaces both arrays with duration entries.
     */
    private Calendar[] dateLabels = new Calendar[3];
    private float[] dayPositions = new float[4];
    /**
     * x set by a move for the next draw only; drawIndicator resets it to -1, and any value below 1
     * counts as unset.
     */
    private float indicatorX;
    /**
     * Minutes spanned by the time axes, or the number of day cells in day mode.
     */
    private int duration;
    /**
     * Minutes per time grid; in day mode, days between cells. Must be nonzero in the time modes,
     * where duration / interval is taken.
     */
    private int interval;
    private int indicatorStrokeWidth;
    private int gridStrokeWidth;
    private int indicatorHeight;
    private int tickHeight;

    /**
     * Picks the 日 day label; init sets it from the app language and leaves it true if that lookup
     * throws.
     */
    private boolean chinese = true;

    private float density;

    private OnEventListener listener = null;

    public interface OnEventListener {
        void onTimeChanged(Calendar calendar, float position);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public MapProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Maps a calendar to an x, the inverse of calendarAt, using the labels of the last draw. Only
     * the time of day is compared in the time modes and only the day of month in day mode. A time
     * after every label, an unmatched day or a parse failure returns originX, and results below
     * originX are clamped to it.
     */
    private float positionOf(Calendar calendar, float originX, float gridWidth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Labels are formatted in GMT too, so both sides read the same wall clock.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String dateString = format.format(calendar.getTime());
        try {

            if (type == TYPE_CURRENT || type == TYPE_FORECAST) {
                SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                format1.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                // Characters 10 to 16 of "yyyy-MM-dd HH:mm:ss" are " HH:mm", and trim drops the
                // space. Both this time and each label are parsed onto the epoch date, and labels
                // after midnight, with a time falling among them, move on to the next day.
                String date = dateString.substring(10, 16).trim();
                Calendar timeCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
                timeCalendar.setTime(format1.parse(date));
                Calendar[] labels = labelCalendars(format1);
                if (labels.length > 0 && timeCalendar.before(labels[0])) {
                    Calendar nextDay = (Calendar) timeCalendar.clone();
                    nextDay.add(Calendar.DAY_OF_MONTH, 1);
                    if (!nextDay.after(labels[labels.length - 1])) {
                        timeCalendar = nextDay;
                    }
                }
                if (type == TYPE_CURRENT) {
                    for (int i = 0; i < timeLabels.length; i++) {
                        Calendar calendarLabel = labels[i];
                        // Takes the first label at or after the time. A time in hour 0 is never
                        // paired with a 22:00 or later label, so that pairing is skipped.
                        if (!timeCalendar.after(calendarLabel) && (timeCalendar.get(Calendar.HOUR_OF_DAY) != 0 || calendarLabel.get(Calendar.HOUR_OF_DAY) < 22)) {
                            // The label's tick sits at gridWidth * i + gridWidth / 2 and the time
                            // lies minuteSpan to its left. Example: gridWidth 100, interval 30,
                            // label 12:00 at index 2 and time 11:45 give 15 minutes, 50 px, so x =
                            // 200 - 50 + 50 = 200.
                            float x = gridWidth * i - minuteSpan(timeCalendar, calendarLabel, gridWidth, interval) + gridWidth / 2;
                            return x < originX ? originX : x;
                        }
                    }
                } else {
                    for (int i = 0; i < timeLabels.length; i++) {
                        Calendar calendarLabel = labels[i];
                        if (!timeCalendar.after(calendarLabel) && (timeCalendar.get(Calendar.HOUR_OF_DAY) != 0 || calendarLabel.get(Calendar.HOUR_OF_DAY) < 22)) {
                            float x = gridWidth * i - minuteSpan(timeCalendar, calendarLabel, gridWidth, interval) + gridWidth / 2;
                            return x < originX ? originX : x;
                        }
                    }
                }
            } else if (type == TYPE_DAY) {
                // Day of month from chars 8 to 10, with any leading zero dropped to match the
                // unpadded number from Calendar.
                String date = dateString.substring(8, 10).trim();
                String firstChar = date.substring(0, 1);
                if (firstChar.equalsIgnoreCase("0")) {
                    date = date.substring(1);
                }
                for (int i = 0; i < dateLabels.length; i++) {
                    Calendar calendar1 = dateLabels[i];
                    if (TextUtils.equals(date, "" + dateLabels[i].get(Calendar.DAY_OF_MONTH))) {
                        // Whole hours past that cell's midnight, at gridWidth / 24 px each.
                        // Example: gridWidth 120 and 06:30 on cell 1 give 6 hours, x = 0 + 120 +
                        // 30 = 150.
                        float x = originX + gridWidth * i + hourSpan(calendar1, calendar, gridWidth, 24l);
                        return x < originX ? originX : x;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originX;
    }

    /**
     * Parses timeLabels onto the epoch date, moving each label that comes before the previous one
     * on by a day, so labels after midnight stay in order.
     */
    private Calendar[] labelCalendars(SimpleDateFormat format1) throws ParseException {
        Calendar[] labels = new Calendar[timeLabels.length];
        for (int i = 0; i < timeLabels.length; i++) {
            labels[i] = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
            labels[i].setTime(format1.parse(timeLabels[i]));
            while (i > 0 && labels[i].before(labels[i - 1])) {
                labels[i].add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return labels;
    }

    /**
     * Inverse of positionOf. The result is a label's time, counted back from lastCalendar as the
     * labels are, so it keeps the bar's own date. If the label is empty or an exception is thrown
     * first, the current GMT time is returned.
     */
    private Calendar calendarAt(float x) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        try {
            int offset = 0;
            int index = indexOfPosition(x);
            if (type == TYPE_CURRENT || type == TYPE_FORECAST) {
                // Matches drawTimeAxis, which splits the width into gridCount + 1 cells; the int
                // division rounds the cell size down.
                int count = duration / interval + 1;
                float gridSize = (getWidth()) / count;
                // Right of the last tick, the offset is one full grid, which is interval minutes
                // added to the second-to-last label.
                if (x > positions[positions.length - 1]) {
                    index = positions.length - 1;
                    offset = stepOffset(positions[index], positions, index, gridSize, interval);
                } else if (x < positions[0]) {
                    // Left of the first tick, stepOffset measures positions[0] from itself, so
                    // offset is 0 and the result is the first label's time.
                    index = 1;
                    offset = stepOffset(positions[index - 1], positions, index, gridSize, interval);
                } else {
                    // positions[index-1] is the first tick at or right of x, so the offset is zero
                    // or negative, at interval minutes per grid. Example: gridSize 100, interval
                    // 30, tick 250 and x 200 give -15 minutes from that label.
                    offset = stepOffset(x, positions, index, gridSize, interval);
                }
                if (!TextUtils.isEmpty(timeLabels[index - 1])) {
                    // Label index-1 is interval minutes apart from the next, the last one lastCalendar.
                    calendar.setTime(lastCalendar.getTime());
                    // Example: five labels, lastCalendar 12:00, interval 30, index 3 and offset 0
                    // give 12:00 - 60 = 11:00, which is label 2.
                    calendar.add(Calendar.MINUTE, offset - interval * (timeLabels.length - index));
                }
            } else if (type == TYPE_DAY) {
                // Cell size as in drawDayAxis, where dateLabels.length equals duration.
                float gridSize = (getWidth()) / dateLabels.length;
                // Hours into the cell, since dayPositions[index - 1] is its left edge and a cell
                // spans 24 hours. Example: gridSize 120, x 150 and index 1 give 30 / 5 = 6.
                offset = stepOffset(x, dayPositions, index, gridSize, 24l);
                int y = index;
                // Keeps the index inside dateLabels.
                if (y >= dateLabels.length) {
                    y = dateLabels.length - 1;
                }
                calendar.setTime(dateLabels[y].getTime());
                // Calendar is lenient by default, so an offset of 24 at a cell's right edge rolls
                // to the next day's midnight.
                calendar.set(Calendar.HOUR_OF_DAY, offset);
                calendar.set(Calendar.MINUTE, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Mode values for setType; onDraw, positionOf, calendarAt, indexOfPosition and the touch code
     * branch on them.
     */
    private static final int TYPE_FORECAST = 1;

    private static final int TYPE_CURRENT = 0;

    private static final int TYPE_DAY = 2;
    /**
     * Shades the newest forecastDuration / duration of the width with a vertical gradient and
     * centers the forecast tip over it. Example: duration 120 and forecastDuration 30 give percent
     * 0.25, so the shade starts at 0.75 of the width; with forecastDuration 0 it starts at the
     * right edge and has no width. The tip's baseline is its own text height, putting its top near
     * the view's top.
     */
    private void drawForecastOverlay(float x, float y,Paint labelPaint,Canvas canvas)
    {
    
        Paint forecastPaint = new Paint();
        forecastPaint.setStyle(Paint.Style.FILL);
        // Multiplying by 1.0 keeps the int ratio from truncating to 0.
        float percent=(float) (forecastDuration*1.0) / duration;
        Rect rect1=new Rect((int) (x + getWidth() * (1 - percent)),0, getWidth(), (int) y);
        Shader mShader = new LinearGradient(0, 0, 0, y, Color.parseColor("#1A05BA7E"), Color.parseColor("#0005BA7E"), Shader.TileMode.REPEAT);
        forecastPaint.setShader(mShader);
        canvas.drawRect(rect1, forecastPaint);
        String tip= getContext().getString(R.string.forecast_image_tip);
        TextPaint tipPaint = new TextPaint();
        tipPaint.setAntiAlias(true);
        tipPaint.setColor(Color.parseColor("#79CFB3"));
        float fontSize = 8.64f;
        tipPaint.setTextSize(DimensionUtils.dpToPx(getContext(), fontSize));
        tipPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        tipPaint.getTextBounds(tip, 0, tip.length(), bounds);
        float tipx = (float) (rect1.left+(getWidth()-rect1.left)/2);
        float tipy=bounds.height();
        canvas.drawText(tip,tipx,tipy,tipPaint);
    }

    /**
     * Day mode: splits the width into duration cells, records each cell's right edge and midnight,
     * draws a label per cell and then the indicator. Cell i - 1 is interval * (gridCount - i) days
     * before lastCalendar, so the last cell is lastCalendar's own day.
     */
    private void drawDayAxis(float x, float y,Paint labelPaint,Canvas canvas) {
        int gridCount = duration;
        dayPositions = new float[gridCount];
        dateLabels = new Calendar[gridCount];

        // Rounded down by int division; onTouchEvent uses the same getWidth() / duration.
        float gridSize = (getWidth()) / gridCount;

        Typeface typeface = FontUtil.loadRegularFont(AlnenorApplicationLike.getAppContext());
        // Today is the day of the bar's newest time, on the place's wall clock as the labels are.
        Calendar todayCalendar = (Calendar) lastCalendar.clone();
        labelPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 10.56f));
        labelPaint.setTypeface(typeface);
        labelPaint.setStyle(Paint.Style.FILL);

        //画网格线
        Paint paint = new Paint();
        paint.setStrokeWidth(gridStrokeWidth);
        paint.setColor(gridColor);

        //移动到最左侧边界,画第一条竖直线
        canvas.drawLine(x, 0, x, tickHeight, paint);

        for (int i = 1; i <= gridCount; i++) {
            float xTick = x + (i * gridSize);

            // dayPositions gets each cell's right edge; the last one, at the view's right side,
            // gets no tick line.
            if (i < gridCount) {
                //画竖线
                canvas.drawLine(xTick, 0, xTick, tickHeight, paint);
                dayPositions[i - 1] = (xTick);
            } else {
                dayPositions[i - 1] = (xTick);
            }

            //记录日标签
            int offset = 0;
            Calendar calendarItem = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
            calendarItem.setTime(lastCalendar.getTime());
            offset = 0 - (interval * (gridCount - i));
            calendarItem.add(Calendar.DAY_OF_MONTH, offset);
            // Cells start at midnight so hourSpan and calendarAt count hours from it; seconds and
            // milliseconds stay as lastCalendar had them.
            calendarItem.set(Calendar.HOUR_OF_DAY, 0);
            calendarItem.set(Calendar.MINUTE, 0);

            dateLabels[i - 1] = (calendarItem);

            //绘制日标签
            float xDateLabel = (x + gridSize * (i - 1) + xTick) / 2 - (int) DimensionUtils.applyScaleFactor(25, density);
            float yDateLabel = (y / 2 + (int) DimensionUtils.applyScaleFactor(20, density));

            // Only the day of month is compared with today's.
            if (calendarItem.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH)) {
                labelPaint.setColor(selectedLabelColor);
            } else {
                labelPaint.setColor(labelColor);
            }
            if (chinese) {
                canvas.drawText(dateLabels[i -1].get(Calendar.DAY_OF_MONTH) + "日", xDateLabel, yDateLabel, labelPaint);
            } else {
                // Calendar.MONTH counts from 0, hence the + 1 before the month/day text.
                canvas.drawText(calendarItem.get(Calendar.MONTH) + 1 + "/" + dateLabels[i - 1].get(Calendar.DAY_OF_MONTH), xDateLabel, yDateLabel, labelPaint);
            }
        }

        if (selectedCalendar == null) {
            selectedCalendar = todayCalendar;
        }

        drawIndicator(x, selectedCalendar, gridSize, paint, canvas);
    }

    /**
     * Current mode: gridCount + 1 ticks at cell centers, each with a time label, oldest first and
     * ending at lastCalendar. Example: duration 120 and interval 30 give 4 grids and 5 ticks at
     * 0.5 to 4.5 cell widths, labelled from lastCalendar minus 120 minutes up to lastCalendar.
     */
    private void drawTimeAxis(float originX, float originY,Paint labelPaint,Canvas canvas) {
        int gridCount = duration / interval;
        positions = new float[gridCount + 1];
        timeLabels = new String[gridCount + 1];

        Typeface typeface = FontUtil.loadRegularFont(AlnenorApplicationLike.getAppContext());

        // Cell width rounded down by int division; calendarAt and onTouchEvent compute the same.
        float gridSize = getWidth() / (gridCount + 1);
        Paint paint = new Paint();
        paint.setStrokeWidth(gridStrokeWidth);

        // Stored labels use 24-hour HH:mm so positionOf can parse them back; drawn labels use
        // 12-hour h:mm.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        paint.setColor(gridColor);

        //移动到第一条竖线网格线的位置 , 并画第一条线
        float halfGridSize = gridSize / 2;
        canvas.drawLine(halfGridSize, 0, halfGridSize, tickHeight, paint);
        positions[0] = (halfGridSize);

        labelPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 10.6f));
        labelPaint.setColor(labelColor);
        labelPaint.setTypeface(typeface);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);

        for (int i = 1; i <= gridCount + 1; i++) {
            float currentX = originX + i * gridSize;
            if (i < gridCount + 1) {
                canvas.drawLine(halfGridSize + i * gridSize, 0, halfGridSize + i * gridSize, tickHeight, paint);
                positions[i] = (halfGridSize + i * gridSize);
            }

            //记录『时标签』
            Calendar calendarItem = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
            calendarItem.setTime(lastCalendar.getTime());
            // Label i - 1 lies interval * (gridCount + 1 - i) minutes before lastCalendar.
            calendarItem.add(Calendar.MINUTE, 0 - (interval * (gridCount + 1 - i)));
            String timeLabel = sdf.format(calendarItem.getTime());
            timeLabels[i - 1] = format.format(calendarItem.getTime());

            //绘制时标签
            Rect rect = new Rect();
            labelPaint.getTextBounds(timeLabel, 0, timeLabel.length(), rect);
            float widthLabel = rect.width();
            float xDate = currentX - gridSize;
            // Centers the label's measured width in its cell, which is centered on the tick.
            float xTime = xDate + (gridSize - widthLabel) / 2;
            float yTime = originY / 2 + (int) DimensionUtils.applyScaleFactor(20, density);
            canvas.drawText(timeLabel, xTime, yTime, labelPaint);
        }

        if (selectedCalendar == null) {
            selectedCalendar = lastCalendar;
        }

        drawIndicator(originX, selectedCalendar, gridSize, paint, canvas);
    }

    /**
     * Forecast mode axis; lays out the same ticks, labels and fields as drawTimeAxis, and onDraw
     * then draws the forecast overlay over it.
     */
    private void drawHourAxis(float originX, float originY,Paint labelPaint,Canvas canvas) {

        int gridCount = duration / interval;
        positions = new float[gridCount + 1];
        timeLabels = new String[gridCount + 1];
        float gridSize = getWidth() / (gridCount + 1);

        Typeface typeface = FontUtil.loadRegularFont(AlnenorApplicationLike.getAppContext());

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(DimensionUtils.dpToPx(getContext(), 10.56f));
        labelPaint.setTypeface(typeface);

        Paint paint = new Paint();
        paint.setStrokeWidth(gridStrokeWidth);
        paint.setColor(gridColor);

        float halfGridSize = gridSize / 2;
        canvas.drawLine(halfGridSize, 0, halfGridSize, tickHeight, paint);
        positions[0] = (halfGridSize);

        for (int i = 1; i <= gridCount + 1; i++) {
            float currentX = originX + i * gridSize;
            if (i < gridCount + 1) {
                canvas.drawLine(halfGridSize + i * gridSize, 0, halfGridSize + i * gridSize, tickHeight, paint);
                positions[i] = (halfGridSize + i * gridSize);
            }

            Calendar calendarItem = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
            calendarItem.setTime(lastCalendar.getTime());
            calendarItem.add(Calendar.MINUTE, 0 - (interval * (gridCount + 1 - i)));
            String timeLabel = sdf.format(calendarItem.getTime());
            timeLabels[i - 1] = format.format(calendarItem.getTime());

            Rect rect = new Rect();
            labelPaint.getTextBounds(timeLabel, 0, timeLabel.length(), rect);
            float widthLabel = rect.width();
            float xDate = currentX - gridSize;
            float xTime = xDate + (gridSize - widthLabel) / 2;
            float yTime = originY / 2 + (int) DimensionUtils.applyScaleFactor(20, density);
            canvas.drawText(timeLabel, xTime, yTime, labelPaint);
        }

        if (selectedCalendar == null) {
            selectedCalendar = lastCalendar;
        }

        drawIndicator(originX, selectedCalendar, gridSize, paint, canvas);
    }

    /**
     * Draws the indicator at indicatorX when a move set it, otherwise at
     * positionOf(selectedCalendar). Resetting indicatorX to -1 afterwards makes a touched x last
     * one frame, with later draws following the calendar.
     */
    private void drawIndicator(float originX, Calendar selectedCalendar, float gridSize, Paint paint,Canvas canvas) {
        paint.setStrokeWidth(indicatorStrokeWidth);

        if (indicatorX < 1) {
            indicatorX = positionOf(selectedCalendar, originX, gridSize);
        }

        paint.setColor(indicatorColor);
        canvas.drawLine(indicatorX, 0, indicatorX, indicatorHeight, paint);

        indicatorX = -1;
    }

    /**
     * Whole minutes from calendar1 to calendar2, truncated, times gridSize / spanOfGrid px per
     * minute; 0 when gridSize is 0 or calendar1 is later. Example: 45 min 59 s at 100 px per 30
     * minutes gives 45 * 3.33 = 150 px.
     */
    private float minuteSpan(Calendar calendar1, Calendar calendar2, float gridSize, long spanOfGrid) {
        if (gridSize == 0 || calendar1.after(calendar2)) {
            return 0;
        }
        long timeMillis1 = calendar1.getTimeInMillis();
        long timeMillis2 = calendar2.getTimeInMillis();
        long seconds = (timeMillis2 - timeMillis1) / 1000;
        long minutes = seconds / 60;
        return minutes * (gridSize / spanOfGrid);
    }

    /**
     * Like minuteSpan but in whole hours, truncated, so 6 h 59 min counts as 6.
     */
    private float hourSpan(Calendar calendar1, Calendar calendar2, float gridSize, long spanOfGrid) {
        if (gridSize == 0 || calendar1.after(calendar2)) return 0;
        long timeMillis1 = calendar1.getTimeInMillis();
        long timeMillis2 = calendar2.getTimeInMillis();
        long seconds = (timeMillis2 - timeMillis1) / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        return hours * (gridSize / spanOfGrid);
    }

    /**
     * Time modes return one plus the index of the first tick at or right of x, so index - 1 in
     * calendarAt names that tick, and an x past every tick falls through to 1. Day mode returns
     * the 0-based cell whose right edge is at or right of x; a zero entry, as in the array before
     * the first drawDayAxis, also stops the search.
     */
    private int indexOfPosition(float x) {
        if (type == TYPE_CURRENT || type == TYPE_FORECAST) {
            for (int i = 0; i < positions.length; i++) {
                if (x <= positions[i]) {
                    return i + 1;
                }
            }
        } else if (type == TYPE_DAY) {
            for (int i = 0; i < dayPositions.length; i++) {
                if (x <= dayPositions[i]) {
                    return i;
                } else if (dayPositions[i] == 0) {
                    return i;
                }
            }
        }
        return 1;
    }

    /**
     * 0-based index of the first position at or right of x, or the array length when x lies past
     * them all.
     */
    private int nearestIndex(float x) {
        float[] arr = type == TYPE_CURRENT || type == TYPE_FORECAST ? positions : dayPositions;
        for (int i = 0; i < arr.length; i++) {
            if (x <= arr[i]) {
                return i;
            }
        }
        return arr.length;
    }

    /**
     * Distance from the reference x (positions[index - 1], or 0 for index 0) to originX, in units
     * of gridWidth / spanOfGrid, truncated toward zero. Example: reference 100, originX 160,
     * gridWidth 100 and spanOfGrid 24 give 60 / 4.17 = 14.4, returned as 14.
     */
    private int stepOffset(float originX, float[] positions, int index, float gridWidth, long spanOfGrid) {
        float position = (index == 0 ? 0 : positions[index - 1]);
        float singleMinuteWidth = gridWidth / spanOfGrid;
        float absOffset = originX - position;
        float offset = absOffset / singleMinuteWidth;
        return (int) (offset);
    }

    /**
     * Defaults give 4 grids of 30 minutes and 5 labels ending at the current time in GMT; sizes
     * are converted from dp once here.
     */
    private void init(Context context) {
        lastCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        type = TYPE_CURRENT;
        interval = 30;
        duration = 120;
        indicatorStrokeWidth = (int) DimensionUtils.dpToPx(context, 1.33f);
        indicatorHeight = (int) DimensionUtils.dpToPx(context, 14.33f);
        tickHeight = (int) DimensionUtils.dpToPx(context, 9.67f);
        gridStrokeWidth = (int) DimensionUtils.dpToPx(context, 1);
        try {
            chinese = AppUtil.getLanguage2(getContext()).equalsIgnoreCase("zh");
        } catch (Exception ignored) {

        }
    }

    /**
     * Events whose raw screen x is 50 px or less return false without being handled; every other
     * event goes straight to onTouchEvent and is consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float eventX = event.getRawX();
        if (eventX <= 50) return false;
        this.onTouchEvent(event);
        return true;
    }

    /**
     * Null until a selection is set, drawn or touched.
     */
    public Calendar getCalendar() {
        return selectedCalendar;
    }

    public int getDuration() {
        return duration;
    }

    public int getInterval() {
        return interval;
    }

    public int getType() {
        return type;
    }

    public boolean isTouching() {
        return touching;
    }

    /**
     * Sets the newest time and the selection together, then redraws.
     */
    public void setCalendars(Calendar latest, Calendar calendar) {
        lastCalendar = latest;
        selectedCalendar = calendar;
        invalidate();
    }

    /**
     * Rebuilds the chosen axis from the current fields on every pass, refreshing density first
     * since the axes scale label offsets by it; an unknown type draws nothing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        float canvasHeight = getHeight();
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        density=getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        if (type == TYPE_CURRENT) {
            drawTimeAxis(0, canvasHeight,paint,canvas);
        }
        else if(type == TYPE_FORECAST)
        {

            drawHourAxis(0, canvasHeight,paint,canvas);
            drawForecastOverlay(0, canvasHeight,paint,canvas);
        }

        else if (type == TYPE_DAY) {
            drawDayAxis(0, canvasHeight,paint,canvas);
        }


    }

    /**
     * Down sets touching. Move maps x through calendarAt and, only if the hour and minute (day
     * mode: day and hour) change, stores the new x for the next draw, reports it and redraws. Up
     * always reports the time under the finger with position -1 and clears touching. Every path
     * passes the event to super and returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Calendar newCalendar;
        nearestIndex(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
            // Moves outside the view's width change nothing.
            if (event.getX() < 0 || event.getX() > getWidth()) {
                super.onTouchEvent(event);
                return true;
            }
            newCalendar = calendarAt(event.getX());
            if (selectedCalendar == null) {
                selectedCalendar = lastCalendar;
            }
            if (type == TYPE_DAY) {
                if (selectedCalendar.get(Calendar.DAY_OF_MONTH) != newCalendar.get(Calendar.DAY_OF_MONTH) || selectedCalendar.get(Calendar.HOUR_OF_DAY) != newCalendar.get(Calendar.HOUR_OF_DAY)) {
                    // Grid sizes here match the ones the axes use, so this x agrees with what
                    // positionOf gives on later redraws.
                    indicatorX = positionOf(newCalendar, 0, getWidth() / duration);
                } else {
                    super.onTouchEvent(event);
                    return true;
                }
            } else {
                if (selectedCalendar.get(Calendar.HOUR_OF_DAY) != newCalendar.get(Calendar.HOUR_OF_DAY) || selectedCalendar.get(Calendar.MINUTE) != newCalendar.get(Calendar.MINUTE)) {
                    indicatorX = positionOf(newCalendar, 0, getWidth() / (duration / interval + 1));
                } else {
                    super.onTouchEvent(event);
                    return true;
                }
            }
            if (listener != null)
                listener.onTimeChanged(newCalendar, indicatorX);
            selectedCalendar = newCalendar;
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            newCalendar = calendarAt(event.getX());
            if (listener != null)
                listener.onTimeChanged(newCalendar, -1);
            selectedCalendar = newCalendar;
            invalidate();
            touching = false;
        }
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Doesn't invalidate.
     */
    public void setCalendar(Calendar calendar) {
        selectedCalendar = calendar;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLastCalendar(Calendar lastCalendar) {
        this.lastCalendar = lastCalendar;
    }

    public void setType(int type) {
        this.type = type;
    }
}
