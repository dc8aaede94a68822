/*
 * Shows a three-day strip inside a horizontal scroll view, with sky icons, min~max temperatures
 * and AQI labels, plus a tip line above it. setData fills the views and builds two tip strings:
 * one compares the second day with the first, and the other compares the third day with the
 * second. Which tip is shown depends on the scroll offset measured against a 50dp threshold. The
 * scroll listener installed in init swaps the tip when the offset crosses that threshold. The init
 * flag makes the first setData after construction, or after setInit(true), choose the tip and the
 * scroll position from the time of day.
 */
package com.alnenor.view.card;

import app.util.DimensionUtils;
import app.util.FontUtil;
import app.util.WeatherUtils;
import app.util.DisplayUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.DailyAqi;
import com.alnenor.bean.DailyForecast;
import com.alnenor.bean.DailySkycon;
import com.alnenor.bean.DailyTemperature;
import com.alnenor.view.AQITextView;
import com.alnenor.view.CHorizontalScrollView;

import java.util.Calendar;
import java.util.List;

public class ThreeDaysCard extends BaseCard {

    private CHorizontalScrollView three_days_scrollview;
    private TextView days_tip;
    private TextView day1_temperature;
    private TextView day2_temperature;
    private TextView day3_temperature;
    private ImageView sky_icon1;
    private ImageView sky_icon2;
    private ImageView sky_icon3;
    private AQITextView day1_aqi;
    private AQITextView day2_aqi;
    private AQITextView day3_aqi;

    /**
     * True until the next setData has applied the time-of-day choice. setData clears it and
     * setInit(true) sets it again, so later updates keep the user's scroll position and only pick
     * the tip from it.
     */
    private boolean init=true;
    /**
     * Set in init to 50dp in pixels. Offsets at or below it count as the left side, which shows
     * the tip built from the first two days; offsets above it count as the right side.
     */
    private int scrollThreshold;
    /**
     * Built by setData from the first two days. It keeps its previous value, null at first, when
     * fewer than three temperature entries arrive or the comparison block throws.
     */
    private String yesterdayTodayTip;
    /**
     * Built the same way as yesterdayTodayTip, but from days two and three.
     */
    private String todayTomorrowTip;

    public ThreeDaysCard(Context context) {
        super(context);
        init(context);
    }

