/*
 * Draws a horizontally scrolling hourly forecast card. setData turns the hourly lists, from their
 * 25th entry on, into HourlyWeather points and hands them with the wind list to HourlyAdapter;
 * each point carries a temperature y, an averaged air-quality value and colour, a skycon and a
 * mark type. A card type read from AppStatusDao decides which tip views stay visible and how big
 * the recycler is, and resetView re-inflates everything when that type changes. setData does
 * nothing until onWindowFocusChanged has measured itemWidth from the recycler's width. Scrolling
 * moves the HourlyWeatherPointer to the hour under the scroll offset and shows that day's sunrise
 * and sunset.
 */
package com.alnenor.view.card;

import app.comparator.TemperatureComparator;
import app.layer.ForecastDataService;
import app.layer.JsonUtils;
import app.listener.ForecastScrollListener;
import app.model.AirQualityLevels;
import app.model.PmLevel;
import app.storage.AppStatusDao;
import app.util.DimensionUtils;
import app.util.DisplayUtils;
import app.util.FontUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alnenor.activity.R;
import com.alnenor.adapter.HourlyAdapter;
import com.alnenor.bean.Astro;
import com.alnenor.bean.HourlyAqi;
import com.alnenor.bean.HourlyForecast;
import com.alnenor.bean.HourlySkycon;
import com.alnenor.bean.HourlyTemperature;
import com.alnenor.bean.HourlyWeather;
import com.alnenor.util.WeatherJsonParser;
import com.alnenor.view.CTextView;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.HourlyWeatherPointer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class HourlyCard extends BaseCard {

    private HourlyRecyclerView hourly_hscroll;//逐时数据的左右滑动控件
    /**
     * Built by setData with one point per shown hour, so point k holds hour k + 24 of the source
     * lists; the scroll listener reads it.
     */
    private List<HourlyWeather> curvePoints;
    private List<Astro> astros;
    /**
     * Lowest and highest temperature among the shown hours; convertTemperatureToY maps this range
     * onto the band described by tempBaseY and tempHeight.
     */
    private int maxTemp = 0;
    private int minTemp = 0;
    /**
     * Top of the temperature band in px, set in init.
     */
    private float tempBaseY = -1;
    private float tempHeight;//高温和低温之间的距离
    /**
     * Cached px per degree; -1 makes convertTemperatureToY recompute it, and setData resets it to
     * -1 for each forecast.
     */
    private float tempDisparityY = -1;
    /**
     * setData scrolls to the current hour only while this is true and clears it afterwards;
     * setInit and resetView turn it back on.
     */
    private boolean init = true;//是否是第一次加载
    /**
     * Scroll target in px that setData computes for the start hour.
     */
    private int inithourlyWeatherScroll;
    /**
     * Last offset the scroll listener saw, used to skip repeated callbacks that carry the same
     * offset.
     */
    private int lastScrollX;
    private CTextView sunrise;
    private CTextView sunset;
    /**
     * Sunrise and sunset strings are parsed as 24-hour HH:mm and shown as h:mm a.
     */
    private SimpleDateFormat timeFormat, timeFormat2;
    private HourlyAdapter hourlyAdapter;
    private HourlyWeatherPointer hourly_weather_pointer;
    /**
     * AQI thresholds and colours from AirQualityLevels, read by getAqiColor.
     */
    private PmLevel[] aqiLevels;
    /**
     * Set only from the recycler's width in onWindowFocusChanged; while it is below 1, setData
     * ignores its input.
     */
    private int itemWidth;//每个条目的宽度
    /**
     * itemWidth / 24, so an itemWidth of 1080 px gives 45 px.
     */
    private float xInterval;//每个条目的X轴间距
    private TextView hourly_card_air_tip;
    private TextView hourly_card_wind_tip;
    /**
     * Stays -1 until init reads the stored type. A value of 0, 1 or 2 picks a layout variant, and
     * any other value picks the fallback variant.
     */
    private int hourlyCardType = -1;
    /**
     * True only inside resetView(int, JSONObject), where it forces the start hour to 0.
     */
    private boolean isReset;

    public HourlyCard(Context context) {
        super(context);
        init(context);

    }

    public HourlyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /***
     * Converts a temperature value into its corresponding position in the UI
     * @param temp
     * @return
     */
    private float convertTemperatureToY(int temp) {
        // Pixels per degree, computed only while the cached value is non-positive; setData clears
        // it for each new forecast. Example: tempHeight 160 px, max 30, min 20 gives 16 px per
        // degree.
        if (tempDisparityY <= 0) {
            tempDisparityY = maxTemp > minTemp ? tempHeight / (maxTemp - minTemp) : 0;
        }
        // Hotter hours get a smaller y. With 16 px per degree, max 30 and tempBaseY 76 px, a
        // temperature of 30 maps to 76 px and 25 maps to 156 px.
        float y = (maxTemp - temp) * tempDisparityY + tempBaseY;
        // Caps y at the bottom of the band. When max equals min the rate is 0, so every point sits
        // at tempBaseY.
        return y > tempBaseY + tempHeight ? tempBaseY + tempHeight : y;
    }

    /***
     * 获取不同颜色
     * @param quality 质量
     * @return
     */

    private int getAqiColor(int quality) {
        // 默认颜色，崩溃时使用
        int color = Color.parseColor("#05BA7E");
        // Checks five bands bounded by pickValue(true) of levels 0 to 3, each band closed at the
        // bottom and open at the top; values past level 3, and negative values, take level 4's
        // colour. Any exception, such as an unparsable colour or a short array, leaves the default
        // colour.
        try {
            if (quality >= 0 && quality < aqiLevels[0].pickValue(true)) {
                color = Color.parseColor(aqiLevels[0].getColor());

            } else if (quality >= aqiLevels[0].pickValue(true) && quality < aqiLevels[1].pickValue(true)) {
                color = Color.parseColor(aqiLevels[1].getColor());

            } else if (quality >= aqiLevels[1].pickValue(true) && quality < aqiLevels[2].pickValue(true)) {
                color = Color.parseColor(aqiLevels[2].getColor());

            } else if (quality >= aqiLevels[2].pickValue(true) && quality < aqiLevels[3].pickValue(true)) {
                color = Color.parseColor(aqiLevels[3].getColor());

            } else if (quality >= aqiLevels[3].pickValue(true) && quality <= aqiLevels[4].pickValue(true)) {
                color = Color.parseColor(aqiLevels[4].getColor());

            } else {
                color = Color.parseColor(aqiLevels[4].getColor());

            }
        } catch (Exception exception) {
        }
        return color;
    }


    /**
     * Returns the index of the first skycon entry whose date and hour equal the current time at
     * the forecast location, or 24 when no entry matches.
     */
    private int getCurrentHourlyEntityIndex(HourlyForecast hourlyForecast, long timezone_shift) {
        int hposition = 24;
        SimpleDateFormat skyconTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        TimeZone timeZone = TimeZone.getTimeZone("GMT+00:00");
        skyconTimeFormat.setTimeZone(timeZone);
        Calendar currentCalendar = Calendar.getInstance(timeZone);
        // Both calendars read their fields in GMT, so adding the shift (given in seconds, hence
        // times 1000) to now yields the location's wall-clock fields, which are compared with the
        // parsed datetime strings.
        currentCalendar.setTimeInMillis(System.currentTimeMillis() + timezone_shift * 1000);
        List<HourlySkycon> skycon = hourlyForecast.getSkycon();
        Calendar skyconCalendar;
        HourlySkycon entity;
        for (int i = 0; i < skycon.size(); i++) {
            entity = skycon.get(i);
            skyconCalendar = Calendar.getInstance(timeZone);
            try {
                skyconCalendar.setTime(skyconTimeFormat.parse(entity.getDatetime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Minutes are ignored, so any entry within the current hour matches.
            if (skyconCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                    skyconCalendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH) &&
                    skyconCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) &&
                    skyconCalendar.get(Calendar.HOUR_OF_DAY) == currentCalendar.get(Calendar.HOUR_OF_DAY)) {
                hposition = i;
                break;
            }
        }
        return hposition;
    }

    private void init(Context context) {
        // The stored type is read only while the field is -1, so a type set by resetView survives
        // the re-inflation that follows.
        if (hourlyCardType == -1) {
            AppStatusDao appStatusDao = new AppStatusDao();
            hourlyCardType = Integer.parseInt(appStatusDao.getOrCreate("hourly_weather_card_type", "0").getValue());
        }
        timeFormat = new SimpleDateFormat("HH:mm");
        timeFormat2 = new SimpleDateFormat("h:mm a");
        //add sub_view
        LayoutInflater.from(context).inflate(R.layout.hourly_card, this);
        Typeface font = FontUtil.loadRegularFont(getContext());
        try {
            hourly_card_air_tip = (TextView) findViewById(R.id.hourly_card_air_tip);
            hourly_card_wind_tip = (TextView) findViewById(R.id.hourly_card_wind_tip);
            hourly_hscroll = (HourlyRecyclerView) findViewById(R.id.hourly_hscroll);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            hourly_hscroll.setLayoutManager(layoutManager);
            hourly_hscroll.setNestedScrollingEnabled(false);
            hourly_weather_pointer = (HourlyWeatherPointer) findViewById(R.id.hourly_weather_pointer);

            // Type 0 keeps the layout file's sizes. Type 1 hides the air tip; type 2 hides the
            // wind tip and raises the air tip; any other value hides both tips and moves the
            // recycler and the pointer down.
            if (hourlyCardType != 0) {
                FrameLayout.LayoutParams hourly_hscroll_layoutParams = (FrameLayout.LayoutParams) hourly_hscroll.getLayoutParams();

                if (hourlyCardType == 1) {
                    hourly_hscroll_layoutParams.height = (int) DimensionUtils.dpToPx(context, 166.67f);
                    hourly_card_air_tip.setVisibility(GONE);
                } else if (hourlyCardType == 2) {
                    hourly_hscroll_layoutParams.height = (int) DimensionUtils.dpToPx(context, 162.67f);
                    hourly_card_wind_tip.setVisibility(GONE);
                    FrameLayout.LayoutParams hourly_card_air_tip_lp = (FrameLayout.LayoutParams) hourly_card_air_tip.getLayoutParams();
                    hourly_card_air_tip_lp.setMargins(0, 0, 0, (int) DimensionUtils.dpToPx(context, 46.67f));
                    hourly_card_air_tip.setLayoutParams(hourly_card_air_tip_lp);
                } else {
                    hourly_card_air_tip.setVisibility(GONE);
                    hourly_card_wind_tip.setVisibility(GONE);
                    hourly_hscroll_layoutParams.height = (int) DimensionUtils.dpToPx(context, 135.67f);
                    hourly_hscroll_layoutParams.setMargins(0, (int) DimensionUtils.dpToPx(context, 60.67f), 0, (int) DimensionUtils.dpToPx(context, 19.33f));
                    FrameLayout.LayoutParams hourly_weather_pointer_map = (FrameLayout.LayoutParams) hourly_weather_pointer.getLayoutParams();
                    hourly_weather_pointer_map.setMargins(0, (int) DimensionUtils.dpToPx(context, 60.67f), 0, 0);
                    hourly_weather_pointer.setLayoutParams(hourly_weather_pointer_map);
                }
                hourly_hscroll.setLayoutParams(hourly_hscroll_layoutParams);


            }

            // The pointer receives the same type so it can match the chosen layout.
            hourly_weather_pointer.setHourlyCardType(hourlyCardType);
            sunrise = (CTextView) findViewById(R.id.sunrise);
            sunset = (CTextView) findViewById(R.id.sunset);
            sunrise.setTypeface(font);
            sunset.setTypeface(font);
            // The temperature band starts 28.33 dp from the top and is 53.33 dp tall.
            tempBaseY = DimensionUtils.dpToPx(context, 28.33f);
            tempHeight = DimensionUtils.dpToPx(context, 53.33f);
            aqiLevels = AirQualityLevels.getInstance().getLevels();

            hourly_hscroll.setOnScrollClickListener(new HourlyRecyclerView.OnScrollClickListener() {

                @Override
                public void onScrollOffsetChanged(int scrollX, boolean clicked) {

                    if (lastScrollX != scrollX) {
                        // Nothing is drawn before setData has built points.
                        if (curvePoints != null) {
                            // One hour is itemWidth * 14 / 360 px, the same step setData uses for
                            // its start scroll. With itemWidth 1080 that is 42 px, so scrollX 400
                            // gives ceil(9.52) - 1 = 9.
                            int index = (int) Math.ceil(scrollX * 360f / (itemWidth * 14f)) - 1;
                            if (index >= curvePoints.size()) {
                                index = curvePoints.size() - 1;
                            } else if (index < 0) {
                                index = 0;
                            }
                            // The last point has no successor, so it is passed in both places.
                            if (index == (curvePoints.size() - 1)) {
                                hourly_weather_pointer.setWeatherData(itemWidth, xInterval, curvePoints.get(index), curvePoints.get(index), index, scrollX);
                            } else {
                                hourly_weather_pointer.setWeatherData(itemWidth, xInterval, curvePoints.get(index), curvePoints.get(index + 1), index, scrollX);
                            }

                            // Points start at source hour 24, so points 0–23 read astros entry 1,
                            // points 24–47 read entry 2, and so on.
                            int a = (int) Math.floor(index / 24f) + 1;
                            try {
                                String risetime = timeFormat2.format(timeFormat.parse(astros.get(a).getSunrise().getTime()));
                                String settime = timeFormat2.format(timeFormat.parse(astros.get(a).getSunset().getTime()));
                                sunrise.setText(risetime);
                                sunset.setText(settime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Recorded even while curvePoints is null.
                    lastScrollX = scrollX;
                }

                @Override
                public void onScrollStateChange(int state) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Re-inflates the card for a new type from within setData. The forecast scroll listener is
     * fetched before removeAllViews and init replace hourly_hscroll, then attached to the new
     * recycler. Nulling the adapter makes setData build a new one for the new recycler.
     */
    private void resetView(int cardType) {
        hourlyCardType = cardType;
        ForecastScrollListener forecastHScrollListener = hourly_hscroll.getForecastHScrollListener();
        removeAllViews();
        init(getContext());
        hourlyAdapter = null;
        forecastHScrollListener.attach(hourly_hscroll);
    }


    /**
     * Turns off the forecast scroll listener, if one exists, then posts a smooth scroll to
     * inithourlyWeatherScroll.
     */
    private void setInitHourlyWeatherScroll() {

        if (hourly_hscroll.getForecastHScrollListener() != null)
            hourly_hscroll.getForecastHScrollListener().setEnabled(false);

        hourly_hscroll.postSmoothScrollToX(inithourlyWeatherScroll);
    }

    public HourlyRecyclerView getHourly_hscroll() {
        return hourly_hscroll;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs only while itemWidth is below 1 (not yet measured, or set to -1 by resetView) and
        // the recycler already has a width. It then parses the stored forecast JSON and draws it.
        if (itemWidth < 1 && hourly_hscroll.getWidth() > 0) {
            itemWidth = hourly_hscroll.getWidth();
            xInterval = itemWidth / 24f;
            JSONObject jsonObject = ForecastDataService.getInstance().getData();
            if (jsonObject != null) {
                try {
                    HourlyForecast forecast = WeatherJsonParser.parseHourlyForecast(jsonObject);
                    setData(forecast, JsonUtils.getTimezoneShift(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setData(HourlyForecast mHourlyForecast, long timezone_shift) {

        if (mHourlyForecast != null && itemWidth >= 1) {
            // switch the card type depending on whether AQI data is present
            if (hourlyCardType == 0) {
                // Type 0 switches to type 1 when the first AQI value is below 1, and type 1
                // switches back to 0 when that value is positive; other types stay as they are.
                if (mHourlyForecast.getAqi().get(0).getValue() < 1) {
                    resetView(1);
                }
            } else if (hourlyCardType == 1) {
                if (mHourlyForecast.getAqi().get(0).getValue() > 0) {
                    resetView(0);
                }
            }
            int currentHourlyEntityIndex = getCurrentHourlyEntityIndex(mHourlyForecast, timezone_shift);
            // Whole days in the shown range: 168 hourly entries give 168 / 24 - 1 = 6.
            int forecastDay = mHourlyForecast.getTemperature().size() / 24 - 1;
            astros = mHourlyForecast.getAstro();

            if (mHourlyForecast.getTemperature() != null && mHourlyForecast.getTemperature().size() > 0) {

                List<HourlyTemperature> temperatures = mHourlyForecast.getTemperature();
                List<HourlyTemperature> temperature_arrays = new ArrayList<>();
                // Fills the list with size - 24 nulls because Collections.copy needs a destination
                // at least as long as its source. The source lists need more than 24 entries.
                Collections.addAll(temperature_arrays, new HourlyTemperature[temperatures.size() - 24]);
                Collections.copy(temperature_arrays, temperatures.subList(24, mHourlyForecast.getTemperature().size()));
                // The minimum and maximum are taken from the two ends, so the comparator must sort
                // ascending by value.
                Collections.sort(temperature_arrays, new TemperatureComparator());
                minTemp = temperature_arrays.get(0).getValue();
                maxTemp = temperature_arrays.get(temperature_arrays.size() - 1).getValue();
                tempDisparityY = -1;
                curvePoints = new ArrayList<>();
                List<HourlyAqi> aqis = mHourlyForecast.getAqi();
                List<HourlySkycon> skycons = mHourlyForecast.getSkycon();
                // Run tracking starts from source hour 24's skycon, so the first point never
                // counts as a change; range_start is the source index where the current skycon run
                // began.
                String lastskyconkey = skycons.get(24).getValue();
                int range_start = 24;
                for (int i = 24; i < temperatures.size(); i++) {
                    HourlyWeather hourlyWeather = new HourlyWeather();

                    hourlyWeather.setTemp(temperatures.get(i).getValue());
                    hourlyWeather.setTempY(convertTemperatureToY(temperatures.get(i).getValue()));
                    // Even hours average their own AQI with the next hour's, using integer
                    // division: 60 and 75 give 67. Odd hours copy the previous point, which is
                    // index i - 25 because point k holds hour k + 24. Each pair of hours therefore
                    // shows one value.
                    if (i % 2 == 0) {
                        hourlyWeather.setQuality((aqis.get(i).getValue() + aqis.get(i + 1).getValue()) / 2);
                        hourlyWeather.setColor(DisplayUtils.getPmColor((aqis.get(i).getValue() + aqis.get(i + 1).getValue()) / 2));
                    } else {
                        hourlyWeather.setQuality(curvePoints.get(i - 25).getQuality());
                        hourlyWeather.setColor(DisplayUtils.getPmColor(curvePoints.get(i - 25).getQuality()));
                    }
                    String skyconkey = skycons.get(i).getValue();
                    hourlyWeather.setSkycon(skyconkey);
                    hourlyWeather.setDatetime(temperatures.get(i).getDatetime());
                    curvePoints.add(hourlyWeather);
                    // A skycon change at hour i marks that point 3 and closes the run that began
                    // at range_start, whose length is i - range_start.
                    if (!TextUtils.equals(skyconkey, lastskyconkey)) {
                        hourlyWeather.setMarkType(3);
                        int length = i - range_start;

                        // A run of two or more hours marks its middle point: 1 for an even length,
                        // 2 for an odd one. For a run starting at 24, a change at 28 gives length
                        // 4 and marks point 0 + 2 with 1; a change at 27 gives length 3 and marks
                        // point 1 with 2.
                        if (length >= 2) {
                            if (length % 2 == 0) {
                                curvePoints.get(range_start - 24 + length / 2).setMarkType(1);
                            } else {
                                curvePoints.get(range_start - 24 + (length - 1) / 2).setMarkType(2);

                            }
                        } else {
                            // A one-hour run is compared with the skycon of the hour just before
                            // it. If both belong to the same family (clear or wind, haze, partly
                            // cloudy, or anything containing RAIN), the run's start point goes
                            // back to 0. range_start > 25 requires that earlier point to be index
                            // 1 or later.
                            if (range_start > 25) {
                                String lastskyconKey = curvePoints.get(range_start - 25).getSkycon();
                                if ((TextUtils.equals(lastskyconkey, "CLEAR_DAY") || TextUtils.equals(lastskyconkey, "CLEAR") || TextUtils.equals(lastskyconkey, "CLEAR_NIGHT")
                                        || TextUtils.equals(lastskyconkey, "WIND"))
                                        && (TextUtils.equals(lastskyconKey, "CLEAR_DAY") || TextUtils.equals(lastskyconKey, "CLEAR") || TextUtils.equals(lastskyconKey, "CLEAR_NIGHT")
                                        || TextUtils.equals(lastskyconKey, "WIND"))) {
                                    curvePoints.get(range_start - 24).setMarkType(0);
                                } else if ((TextUtils.equals(lastskyconkey, "LIGHT_HAZE") || TextUtils.equals(lastskyconkey, "MODERATE_HAZE") || TextUtils.equals(lastskyconkey, "HEAVY_HAZE")) &&
                                        (TextUtils.equals(lastskyconKey, "LIGHT_HAZE") || TextUtils.equals(lastskyconKey, "MODERATE_HAZE") || TextUtils.equals(lastskyconKey, "HEAVY_HAZE"))) {
                                    curvePoints.get(range_start - 24).setMarkType(0);
                                } else if ((TextUtils.equals(lastskyconkey, "PARTLY_CLOUDY_DAY") || TextUtils.equals(lastskyconkey, "PARTLY_CLOUDY_NIGHT")) &&
                                        (TextUtils.equals(lastskyconKey, "PARTLY_CLOUDY_DAY") || TextUtils.equals(lastskyconKey, "PARTLY_CLOUDY_NIGHT"))) {
                                    curvePoints.get(range_start - 24).setMarkType(0);
                                } else if (lastskyconKey.contains("RAIN") && lastskyconkey.contains("RAIN")) {
                                    curvePoints.get(range_start - 24).setMarkType(0);
                                }
                            }
                        }
                        // Applies to runs of any length. If the hour before the run was itself a
                        // change point, the same family check clears this run's start mark.
                        // Otherwise, unless the run lasted 2 or 3 hours, that earlier hour gets
                        // mark 4; but if the hour two back already has 4 and the hour before is a
                        // rain skycon, those two hours become 3 and 4.
                        if (range_start > 25 && curvePoints.get(range_start - 25).getMarkType() == 3) {
                            String lastskyconKey = curvePoints.get(range_start - 25).getSkycon();
                            if ((TextUtils.equals(lastskyconkey, "CLEAR_DAY") || TextUtils.equals(lastskyconkey, "CLEAR") || TextUtils.equals(lastskyconkey, "CLEAR_NIGHT") || TextUtils.equals(lastskyconkey, "WIND"))
                                    && (TextUtils.equals(lastskyconKey, "CLEAR_DAY") || TextUtils.equals(lastskyconKey, "CLEAR") || TextUtils.equals(lastskyconKey, "CLEAR_NIGHT") || TextUtils.equals(lastskyconKey, "WIND"))) {
                                curvePoints.get(range_start - 24).setMarkType(0);
                            } else if ((TextUtils.equals(lastskyconkey, "LIGHT_HAZE") || TextUtils.equals(lastskyconkey, "MODERATE_HAZE") || TextUtils.equals(lastskyconkey, "HEAVY_HAZE")) &&
                                    (TextUtils.equals(lastskyconKey, "LIGHT_HAZE") || TextUtils.equals(lastskyconKey, "MODERATE_HAZE") || TextUtils.equals(lastskyconKey, "HEAVY_HAZE"))) {
                                curvePoints.get(range_start - 24).setMarkType(0);
                            } else if ((TextUtils.equals(lastskyconkey, "PARTLY_CLOUDY_DAY") || TextUtils.equals(lastskyconkey, "PARTLY_CLOUDY_NIGHT")) &&
                                    (TextUtils.equals(lastskyconKey, "PARTLY_CLOUDY_DAY") || TextUtils.equals(lastskyconKey, "PARTLY_CLOUDY_NIGHT"))) {
                                curvePoints.get(range_start - 24).setMarkType(0);
                            } else if (lastskyconKey.contains("RAIN") && lastskyconkey.contains("RAIN")) {
                                curvePoints.get(range_start - 24).setMarkType(0);
                            } else if (length != 2 && length != 3) {
                                if (range_start > 26 && curvePoints.get(range_start - 26).getMarkType() != 4) {
                                    curvePoints.get(range_start - 25).setMarkType(4);
                                } else if (range_start > 26 && curvePoints.get(range_start - 26).getMarkType() == 4 && lastskyconKey.contains("RAIN")) {
                                    curvePoints.get(range_start - 26).setMarkType(3);
                                    curvePoints.get(range_start - 25).setMarkType(4);
                                }
                            }
                        }
                        // A new run begins at this hour.
                        lastskyconkey = skyconkey;
                        range_start = i;
                    }
                }


                // Closes the final run, which gets a middle mark only when it is longer than two
                // hours.
                int length = temperatures.size() - range_start;
                if (length > 2) {
                    if (length % 2 == 0) {
                        curvePoints.get(range_start - 24 + length / 2).setMarkType(1);
                    } else {
                        curvePoints.get(range_start - 24 + (length - 1) / 2).setMarkType(2);
                    }
                }

                // Wind is cut from hour 24 so it lines up with curvePoints, and the current index
                // is shifted by 24 in the same way.
                if (hourlyAdapter == null) {
                    hourlyAdapter = new HourlyAdapter((Activity) getContext(), curvePoints, mHourlyForecast.getWind().subList(24, mHourlyForecast.getWind().size()), currentHourlyEntityIndex - 24, hourlyCardType, itemWidth, forecastDay);
                    hourly_hscroll.setAdapter(hourlyAdapter);
                } else {
                    hourlyAdapter.notifyDataChanged(curvePoints, mHourlyForecast.getWind().subList(24, mHourlyForecast.getWind().size()), currentHourlyEntityIndex - 24, forecastDay);

                }
            }

            if (init) {
                // Source index 30 becomes point 6; the no-match value 24 becomes point 0.
                if (currentHourlyEntityIndex > 23) {
                    currentHourlyEntityIndex -= 24;
                }

                if (isReset) {
                    currentHourlyEntityIndex = 0;
                }
                // Even hours below 7 stay at offset 0 and set the pointer directly. Other hours
                // scroll to ceil(index * xInterval * 336 / 360) px: xInterval 45 and hour 9 give
                // 378.
                if (currentHourlyEntityIndex < 7 && currentHourlyEntityIndex % 2 == 0) {
                    inithourlyWeatherScroll = 0;
                    hourly_weather_pointer.setWeatherData(itemWidth, xInterval, curvePoints.get(currentHourlyEntityIndex), curvePoints.get(currentHourlyEntityIndex + 1), currentHourlyEntityIndex, 0);
                } else {
                    inithourlyWeatherScroll = (int) Math.ceil(currentHourlyEntityIndex * xInterval * 336f / 360f);
                }

                if (inithourlyWeatherScroll > 0) {
                    // If the recycler already sits at the target, the pointer is updated directly
                    // instead of scrolling.
                    if (inithourlyWeatherScroll == hourly_hscroll.getXScrollOffset()) {
                        hourly_weather_pointer.updateWeather(itemWidth, xInterval, curvePoints.get(currentHourlyEntityIndex));
                    } else {
                        setInitHourlyWeatherScroll();
                    }
                } else {
                    if (hourly_hscroll.getXScrollOffset() != 0)
                        hourly_hscroll.scrollTo(0, 0);
                }
            } else {
                // Later loads keep the current scroll and refresh the point at the pointer's
                // current position with the new data.
                hourly_weather_pointer.updateWeather(itemWidth, xInterval, curvePoints.get(hourly_weather_pointer.getPosition()));
            }
            // Cleared after every accepted call, so only the first load after construction,
            // setInit(true) or a reset scrolls.
            init = false;
        }
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public void setScrollToPosition(int position) {
        // Scrolls in whole item widths: position 2 with itemWidth 1080 targets 2160 px.
        hourly_hscroll.postSmoothScrollToX(position * itemWidth);
    }

    /**
     * Rebuilds the card for a given type from forecast JSON. Setting itemWidth to -1 makes the
     * setData call below return at once, so drawing waits until onWindowFocusChanged measures the
     * new recycler; init is still true at that point.
     */
    public void resetView(int hourlyCardType, JSONObject jsonObject) {
        this.hourlyCardType = hourlyCardType;
        removeAllViews();
        init(getContext());
        try {
            setInit(true);
            isReset = true;
            itemWidth = -1;
            hourlyAdapter = null;
            HourlyForecast forecast = WeatherJsonParser.parseHourlyForecast(jsonObject);
            setData(forecast, JsonUtils.getTimezoneShift(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isReset = false;
    }
}