    public ThreeDaysCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Must run in each constructor before setData, because setData and the scroll listener use the
     * views and scrollThreshold assigned here.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.three_days_card, this);
        Typeface mediumFont = FontUtil.loadMediumFont(getContext());
        days_tip = (TextView) findViewById(R.id.days_tip);
        three_days_scrollview = (CHorizontalScrollView) findViewById(R.id.three_days_scrollview);
        day1_temperature = (TextView) findViewById(R.id.day1_temperature);
        day2_temperature = (TextView) findViewById(R.id.day2_temperature);
        day3_temperature = (TextView) findViewById(R.id.day3_temperature);
        day1_temperature.setTypeface(mediumFont);
        day2_temperature.setTypeface(mediumFont);
        day3_temperature.setTypeface(mediumFont);
        sky_icon1 = (ImageView) findViewById(R.id.sky_icon1);
        sky_icon2 = (ImageView) findViewById(R.id.sky_icon2);
        sky_icon3 = (ImageView) findViewById(R.id.sky_icon3);
        day1_aqi = (AQITextView) findViewById(R.id.day1_aqi);
        day2_aqi = (AQITextView) findViewById(R.id.day2_aqi);
        day3_aqi = (AQITextView) findViewById(R.id.day3_aqi);
        scrollThreshold = (int) DimensionUtils.dpToPx(getContext(), 50);
        three_days_scrollview.setOnScrollClickListener(new CHorizontalScrollView.OnScrollClickListener() {
            @Override
            public void onScrollClick(int x, int y, int oldx, int oldy, int width) {
                // Only a crossing of the threshold changes the tip, so scrolling within one side
                // leaves the text alone. For example, where 50dp is 150px, moving from 200 to 100
                // shows yesterdayTodayTip, while moving from 200 to 160 changes nothing.
                if (x <= scrollThreshold && oldx > scrollThreshold) {
                    days_tip.setText(yesterdayTodayTip);
                } else if (x > scrollThreshold && oldx <= scrollThreshold) {
                    days_tip.setText(todayTomorrowTip);
                }
            }
        });
    }

    /**
     * Shows the AQI label for entry pos, or hides it when the value truncates to 0, so 0.6 becomes
     * 0 and hides the label. If pos is past the end of the list or the entry can't be read, the
     * outer catch leaves the view as it was. If the level text or colour lookup throws, the label
     * is hidden.
     */
    private void setAqi(List<DailyAqi> dailyAqis, int pos, AQITextView day_aqi) {
        try {
            int aqi = (int) dailyAqis.get(pos).getValue();
            if (aqi == 0) {
                day_aqi.setVisibility(View.GONE);
            } else {
                day_aqi.setVisibility(View.VISIBLE);
                try {
                    day_aqi.setData(DisplayUtils.getPmLevelText(aqi), DisplayUtils.getPmColor(aqi));
                } catch (Exception e) {
                    day_aqi.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * The tips are computed before the tip line is chosen at the end, so the text matches this
     * call's data whenever three temperatures were read without error. Fewer than three sky or AQI
     * entries update only that many slots, and the remaining slots keep what they showed before.
     */
    public void setData(DailyForecast data){
        List<DailySkycon> skycons = data.getSkycon();
        if (skycons!=null && skycons.size()>0){
            sky_icon1.setImageResource(WeatherUtils.getSkyIconDrawableRes(skycons.get(0).getValue()));
            if (skycons.size()>1)sky_icon2.setImageResource(WeatherUtils.getSkyIconDrawableRes(skycons.get(1).getValue()));
            if (skycons.size()>2)sky_icon3.setImageResource(WeatherUtils.getSkyIconDrawableRes(skycons.get(2).getValue()));
        }
        //温度
        List<DailyTemperature> temperatures = data.getTemperature();
        // The temperature text and both tips need all three days. With fewer entries, none of them
        // is touched.
        if (temperatures!=null && temperatures.size()>2){
            DailyTemperature temperature1 = temperatures.get(0);
            DailyTemperature temperature2 = temperatures.get(1);
            DailyTemperature temperature3 = temperatures.get(2);

            double high2=0;
            double low2=0;
            double high3=0;
            double low3=0;
            double high1=0;
            double low1=0;
            // Any exception here silently aborts the rest of the block. Labels already set stay
            // updated, while the tips keep their earlier values.
            try {
                // The forecast gives Celsius whichever unit is shown, so the 4, 10, 20 and 30
                // thresholds below are compared with the values as they are.
                high2 = temperature2.getMax();
                low2 = temperature2.getMin();
                high3 = temperature3.getMax();
                low3 = temperature3.getMin();
                high1 = temperature1.getMax();
                low1 = temperature1.getMin();

                //温度设置
                DailyTemperature dailyTemperature = temperatures.get(0);
                DailyTemperature dailyTemperature1 = temperatures.get(1);
                DailyTemperature dailyTemperature2 = temperatures.get(2);
                // A temperatureUnit of 0 selects the °C suffix and any other value selects °F. The
                // numbers themselves go through getTemperatureValue in both cases.
                if (AlnenorApplicationLike.temperatureUnit==0){
                    day1_temperature.setText(DisplayUtils.getTemperatureValue(dailyTemperature.getMin()) + "°~" + DisplayUtils.getTemperatureValue(dailyTemperature.getMax()) + "°C");
                    day2_temperature.setText(DisplayUtils.getTemperatureValue(dailyTemperature1.getMin()) + "°~" + DisplayUtils.getTemperatureValue(dailyTemperature1.getMax()) + "°C");
                    day3_temperature.setText(DisplayUtils.getTemperatureValue(dailyTemperature2.getMin()) + "°~" + DisplayUtils.getTemperatureValue(dailyTemperature2.getMax()) + "°C");
                }else {
                    day1_temperature.setText(DisplayUtils.getTemperatureValue(dailyTemperature.getMin()) + "°~" + DisplayUtils.getTemperatureValue(dailyTemperature.getMax()) + "°F");
                    day2_temperature.setText(DisplayUtils.getTemperatureValue(dailyTemperature1.getMin()) + "°~" + DisplayUtils.getTemperatureValue(dailyTemperature1.getMax()) + "°F");
                    day3_temperature.setText(DisplayUtils.getTemperatureValue(dailyTemperature2.getMin()) + "°~" + DisplayUtils.getTemperatureValue(dailyTemperature2.getMax()) + "°F");
                }
                {
                    // Branch order decides the tip. If both changes are under 4 degrees, the
                    // weather counts as steady. If both are at least 4 and point in opposite
                    // directions, tip11 is used. Otherwise an upward change of 4 or more counts as
                    // a rise, bucketed by the second day's high, and a downward change of 4 or
                    // more counts as a fall, bucketed by its low; the buckets are up to 10, up to
                    // 20, up to 30 and above 30. For any non-NaN differences, one branch always
                    // assigns the tip. Example: highs of 18 then 24 and lows of 10 then 12 give
                    // v=6 and v1=2, which is a rise, and 24 falls in the 20 to 30 bucket, giving
                    // tip4.
                    double v = high2 - high1;
                    double v1 = low2 - low1;
                    if(Math.abs(v)<4 && Math.abs(v1)<4){//两天的日温差和夜温差都小于4度
                        yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip1);
                    } else if (v*v1<0 && Math.abs(v)>=4 && Math.abs(v1)>=4){//日温差和夜温差一升一降，且幅度都不小于4度
                        yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip11);
                    }else if (v>=4 || v1>=4){//两天的日温差或夜温差大于等于4度视为温度上升
                        if (high2<=10){ //日最高气温不超过10度
                            yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip2);
                        }else  if (high2<=20){ //日最高气温在10-20度之间
                            yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip3);
                        }else  if (high2<=30){//日最高气温在20-30度之间
                            yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip4);
                        }else {//日最高气温30度以上
                            yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip5);
                        }
                    }else if (v<=-4 || v1<=-4){//两天的日温差或夜温差小于等于-4度视为温度下降
                        if (low2<=10){//夜最低气温不超过10度
                            yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip6);
                        }else  if (low2<=20){//夜最低气温在10-20度之间
                            yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip7);
                        }else  if (low2<=30){//夜最低气温在20-30度之间
                            yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip9);
                        }else {//夜最低气温30度以上
                            yesterdayTodayTip=getContext().getString(R.string.yesterday_today_tip10);
                        }
                    }
                }

                {
                    // Applies the same rules to the third day against the second, bucketed by the
                    // third day's high or low and using the today_tomorrow strings. The
                    // opposite-direction case reuses yesterday_today_tip11. Example: highs of 24
                    // then 19 and lows of 12 then 11 give v=-5 and v1=-1, which is a fall, and a
                    // low of 11 picks today_tomorrow_tip7.
                    double v = high3 - high2;
                    double v1 = low3 - low2;
                    if(Math.abs(v)<4 && Math.abs(v1)<4){//两天的日温差和夜温差都小于4度
                        todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip);
                    }else if (v*v1<0 && Math.abs(v)>=4 && Math.abs(v1)>=4){//日温差和夜温差一升一降，且幅度都不小于4度
                        todayTomorrowTip=getContext().getString(R.string.yesterday_today_tip11);
                    }else if (v>=4 || v1>=4){//两天的日温差或夜温差大于等于4度视为温度上升
                        if (high3<=10){//日最高气温不超过10度
                            todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip2);
                        }else  if (high3<=20){//日最高气温在10-20度之间
                            todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip3);
                        }else  if (high3<=30){//日最高气温在20-30度之间
                            todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip4);
                        }else {//日最高气温30度以上
                            todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip5);
                        }
                    }else if (v<=-4 || v1<=-4){//两天的日温差或夜温差小于等于-4度视为温度下降
                        if (low3<=10){//夜最低气温不超过10度
                            todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip6);
                        }else  if (low3<=20){//夜最低气温在10-20度之间
                            todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip7);
                        }else  if (low3<=30){//夜最低气温在20-30度之间
                            todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip8);
                        }else {//夜最低气温30度以上
                            todayTomorrowTip=getContext().getString(R.string.today_tomorrow_tip9);
                        }
                    }
                }
            }catch (Exception e){

            }


        }
        //aqi
        List<DailyAqi> aqi = data.getAqi();
        // Only emptiness is checked here, because setAqi absorbs a missing second or third entry.
        if (aqi!=null && aqi.size()>0){
            setAqi(aqi, 0, day1_aqi);
            setAqi(aqi, 1, day2_aqi);
            setAqi(aqi, 2, day3_aqi);

        }
        // On the first pass after init in the afternoon, the later tip is shown and the view jumps
        // to the right edge unless it is already past the threshold. In the morning, the earlier
        // tip is shown and the view returns to the start if it is scrolled past the threshold.
        if (init){
            init=false;
            Calendar calendar = Calendar.getInstance();
            int i = calendar.get(Calendar.AM_PM);
            if (i==Calendar.PM){
                days_tip.setText(todayTomorrowTip);
                if (three_days_scrollview.getScrollX()<scrollThreshold)three_days_scrollview.scrollToEdge(View.FOCUS_RIGHT);
            }else{
                days_tip.setText(yesterdayTodayTip);
                if (three_days_scrollview.getScrollX()>scrollThreshold){
                    three_days_scrollview.scrollToPosition(0);
                }
            }
        }else {
            // Later passes keep the user's scroll position and pick the tip with the same
            // threshold split as the scroll listener, so a refresh doesn't move the view.
            if (three_days_scrollview.getScrollX()<=scrollThreshold){
                days_tip.setText(yesterdayTodayTip);
            }else {
                days_tip.setText(todayTomorrowTip);
            }
        }
    }

    /**
     * Passing true makes the next setData redo the time-of-day choice of tip and scroll position.
     * Passing false skips that choice, even on the first call.
     */
    public void setInit(boolean init) {
        this.init = init;
    }

}
