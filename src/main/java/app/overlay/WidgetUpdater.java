/*
 * Keeps the home-screen weather widgets in four sizes up to date. It requests forecast and
 * realtime JSON through a Volley queue and parses it into a Trip. It then copies that Trip's
 * fields into the WeatherInfo that LocationManager2 holds as its last location, and redraws each
 * widget from that shared object with RemoteViews. Requests start in three ways: from a fixed-rate
 * single-thread executor, from refreshWidgetsIfPresent for the sizes that have placed instances,
 * or from refreshWidget for one size name. A response can only be applied once a last location
 * exists, so the forecast fetchers first install one built from the saved place. Each widget's
 * appearance follows settings read from AppStatusDao first and SharedPreferences second, and the
 * failure and loading views replace a widget's whole content.
 */
package app.overlay;

import app.util.AppLog2;
import app.util.AppUtil;
import app.util.DateUtil;
import app.util.DisplayUtils;
import app.util.NetworkUtil;
import app.util.NotificationPermissionHelper;
import app.util.TimeUtil;
import app.util.WeatherUtils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alnenor.activity.R;
import com.alnenor.activity.SplashActivity;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;
import com.alnenor.widget.AppWidget_4x1;
import com.alnenor.widget.AppWidget_4x2;
import com.alnenor.widget.AppWidget_5x1;
import com.alnenor.widget.AppWidget_5x2;

import app.storage.AppStatusDao;
import app.storage.LocationDao;
import app.storage.UserDao;
import app.model.PlaceInfo;
import app.model.TextValue;
import app.model.Trip;
import app.model.UserInfo;
import app.model.WeatherInfo;
import app.layer.GzipJsonRequest;
import app.layer.VolleyClient;
import app.payment.NotificationHandler;

import lang.ChineseConverter;
import config.ApiUrls;
import app.config.AppConstants;
import geo.LatLng2;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance, reached through getInstance, holds lastUpdateTime and the refresh executor,
 * so every widget size and every request callback reads and writes the same state.
 */
public class WidgetUpdater {


    /**
     * 最后一次更新的时间
     */
    private long lastUpdateTime = 0;

    /**
     * 运行的线程池服务单例
     */
    private ScheduledExecutorService refreshExecutor;

    /**
     * 定义一个实例容器持有者，并维护该实例的引用
     */
    private static class InstanceHolder {

        /**
         * 立即加载的实例指针
         */
        private final static WidgetUpdater instance = new WidgetUpdater();
    }

    /**
     * 单例构造
     *
     * @return
     */
    public static WidgetUpdater getInstance() {
        // The holder class is initialized on the first call to this method. The JVM's
        // class-initialization rule therefore builds the instance exactly once without explicit
        // locking.
        return InstanceHolder.instance;
    }

    /**
     * 表示禁止外面随意创建对象
     */
    private WidgetUpdater() {

    }

    /**
     * 将实时数据信息注解到定位的位置实体中
     *
     * @param realtime
     * @param location
     */
    private void applyWeather(Trip realtime, WeatherInfo location) {
        // Copies only the realtime values: the temperature from the trip's distance into rank, the
        // sky code from summary into warning, and the AQI from duration into count, plus the step
        // count into level. Icon, timestamp and daily items from the last forecast stay untouched.
        // A null trip, which is what parseRealtime returns on failure, or a missing location makes
        // this a no-op.
        if (null != location && null != realtime) {
            location.setLevel(realtime.getStepCount());
            location.setRank(realtime.getDistance());
            location.setWarning(realtime.getSummary());
            location.setCount(realtime.getDuration());
        }
    }

    /**
     * 将预报数据信息注解到定位的位置实体中
     *
     * @param realtime
     * @param location
     */
    private void applyWeatherWithTimestamp(Trip realtime, WeatherInfo location) {
        // This is the forecast counterpart of applyWeather. It also puts the keypoint text into
        // icon and the daily step list into items, and stamps the current time. updateWidget4x2
        // and updateWidget5x2 show that timestamp as the publish time.
        if (null != location && null != realtime) {
            location.setIcon(realtime.getTitle());
            location.setTimestamp(System.currentTimeMillis());
            location.setLevel(realtime.getStepCount());
            location.setRank(realtime.getDistance());
            location.setWarning(realtime.getSummary());
            location.setCount(realtime.getDuration());
            location.setItems(realtime.getSteps());
        }
    }

    /**
     * 将网络请求的实时数据对象进行解析
     *
     * @param response
     * @return
     */
    private Trip parseRealtime(JSONObject response) {
        // Any missing key or wrong type makes a getter throw JSONException, which is caught below.
        // As a result, a partial response yields null just as a "failed" status does, and callers
        // treat both the same way.
        Trip realtime = new Trip();
        try {
            // Only the exact value "failed" is rejected; every other status string is read as
            // success. A response without a status key throws and ends in the catch.
            String status = response.getString("status");
            if (status.equals("failed")) {
                return null;
            } else {
                // 成功获取实时数据及预警
                JSONObject result = response.getJSONObject("result");

                JSONObject realtimeObject = result.getJSONObject("realtime");
                double temperature = realtimeObject.getDouble("temperature");
                // The converted temperature is stored with setDistance. applyWeather later moves
                // it into the location's rank, and the widgets display it from there.
                realtime.setDistance(DisplayUtils.getTemperatureValue(temperature));
                String skycon = realtimeObject.getString("skycon");
                realtime.setSummary(skycon);
                JSONObject air_quality = realtimeObject.getJSONObject("air_quality");
                JSONObject aqi = air_quality.getJSONObject("aqi");
                // The integer US AQI is stored as the duration. For example, 57 later appears in
                // widget_pm_desc as "57 " followed by the level text.
                int usa = aqi.getInt("usa");
                realtime.setDuration(usa);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null here throws away the partly filled Trip, so no field of a bad
            // response ever reaches the cached location.
            AppLog2.errorTagged(AppConstants.TAG, e.getMessage());
            return null;
        }
        return realtime;
    }


    /**
     * 按照多天的预报对象进行资料读取
     *
     * @param context
     * @param response
     * @return
     */
    private Trip parseForecast(Context context, JSONObject response) {
        // Uses the same all-or-null rule as parseRealtime. Beyond that, it reads forecast_keypoint
        // and the daily block, so a response missing either one also gives null.
        Trip realtime = new Trip();
        try {
            String status = response.getString("status");
            if (status.equals("failed")) {
                return null;
            } else {//请求成功
                JSONObject result = response.getJSONObject("result");

                JSONObject realtimeObject = result.getJSONObject("realtime");
                // The keypoint becomes the Trip's title. applyWeatherWithTimestamp copies it into
                // the location's icon, and the widgets show it in widget_oneHour_weather.
                String keypoint = result.getString("forecast_keypoint");
                String skycon = realtimeObject.getString("skycon");
                JSONObject air_quality = realtimeObject.getJSONObject("air_quality");
                JSONObject aqi = air_quality.getJSONObject("aqi");
                int usa = aqi.getInt("usa");
                realtime.setTitle(keypoint);
                realtime.setDistance(DisplayUtils.getTemperatureValue(realtimeObject.getDouble("temperature")));
                realtime.setSummary(skycon);
                realtime.setDuration(usa);


                // The daily object must exist along with its temperature and skycon arrays.
                // Otherwise getJSONObject or getJSONArray throws and the whole parse returns null.
                JSONObject forecastObject = result.getJSONObject("daily");
                JSONArray temperatureArray = forecastObject.getJSONArray("temperature");

                JSONArray skyconArray = forecastObject.getJSONArray("skycon");
                // The day list is built only when at least four temperature entries exist. With
                // fewer, steps stays unset, and the update methods skip the multi-day rows because
                // they require exactly four items.
                if (null != temperatureArray && temperatureArray.length() >= 4) {
                    List<Trip.TripStep> stepList = new ArrayList<>();
                    // The loop stops at the shorter of four and the skycon count. For example,
                    // four temperatures with three skycons give three steps, and that fails the
                    // size check in the update methods.
                    for (int i = 0; i < 4 && i < skyconArray.length(); i++) {
                        //每一日的数据
                        Trip.TripStep step = new Trip.TripStep();
                        // The day's date string is kept with setDistance. The 4x2 and 5x2 updates
                        // later parse it as yyyy-MM-dd for the date labels.
                        step.setDistance(temperatureArray.getJSONObject(i).getString("date"));
                        // The maximum is stored as the name and the minimum as the instruction,
                        // each with a degree sign. The widgets join them as min~max, so a min of
                        // 12 and a max of 20 show as "12°~20°".
                        step.setName(DisplayUtils.getTemperatureValue(temperatureArray.getJSONObject(i).getDouble("max")) + "°");
                        step.setInstruction(DisplayUtils.getTemperatureValue(temperatureArray.getJSONObject(i).getDouble("min")) + "°");
                        // Each day's skycon value becomes the step's icon, which WeatherUtils maps
                        // to a drawable for the d2 to d5 slots.
                        step.setIcon(skyconArray.getJSONObject(i).getString("value"));
                        stepList.add(step);

                    }
                    realtime.setSteps(stepList);

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog2.errorTagged(AppConstants.TAG, e.getMessage());
            return null;
        }
        return realtime;
    }

    /**
     * 创建更新的intent
     *
     * @param context
     * @return
     */
    private PendingIntent createUpdateIntent(Context context) {
        // Broadcast of ACTION_APPWIDGET_UPDATE with no component. Request code 0 is shared by every
        // PendingIntent here. They stay distinct because their intents differ in action, component
        // or data.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE), NotificationPermissionHelper.withImmutableFlag(0));
        return pendingIntent;
    }

    /**
     * 创建打开app的intent
     *
     * @param context
     * @return
     */
    private PendingIntent createLaunchIntent(Context context) {
        // Opens SplashActivity. Every layout attaches it to widget_top, and the multi-day layouts
        // also attach it to widget_background, so tapping the widget body launches the app.
        return PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), NotificationPermissionHelper.withImmutableFlag(0));
    }

    /**
     * 启动指定组件的刷新
     *
     * @param context
     * @param widgetClass
     * @return
     */
    private PendingIntent createRefreshIntent(Context context, Class<?> widgetClass) {
        // An explicit broadcast to one provider class with the update action. A refresh tap is
        // therefore delivered only to that size's provider, and the intent carries no widget ids.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, widgetClass).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE), NotificationPermissionHelper.withImmutableFlag(0));
    }

    /**
     * 检查组件是否存在，如果存在进行更新
     *
     * @param context
     * @return
     */
    public boolean refreshWidgetsIfPresent(Context context) {
        // getInstance returns this same object, so the fetch below shares lastUpdateTime and the
        // cached location with every other entry point.
        WidgetUpdater plugin = getInstance();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ArrayList<String> refreshWidgetNames = new ArrayList<>();
        // Each provider class that has at least one placed instance adds its name. These are the
        // same strings that updateWidgetByName, showFailedWidget and fetchForecastForWidgets
        // dispatch on.
        int[] ids = widgetManager.getAppWidgetIds(new ComponentName(context, AppWidget_4x1.class));
        if (ids != null && ids.length > 0) {
            refreshWidgetNames.add("4x1widget");
        }
        ids = widgetManager.getAppWidgetIds(new ComponentName(context, AppWidget_4x2.class));
        if (ids != null && ids.length > 0) {
            refreshWidgetNames.add("4x2widget");
        }
        ids = widgetManager.getAppWidgetIds(new ComponentName(context, AppWidget_5x1.class));
        if (ids != null && ids.length > 0) {
            refreshWidgetNames.add("5x1widget");
        }
        ids = widgetManager.getAppWidgetIds(new ComponentName(context, AppWidget_5x2.class));
        if (ids != null && ids.length > 0) {
            refreshWidgetNames.add("5x2widget");
        }
        // When no size has an instance, the method returns false and sends no request.
        if (refreshWidgetNames.size() < 1) {
            return false;
        }
        // Without a network nothing is fetched and the widgets keep their current views. The
        // method still returns true because widgets exist.
        if (NetworkUtil.isNetworkAvailable(context)) {
            plugin.fetchForecastForWidgets(context, refreshWidgetNames);
        }
        return true;
    }

    /**
     * 更新4x1组件
     *
     * @param context
     * @param appWidgetIds
     */
    public void updateWidget4x1(Context context, int[] appWidgetIds) {

        // Null ids mean every placed 4x1 instance, and all of them receive the same RemoteViews at
        // the end.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetIds == null) {
            ComponentName componentName = new ComponentName(context, AppWidget_4x1.class);
            appWidgetIds = widgetManager.getAppWidgetIds(componentName);
        }

        RemoteViews remoteViews = null;
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        AppStatusDao appStatusDao = new AppStatusDao();
        // A stored status entry overrides the preference, and only the exact value "1" counts as
        // on, so "0" or "true" both mean off. Without an entry the preference is read, and it
        // defaults to an opaque background.
        TextValue textValue = appStatusDao.getByName("widget_background");
        boolean isTransparent = false;
        if (textValue == null) {
            isTransparent = sharedPreferences.getBoolean("widget_background_transparent", false);
        } else {
            isTransparent = TextUtils.equals(textValue.getValue(), "1");
        }
        boolean isHideTime = false;
        // When isHideTime is true, which is the default, the layout with the time and date is
        // chosen. When it is false, the no-time layout is used.
        textValue = appStatusDao.getByName("widget_x1_clock");
        if (textValue == null) {
            isHideTime = sharedPreferences.getBoolean("widget_x1_clock", true);
        } else {
            isHideTime = TextUtils.equals(textValue.getValue(), "1");
        }

        if (isHideTime) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget4x1_layout);
            // Below API 17 the time and date are written once as plain text, so they show the
            // moment of this update until the next redraw. From API 17 onward no text is set here
            // for these two views.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //API 17 之前手动设置时间和日期
                remoteViews.setTextViewText(R.id.widget_time, DateUtil.formatCurrentTime("HH:mm"));
                final Calendar calendar = Calendar.getInstance();
                String datestr = TimeUtil.formatMonthDay(calendar, "/");
                remoteViews.setTextViewText(R.id.widget_weekday, AppUtil.getWeekdayName(calendar, context) + "  " + datestr);
            }

            // The clock and calendar taps are wired only in the layout that contains the time
            // views.
            remoteViews.setOnClickPendingIntent(R.id.widget_time, createClockIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.widget_weekday, createCalendarIntent(context));

        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_x1_notime_layout);
        }
        // Sets the refresh icon again, because showRefreshingWidget clears it with a null bitmap.
        remoteViews.setImageViewResource(R.id.refresh_button, R.drawable.widget_refresh);

        //设置了点击启动
        remoteViews.setOnClickPendingIntent(R.id.widget_top, createLaunchIntent(context));

        //设置了点击刷新信息
        remoteViews.setOnClickPendingIntent(R.id.widget_refresh_layout, createRefreshIntent(context, AppWidget_4x1.class));

        if (isTransparent) {
            // The background is switched through a reflective setBackgroundResource call on
            // widget_background, choosing between the transparent color and the widget_bg
            // drawable.
            remoteViews.setInt(R.id.widget_background, "setBackgroundResource", R.color.Transparent);

        } else {

            remoteViews.setInt(R.id.widget_background, "setBackgroundResource", R.drawable.widget_bg);
        }


        //更新所有实例
        AppWidgetManager appWidget = AppWidgetManager.getInstance(context);

        LocationManager2 locationManager = LocationManager2.getInstance();

        // With no cached location, the widget is pushed with only its layout, click targets and
        // background, and without any weather or address text.
        if (null == locationManager || null == locationManager.getLastLocation()) {

            appWidget.updateAppWidget(appWidgetIds, remoteViews); //刷新全部
            return;
        }

        WeatherInfo location = locationManager.getLastLocation();
        // Weather fields are filled only once a sky code has been applied. A location built from
        // the saved place holds only coordinates and a title, so until a response arrives the
        // weather fields stay at their layout defaults.
        if (location.getWarning() != null) {
            String warningText = WeatherUtils.getSkyText(context, location.getWarning());

            int iconId = WeatherUtils.getSkyIconDrawableRes(location.getWarning());
            remoteViews.setImageViewResource(R.id.widget_skycon, iconId);

            if (isHideTime) {
                // The clock layout puts temperature and sky text in one view, so a rank of 23
                // shows as "23°" followed directly by the sky text. The no-time layout splits them
                // into two views.
                remoteViews.setTextViewText(R.id.widget_temperature, location.getRank() + "°" + warningText);
            } else {
                remoteViews.setTextViewText(R.id.widget_temperature, location.getRank() + "°");
                remoteViews.setTextViewText(R.id.widget_weather, warningText);

            }

            remoteViews.setTextViewText(R.id.widget_oneHour_weather, location.getIcon());
            // The publish time appears only in the clock layout, and only after a forecast
            // response has set lastUpdateTime. The initial value of 0 means no forecast has been
            // applied yet.
            if (isHideTime && 0 != lastUpdateTime) {
                remoteViews.setTextViewText(R.id.widget_publish_time, TimeUtil.formatHourMinute(lastUpdateTime) + context.getString(R.string.updated));

            }

            // The count holds the AQI. Its number, level text and icon all come from DisplayUtils
            // using that same value.
            remoteViews.setTextViewText(R.id.widget_pm_desc, location.getCount() + " " + DisplayUtils.getPmLevelText(location.getCount()));
            remoteViews.setImageViewResource(R.id.widget_pm_icon, DisplayUtils.getPmIconRes(location.getCount()));

        }

        if (!isHideTime) {

            // Shows the last_auto_location preference and falls back to the location's title when
            // that preference is unset. In a Traditional Chinese region the name is converted
            // first. On an IOException the unconverted name is shown instead.
            String locationName = sharedPreferences.getString("last_auto_location", location.getTitle());
            if (AppUtil.isTraditionalChineseRegion(context) && !TextUtils.isEmpty(locationName)) {
                try {
                    locationName = ChineseConverter.getInstance().convert(locationName);
                    remoteViews.setTextViewText(R.id.widget_address, locationName);
                } catch (IOException e) {
                    e.printStackTrace();
                    remoteViews.setTextViewText(R.id.widget_address, locationName);
                }
            } else {
                remoteViews.setTextViewText(R.id.widget_address, locationName);
            }
        }

        // All collected settings are sent in a single updateAppWidget call covering every id in
        // appWidgetIds.
        appWidget.updateAppWidget(appWidgetIds, remoteViews);


    }


    /**
     * 更新4x2组件
     */
    public void updateWidget4x2(Context context, int[] appWidgetIds) {

        // Null ids select every placed 4x2 instance. Here the address is always written, whichever
        // clock setting is chosen.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetIds == null) {
            ComponentName componentName = new ComponentName(context, AppWidget_4x2.class);
            appWidgetIds = widgetManager.getAppWidgetIds(componentName);
        }

        RemoteViews remoteViews = null;
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        AppStatusDao appStatusDao = new AppStatusDao();
        TextValue textValue = appStatusDao.getByName("widget_background");
        boolean isTransparent = false;
        if (textValue == null) {
            isTransparent = sharedPreferences.getBoolean("widget_background_transparent", false);
        } else {
            isTransparent = TextUtils.equals(textValue.getValue(), "1");
        }
        boolean isHideTime = false;
        // widget_x2_clock and widget_x2_days are the same keys updateWidget5x2 reads, so one
        // setting controls both two-row sizes. The multi-day option defaults to off.
        textValue = appStatusDao.getByName("widget_x2_clock");
        if (textValue == null) {
            isHideTime = sharedPreferences.getBoolean("widget_x2_clock", true);
        } else {
            isHideTime = TextUtils.equals(textValue.getValue(), "1");
        }
        boolean isShow5Days = false;
        textValue = appStatusDao.getByName("widget_x2_days");
        if (textValue == null) {
            isShow5Days = sharedPreferences.getBoolean("widget_x2_days", false);
        } else {
            isShow5Days = TextUtils.equals(textValue.getValue(), "1");
        }

        // There are four layout combinations. Only the clock layout without multi-day rows is
        // specific to the 4x2 size; the other three are shared with 5x2. The normal layouts put
        // the launch tap on widget_top, and the multi-day ones put it on widget_background.
        if (isHideTime) {

            if (!isShow5Days) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget4x2_layout);
                remoteViews.setOnClickPendingIntent(R.id.widget_top, createLaunchIntent(context));

            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_5day_x2_layout);
                remoteViews.setOnClickPendingIntent(R.id.widget_background, createLaunchIntent(context));

            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //API 17 之前手动设置时间和日期
                remoteViews.setTextViewText(R.id.widget_time, DateUtil.formatCurrentTime("HH:mm"));
                final Calendar calendar = Calendar.getInstance();
                String datestr = TimeUtil.formatMonthDay(calendar, "/");
                remoteViews.setTextViewText(R.id.widget_weekday, AppUtil.getWeekdayName(calendar, context) + "  " + datestr);
            }
            remoteViews.setOnClickPendingIntent(R.id.widget_time, createClockIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.widget_weekday, createCalendarIntent(context));


        } else {
            if (!isShow5Days) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetx2_notime_layout);
                remoteViews.setOnClickPendingIntent(R.id.widget_top, createLaunchIntent(context));

            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_5day_x2_notime_layout);
                remoteViews.setOnClickPendingIntent(R.id.widget_background, createLaunchIntent(context));

            }

        }
        // Sets the refresh icon again after a loading view has cleared it.
        remoteViews.setImageViewResource(R.id.refresh_button, R.drawable.widget_refresh);

        //设置了点击刷新信息

        remoteViews.setOnClickPendingIntent(R.id.widget_refresh_layout, createRefreshIntent(context, AppWidget_4x2.class));

        // Uses the same background rule as the other sizes, read from the shared widget_background
        // setting.
        if (isTransparent) {
            remoteViews.setInt(R.id.widget_background, "setBackgroundResource", R.color.Transparent);

        } else {

            remoteViews.setInt(R.id.widget_background, "setBackgroundResource", R.drawable.widget_bg);
        }


        //更新所有实例
        AppWidgetManager appWidget = AppWidgetManager.getInstance(context);

        LocationManager2 locationManager = LocationManager2.getInstance();

        // Without a cached location, only layout, click targets and background are pushed, and the
        // address code below is never reached.
        if (null == locationManager || null == locationManager.getLastLocation()) {

            appWidget.updateAppWidget(appWidgetIds, remoteViews); //刷新全部
            return;
        }

        WeatherInfo location = locationManager.getLastLocation();
        // Weather text is filled only after a sky code has been applied to the location.
        if (null != location.getWarning()) {
            String warningText = WeatherUtils.getSkyText(context, location.getWarning());

            int iconId = WeatherUtils.getSkyIconDrawableRes(location.getWarning());
            remoteViews.setImageViewResource(R.id.widget_skycon, iconId);

            // A trailing space follows the degree sign in the two-row layouts. The sky text goes
            // to its own view, widget_weather.
            remoteViews.setTextViewText(R.id.widget_temperature, location.getRank() + "° ");
            remoteViews.setTextViewText(R.id.widget_weather, warningText);


            remoteViews.setTextViewText(R.id.widget_oneHour_weather, location.getIcon());
            // The publish time comes from the location's timestamp, which only
            // applyWeatherWithTimestamp sets. A realtime update through applyWeather leaves it
            // unchanged.
            remoteViews.setTextViewText(R.id.widget_publish_time, TimeUtil.formatHourMinute(location.getTimestamp()) + context.getString(R.string.updated));
            remoteViews.setTextViewText(R.id.widget_pm_desc, location.getCount() + " " + DisplayUtils.getPmLevelText(location.getCount()));
            remoteViews.setImageViewResource(R.id.widget_pm_icon, DisplayUtils.getPmIconRes(location.getCount()));
            // The day rows are filled only when the multi-day option is on and exactly four items
            // exist. Items 0 to 3 go to slots d2 to d5.
            if (isShow5Days && null != location.getItems() && location.getItems().size() == 4) {

                remoteViews.setTextViewText(R.id.widget_temperature_d2, location.getItems().get(0).getInstruction() + "~" + location.getItems().get(0).getName());
                remoteViews.setImageViewResource(R.id.widget_skycon_d2, WeatherUtils.getSkyIconDrawableRes(location.getItems().get(0).getIcon()));
                // Each date string is parsed as yyyy-MM-dd and rewritten by
                // TimeUtil.formatMonthDay with a slash. If one date fails to parse, the date
                // labels after it in this block are skipped, but the temperatures and icons below
                // are still set.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar calendarDate = Calendar.getInstance();
                    calendarDate.setTime(sdf.parse(location.getItems().get(0).getDistance()));


                    remoteViews.setTextViewText(R.id.widget_d2, TimeUtil.formatMonthDay(calendarDate, "/"));
                    calendarDate.setTime(sdf.parse(location.getItems().get(1).getDistance()));
                    remoteViews.setTextViewText(R.id.widget_d3, TimeUtil.formatMonthDay(calendarDate, "/"));

                    calendarDate.setTime(sdf.parse(location.getItems().get(2).getDistance()));
                    remoteViews.setTextViewText(R.id.widget_d4, TimeUtil.formatMonthDay(calendarDate, "/"));

                    calendarDate.setTime(sdf.parse(location.getItems().get(3).getDistance()));
                    remoteViews.setTextViewText(R.id.widget_d5, TimeUtil.formatMonthDay(calendarDate, "/"));
                } catch (ParseException e) {
                    e.printStackTrace();

                }


                // Days two to four use the same min~max format and icon mapping as the first day.
                remoteViews.setTextViewText(R.id.widget_temperature_d3, location.getItems().get(1).getInstruction() + "~" + location.getItems().get(1).getName());
                remoteViews.setImageViewResource(R.id.widget_skycon_d3, WeatherUtils.getSkyIconDrawableRes(location.getItems().get(1).getIcon()));

                remoteViews.setTextViewText(R.id.widget_temperature_d4, location.getItems().get(2).getInstruction() + "~" + location.getItems().get(2).getName());
                remoteViews.setImageViewResource(R.id.widget_skycon_d4, WeatherUtils.getSkyIconDrawableRes(location.getItems().get(2).getIcon()));
                remoteViews.setTextViewText(R.id.widget_temperature_d5, location.getItems().get(3).getInstruction() + "~" + location.getItems().get(3).getName());
                remoteViews.setImageViewResource(R.id.widget_skycon_d5, WeatherUtils.getSkyIconDrawableRes(location.getItems().get(3).getIcon()));


            }

        }


        // Unlike the x1 sizes, the address is written whichever layout was chosen, and even when
        // no sky code has been applied yet.
        String locationName = sharedPreferences.getString("last_auto_location", location.getTitle());
        if (AppUtil.isTraditionalChineseRegion(context) && !TextUtils.isEmpty(locationName)) {
            try {
                locationName = ChineseConverter.getInstance().convert(locationName);
                remoteViews.setTextViewText(R.id.widget_address, locationName);
            } catch (IOException e) {
                e.printStackTrace();
                remoteViews.setTextViewText(R.id.widget_address, locationName);
            }


        } else {
            remoteViews.setTextViewText(R.id.widget_address, locationName);
        }
        // Pushes the finished view set to every 4x2 id, whether it was passed in or looked up
        // above.
        appWidget.updateAppWidget(appWidgetIds, remoteViews);


    }


    /**
     * 更新5x1组件
     *
     * @param context
     * @param appWidgetIds
     */
    public void updateWidget5x1(Context context, int[] appWidgetIds) {

        // Follows the same flow as updateWidget4x1, using the 5x1 provider, its own clock layout
        // and the shared no-time x1 layout.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetIds == null) {
            ComponentName componentName = new ComponentName(context, AppWidget_5x1.class);
            appWidgetIds = widgetManager.getAppWidgetIds(componentName);
        }

        RemoteViews remoteViews = null;
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        AppStatusDao appStatusDao = new AppStatusDao();
        TextValue textValue = appStatusDao.getByName("widget_background");
        boolean isTransparent = false;
        if (textValue == null) {
            isTransparent = sharedPreferences.getBoolean("widget_background_transparent", false);
        } else {
            isTransparent = TextUtils.equals(textValue.getValue(), "1");
        }
        boolean isHideTime = false;
        // widget_x1_clock is the same key that updateWidget4x1 reads, so toggling it changes both
        // one-row sizes at once.
        textValue = appStatusDao.getByName("widget_x1_clock");
        if (textValue == null) {
            isHideTime = sharedPreferences.getBoolean("widget_x1_clock", true);
        } else {
            isHideTime = TextUtils.equals(textValue.getValue(), "1");
        }

        if (isHideTime) {
            // The 5x1 clock layout is specific to this size. Without the clock it falls back to
            // the no-time layout shared with 4x1.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget5x1_layout);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //API 17 之前手动设置时间和日期
                remoteViews.setTextViewText(R.id.widget_time, DateUtil.formatCurrentTime("HH:mm"));
                final Calendar calendar = Calendar.getInstance();
                String datestr = TimeUtil.formatMonthDay(calendar, "/");
                remoteViews.setTextViewText(R.id.widget_weekday, AppUtil.getWeekdayName(calendar, context) + "  " + datestr);
            }

            // The clock and calendar taps are attached only when the time views exist in the
            // chosen layout.
            remoteViews.setOnClickPendingIntent(R.id.widget_time, createClockIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.widget_weekday, createCalendarIntent(context));

        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_x1_notime_layout);
        }
        // Sets the refresh icon again, which a loading view may have cleared.
        remoteViews.setImageViewResource(R.id.refresh_button, R.drawable.widget_refresh);

        //设置了点击启动
        remoteViews.setOnClickPendingIntent(R.id.widget_top, createLaunchIntent(context));

        //设置了点击刷新信息
        remoteViews.setOnClickPendingIntent(R.id.widget_refresh_layout, createRefreshIntent(context, AppWidget_5x1.class));

        // The background choice comes from the widget_background setting shared by all sizes.
        if (isTransparent) {
            remoteViews.setInt(R.id.widget_background, "setBackgroundResource", R.color.Transparent);

        } else {

            remoteViews.setInt(R.id.widget_background, "setBackgroundResource", R.drawable.widget_bg);
        }


        //更新所有实例
        AppWidgetManager appWidget = AppWidgetManager.getInstance(context);

        LocationManager2 locationManager = LocationManager2.getInstance();

        // With no cached location, the 5x1 instances receive a view set without any weather or
        // address text.
        if (null == locationManager || null == locationManager.getLastLocation()) {

            appWidget.updateAppWidget(appWidgetIds, remoteViews); //刷新全部
            return;
        }

        WeatherInfo location = locationManager.getLastLocation();
        // Weather fields are written only when a sky code exists on the cached location.
        if (location.getWarning() != null) {
            String warningText = WeatherUtils.getSkyText(context, location.getWarning());

            int iconId = WeatherUtils.getSkyIconDrawableRes(location.getWarning());
            remoteViews.setImageViewResource(R.id.widget_skycon, iconId);

            if (isHideTime) {
                remoteViews.setTextViewText(R.id.widget_temperature, location.getRank() + "°" + warningText);
            } else {
                remoteViews.setTextViewText(R.id.widget_temperature, location.getRank() + "°");
                remoteViews.setTextViewText(R.id.widget_weather, warningText);

            }

            remoteViews.setTextViewText(R.id.widget_oneHour_weather, location.getIcon());
            // The publish time relies on lastUpdateTime, which only forecast responses set, and is
            // shown only in the clock layout.
            if (isHideTime && 0 != lastUpdateTime) {
                remoteViews.setTextViewText(R.id.widget_publish_time, TimeUtil.formatHourMinute(lastUpdateTime) + context.getString(R.string.updated));

            }

            // The AQI number, level text and icon all derive from the location's count.
            remoteViews.setTextViewText(R.id.widget_pm_desc, location.getCount() + " " + DisplayUtils.getPmLevelText(location.getCount()));
            remoteViews.setImageViewResource(R.id.widget_pm_icon, DisplayUtils.getPmIconRes(location.getCount()));

        }

        // The address is written only for the no-time layout, using the same preference, title
        // fallback and conversion as the other sizes.
        if (!isHideTime) {

            String locationName = sharedPreferences.getString("last_auto_location", location.getTitle());
            if (AppUtil.isTraditionalChineseRegion(context) && !TextUtils.isEmpty(locationName)) {
                try {
                    locationName = ChineseConverter.getInstance().convert(locationName);
                    remoteViews.setTextViewText(R.id.widget_address, locationName);
                } catch (IOException e) {
                    e.printStackTrace();
                    remoteViews.setTextViewText(R.id.widget_address, locationName);
                }
            } else {
                remoteViews.setTextViewText(R.id.widget_address, locationName);
            }
        }

        // One call updates every 5x1 instance with the same view set.
        appWidget.updateAppWidget(appWidgetIds, remoteViews);


    }


    /**
     * 更新5x2组件
     */
    public void updateWidget5x2(Context context, int[] appWidgetIds) {

        // Follows the same flow as updateWidget4x2, except that the clock layout without multi-day
        // rows is the 5x2 one and the refresh tap targets the 5x2 provider.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetIds == null) {
            ComponentName componentName = new ComponentName(context, AppWidget_5x2.class);
            appWidgetIds = widgetManager.getAppWidgetIds(componentName);
        }

        RemoteViews remoteViews = null;
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        AppStatusDao appStatusDao = new AppStatusDao();
        TextValue textValue = appStatusDao.getByName("widget_background");
        boolean isTransparent = false;
        if (textValue == null) {
            isTransparent = sharedPreferences.getBoolean("widget_background_transparent", false);
        } else {
            isTransparent = TextUtils.equals(textValue.getValue(), "1");
        }
        boolean isHideTime = false;
        // These are the same clock and multi-day keys that 4x2 reads, so a change applies to both
        // two-row sizes.
        textValue = appStatusDao.getByName("widget_x2_clock");
        if (textValue == null) {
            isHideTime = sharedPreferences.getBoolean("widget_x2_clock", true);
        } else {
            isHideTime = TextUtils.equals(textValue.getValue(), "1");
        }
        boolean isShow5Days = false;
        textValue = appStatusDao.getByName("widget_x2_days");
        if (textValue == null) {
            isShow5Days = sharedPreferences.getBoolean("widget_x2_days", false);
        } else {
            isShow5Days = TextUtils.equals(textValue.getValue(), "1");
        }

        // Three of the four layout combinations are shared with 4x2. Only the clock layout without
        // multi-day rows is 5x2-specific.
        if (isHideTime) {

            if (!isShow5Days) {
                // The normal layout puts the launch tap on widget_top, and the multi-day variant
                // puts it on widget_background.
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget5x2_layout);
                remoteViews.setOnClickPendingIntent(R.id.widget_top, createLaunchIntent(context));

            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_5day_x2_layout);
                remoteViews.setOnClickPendingIntent(R.id.widget_background, createLaunchIntent(context));

            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //API 17 之前手动设置时间和日期
                remoteViews.setTextViewText(R.id.widget_time, DateUtil.formatCurrentTime("HH:mm"));
                final Calendar calendar = Calendar.getInstance();
                String datestr = TimeUtil.formatMonthDay(calendar, "/");
                remoteViews.setTextViewText(R.id.widget_weekday, AppUtil.getWeekdayName(calendar, context) + "  " + datestr);
            }
            remoteViews.setOnClickPendingIntent(R.id.widget_time, createClockIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.widget_weekday, createCalendarIntent(context));


        } else {
            if (!isShow5Days) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetx2_notime_layout);
                remoteViews.setOnClickPendingIntent(R.id.widget_top, createLaunchIntent(context));

            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_5day_x2_notime_layout);
                remoteViews.setOnClickPendingIntent(R.id.widget_background, createLaunchIntent(context));

            }

        }
        // Sets the refresh icon again after a loading view cleared it.
        remoteViews.setImageViewResource(R.id.refresh_button, R.drawable.widget_refresh);

        //设置了点击刷新信息

        remoteViews.setOnClickPendingIntent(R.id.widget_refresh_layout, createRefreshIntent(context, AppWidget_5x2.class));

        // Uses the same background rule as every other size.
        if (isTransparent) {
            remoteViews.setInt(R.id.widget_background, "setBackgroundResource", R.color.Transparent);

        } else {

            remoteViews.setInt(R.id.widget_background, "setBackgroundResource", R.drawable.widget_bg);
        }


        //更新所有实例
        AppWidgetManager appWidget = AppWidgetManager.getInstance(context);

        LocationManager2 locationManager = LocationManager2.getInstance();

        // Without a cached location, only layout, click targets and background change.
        if (null == locationManager || null == locationManager.getLastLocation()) {

            appWidget.updateAppWidget(appWidgetIds, remoteViews); //刷新全部
            return;
        }

        WeatherInfo location = locationManager.getLastLocation();
        // Nothing weather-related is written until a sky code has been applied.
        if (null != location.getWarning()) {
            String warningText = WeatherUtils.getSkyText(context, location.getWarning());

            int iconId = WeatherUtils.getSkyIconDrawableRes(location.getWarning());
            remoteViews.setImageViewResource(R.id.widget_skycon, iconId);

            remoteViews.setTextViewText(R.id.widget_temperature, location.getRank() + "° ");
            remoteViews.setTextViewText(R.id.widget_weather, warningText);


            remoteViews.setTextViewText(R.id.widget_oneHour_weather, location.getIcon());
            // The publish time shows the timestamp from the last forecast applied to the location.
            remoteViews.setTextViewText(R.id.widget_publish_time, TimeUtil.formatHourMinute(location.getTimestamp()) + context.getString(R.string.updated));
            remoteViews.setTextViewText(R.id.widget_pm_desc, location.getCount() + " " + DisplayUtils.getPmLevelText(location.getCount()));
            remoteViews.setImageViewResource(R.id.widget_pm_icon, DisplayUtils.getPmIconRes(location.getCount()));
            // The day rows need both the multi-day option and exactly four items.
            if (isShow5Days && null != location.getItems() && location.getItems().size() == 4) {

                remoteViews.setTextViewText(R.id.widget_temperature_d2, location.getItems().get(0).getInstruction() + "~" + location.getItems().get(0).getName());
                remoteViews.setImageViewResource(R.id.widget_skycon_d2, WeatherUtils.getSkyIconDrawableRes(location.getItems().get(0).getIcon()));
                // If one date fails to parse as yyyy-MM-dd, the remaining date labels in this
                // block stay at their layout defaults. The temperature and icon lines below still
                // run.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar calendarDate = Calendar.getInstance();
                    calendarDate.setTime(sdf.parse(location.getItems().get(0).getDistance()));


                    remoteViews.setTextViewText(R.id.widget_d2, TimeUtil.formatMonthDay(calendarDate, "/"));
                    calendarDate.setTime(sdf.parse(location.getItems().get(1).getDistance()));
                    remoteViews.setTextViewText(R.id.widget_d3, TimeUtil.formatMonthDay(calendarDate, "/"));

                    calendarDate.setTime(sdf.parse(location.getItems().get(2).getDistance()));
                    remoteViews.setTextViewText(R.id.widget_d4, TimeUtil.formatMonthDay(calendarDate, "/"));

                    calendarDate.setTime(sdf.parse(location.getItems().get(3).getDistance()));
                    remoteViews.setTextViewText(R.id.widget_d5, TimeUtil.formatMonthDay(calendarDate, "/"));
                } catch (ParseException e) {
                    e.printStackTrace();

                }


                // The remaining days fill slots d3 to d5 as min~max with their mapped icons.
                remoteViews.setTextViewText(R.id.widget_temperature_d3, location.getItems().get(1).getInstruction() + "~" + location.getItems().get(1).getName());
                remoteViews.setImageViewResource(R.id.widget_skycon_d3, WeatherUtils.getSkyIconDrawableRes(location.getItems().get(1).getIcon()));

                remoteViews.setTextViewText(R.id.widget_temperature_d4, location.getItems().get(2).getInstruction() + "~" + location.getItems().get(2).getName());
                remoteViews.setImageViewResource(R.id.widget_skycon_d4, WeatherUtils.getSkyIconDrawableRes(location.getItems().get(2).getIcon()));
                remoteViews.setTextViewText(R.id.widget_temperature_d5, location.getItems().get(3).getInstruction() + "~" + location.getItems().get(3).getName());
                remoteViews.setImageViewResource(R.id.widget_skycon_d5, WeatherUtils.getSkyIconDrawableRes(location.getItems().get(3).getIcon()));


            }

        }


        // The address is written in every layout, from the preference first and then the location
        // title.
        String locationName = sharedPreferences.getString("last_auto_location", location.getTitle());
        if (AppUtil.isTraditionalChineseRegion(context) && !TextUtils.isEmpty(locationName)) {
            try {
                locationName = ChineseConverter.getInstance().convert(locationName);
                remoteViews.setTextViewText(R.id.widget_address, locationName);
            } catch (IOException e) {
                e.printStackTrace();
                remoteViews.setTextViewText(R.id.widget_address, locationName);
            }


        } else {
            remoteViews.setTextViewText(R.id.widget_address, locationName);
        }
        // Pushes the finished view set to every 5x2 instance in appWidgetIds.
        appWidget.updateAppWidget(appWidgetIds, remoteViews);


    }

    /**
     * 构建打开日历页面的intent
     *
     * @param context
     * @return
     */
    private PendingIntent createCalendarIntent(Context context) {


        // ACTION_VIEW on the calendar content URI with type time/epoch and no time segment
        // appended.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is needed to start an activity from outside an activity context. CLEAR_TASK and
        // TASK_ON_HOME make the calendar open in a fresh task that returns to the home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, NotificationPermissionHelper.withImmutableFlag(0));
        return pendingIntent;
    }

    /**
     * 创建打开闹钟页面的intent
     *
     * @param context
     * @return
     */
    private PendingIntent createClockIntent(Context context) {
        // Opens the system alarm list. It is attached to widget_time in the clock layouts.
        return PendingIntent.getActivity(context, 0, new Intent(AlarmClock.ACTION_SHOW_ALARMS), NotificationPermissionHelper.withImmutableFlag(0));
    }

    /**
     * 定时拉取天气信息
     */
    public void startPeriodicRefresh() {
        // Only the first call creates the executor. Nothing here resets refreshExecutor, so later
        // calls return at once and ignore any change to the interval preference.
        if (null == refreshExecutor) {
            //取得通知的更新间隔
            SharedPreferences sharedPreferences = AppUtil.getAppPreferences(AlnenorApplicationLike.getAppContext());
            // The interval is stored as a string in milliseconds. The default of 3000000 ms is 50
            // minutes. Long.valueOf throws NumberFormatException for non-numeric text, before the
            // executor is created.
            String updateFrequency = sharedPreferences.getString("pnotification_interval", String.valueOf(3000000));
            //计算出间隔的时间
            long interval = Long.valueOf(updateFrequency);
            // The first run happens after 5000 ms and later runs follow at the fixed interval.
            // Each run calls fetchAndUpdateWeather on the executor's thread. If a run throws,
            // ScheduledExecutorService suppresses all later runs.
            refreshExecutor = Executors.newSingleThreadScheduledExecutor();

            //定时执行
            refreshExecutor.scheduleAtFixedRate(new Runnable() {
                // 获取数据
                @Override
                public void run() {
                    //每隔定时的时间启动执行天气的获取
                    fetchAndUpdateWeather(AlnenorApplicationLike.getAppContext());
                }
            }, 5000L, interval, TimeUnit.MILLISECONDS);

        }
    }

    /**
     * A widget setting: its stored status entry counts as on only if it is "1"; without one the
     * preference is read, as in the update methods.
     */
    private static boolean isSettingOn(SharedPreferences sharedPreferences, String name, boolean byDefault) {
        // Builds a new AppStatusDao on each call. For example, a stored "0" gives false even when
        // byDefault is true.
        TextValue value = new AppStatusDao().getByName(name);
        return value == null ? sharedPreferences.getBoolean(name, byDefault) : TextUtils.equals(value.getValue(), "1");
    }

    /**
     * 替换为失败的信息，并把ICON换为刷新的
     *
     * @param context
     * @param refreshWidgetName
     */
    public void showFailedWidget(Context context, String refreshWidgetName) {
        // Replaces every instance of the named size with the failure texts. The layout follows
        // the same settings as the update methods. Any name other than 4x1, 4x2 or 5x1 falls
        // through to 5x2. The x1 branches keep the no-clock layout unless the clock setting is on.
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        // The starting value is the no-time x1 layout. The 4x1 and 5x1 branches keep it when their
        // clock setting is off.
        int layoutId = R.layout.widget_x1_notime_layout;
        Class widgetClass;
        if (refreshWidgetName.equalsIgnoreCase("4x1widget")) {
            boolean isHideTime = isSettingOn(sharedPreferences, "widget_x1_clock", true);
            if (isHideTime) {
                layoutId = R.layout.widget4x1_layout;
            }
            widgetClass = AppWidget_4x1.class;
        } else if (refreshWidgetName.equalsIgnoreCase("4x2widget")) {
            boolean isShow5Days = isSettingOn(sharedPreferences, "widget_x2_days", false);
            boolean isHideTime = isSettingOn(sharedPreferences, "widget_x2_clock", true);
            // The two settings pick one of four layouts; only the first case here is specific to
            // the 4x2 size.
            if (isHideTime && !isShow5Days) {
                layoutId = R.layout.widget4x2_layout;
            } else if (!isHideTime && !isShow5Days) {
                layoutId = R.layout.widgetx2_notime_layout;
            } else if (isHideTime && isShow5Days) {
                layoutId = R.layout.widget_5day_x2_layout;
            } else {
                layoutId = R.layout.widget_5day_x2_notime_layout;
            }
            widgetClass = AppWidget_4x2.class;
        } else if (refreshWidgetName.equalsIgnoreCase("5x1widget")) {
            boolean isHideTime = isSettingOn(sharedPreferences, "widget_x1_clock", true);
            if (isHideTime) {
                layoutId = R.layout.widget5x1_layout;
            }
            widgetClass = AppWidget_5x1.class;
        } else {
            boolean isShow5Days = isSettingOn(sharedPreferences, "widget_x2_days", false);
            boolean isHideTime = isSettingOn(sharedPreferences, "widget_x2_clock", true);
            if (isHideTime && !isShow5Days) {
                layoutId = R.layout.widget5x2_layout;
            } else if (!isHideTime && !isShow5Days) {
                layoutId = R.layout.widgetx2_notime_layout;
            } else if (isHideTime && isShow5Days) {
                layoutId = R.layout.widget_5day_x2_layout;
            } else {
                layoutId = R.layout.widget_5day_x2_notime_layout;
            }
            widgetClass = AppWidget_5x2.class;
        }
        // Looks up the ids of every placed instance of the chosen size, and all of them receive
        // the failure view.
        int[] appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, widgetClass));
        // A fresh view set with only these fields, so after updateAppWidget the temperature, icons
        // and background show the layout defaults. The refresh tap sends the per-size update.
        RemoteViews views = new RemoteViews(context.getPackageName(),
                layoutId);
        // The failure texts replace the one-hour and publish-time views, which are the two texts a
        // successful update overwrites.
        views.setTextViewText(R.id.widget_oneHour_weather, context.getResources().getText(R.string.refreshWidgetFailTip));
        views.setTextViewText(R.id.widget_publish_time, context.getResources().getText(R.string.refreshWidgetFail));
        views.setImageViewResource(R.id.refresh_button, R.drawable.widget_refresh);
        views.setOnClickPendingIntent(R.id.widget_top, createLaunchIntent(context));
        // The refresh tap is reattached, so the user can retry from the failure view.
        views.setOnClickPendingIntent(R.id.widget_refresh_layout, createRefreshIntent(context, widgetClass));
        AppWidgetManager.getInstance(context)
                .updateAppWidget(appWidgetIds, views);
    }

    /**
     * 替换为加载中的UI设置
     *
     * @param context
     * @param refreshWidgetName
     * @param loadMessage
     * @param refreshBtnResourceID
     * @param widgetClass
     */
    public void showRefreshingWidget(Context context, String refreshWidgetName, String loadMessage, int refreshBtnResourceID, Class widgetClass) {
        // refreshBtnResourceID is used as the layout id of the new view set, not as an image
        // resource.
        AppLog2.debugTagged(AppConstants.TAG, "refresh waiting..." + refreshWidgetName);
        int[] appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, widgetClass));
        // A fresh RemoteViews replaces the previous content, so the weather, address and
        // background settings fall back to the layout defaults while loading.
        RemoteViews views = new RemoteViews(context.getPackageName(), refreshBtnResourceID);
        views.setTextViewText(R.id.widget_oneHour_weather, context.getResources().getText(R.string.refreshWidgetTip));
        views.setTextViewText(R.id.widget_publish_time, context.getResources().getText(R.string.getWidgetDataTip));
        // A null bitmap clears the refresh icon while loading. The update methods and
        // showFailedWidget set it back to widget_refresh.
        views.setImageViewBitmap(R.id.refresh_button, null);
        // Only the launch tap is attached, so the refresh area has no tap handler until the next
        // full update or failure view.
        views.setOnClickPendingIntent(R.id.widget_top, createLaunchIntent(context));
        AppWidgetManager.getInstance(context)
                .updateAppWidget(appWidgetIds, views);

    }

    /**
     * 请求预报数据并刷新指定名称的组件
     *
     * @param refreshWidgetName
     */
    public void refreshWidget(final Context context, final String refreshWidgetName) {
        // Reads the token from preferences, falling back to the built-in default when the
        // preference is absent. An empty stored value ends the method with no request and no
        // failure view.
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        String url = ApiUrls.getForecastUrl();
        String accessKey = sharedPreferences.getString(AppConstants.TOKEN_KEY, "Y2PjrREwLOCwHWAoh5TiLXXr");
        if (TextUtils.isEmpty(accessKey)) {
            //小工具出现错误，没有提供校验符，不能请求
            return;
        }
        // The token key constant also serves as the placeholder in the URL template, so this
        // replace puts the token into the request URL.
        url = url.replace(AppConstants.TOKEN_KEY, accessKey);
        VolleyClient volleyClient = null;

        try {
            volleyClient = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = volleyClient.getQueue();
        final LocationManager2 locationManager = LocationManager2.getInstance();
        String location;
        // When no last location is cached, the saved place becomes a WeatherInfo holding only
        // coordinates and title. It is installed as the last location so the response has
        // something to write into. Coordinates are longitude first: 116.4 and 39.9 give
        // "116.4,39.9". With no saved place either, the failure view shows.
        if (locationManager != null && locationManager.getLastLocation() != null) {
            // A cached last location is used as it is. The saved-place branch runs only when none
            // is cached.
            location = locationManager.getLastLocationString();
        } else {


            //取出最后一次缓存的位置
            LocationDao locationDao = new LocationDao();
            // A missing saved place or a place without coordinates shows the failure view for this
            // size and sends nothing.
            PlaceInfo lastPlace = locationDao.getLocation();
            if (lastPlace == null) {
                showFailedWidget(AlnenorApplicationLike.getAppContext(), refreshWidgetName);
                return;
            }
            LatLng2 lng = lastPlace.getLatLng();
            if (lng == null) {
                showFailedWidget(AlnenorApplicationLike.getAppContext(), refreshWidgetName);
                return;
            }
            WeatherInfo locationInfo = new WeatherInfo();
            locationInfo.setCenter(lng);
            locationInfo.setTitle(lastPlace.getName());
            // The installed location gives later responses and the update methods an object to
            // read, including its title as the address fallback.
            location = lng.longitude + "," + lng.latitude;
            locationManager.setLastLocation(locationInfo);
        }
        // Parameters are appended in this order: lang, device_id, unit=imperial only when
        // temperatureUnit is 1, and user_id when a user is stored. For example:
        // ?lang=A&device_id=B&unit=imperial&user_id=C.
        url = url + "?lang=" + AppUtil.getLanguageTag(context);
        url = url + "&device_id=" + AppUtil.getDeviceId(context);
        if (AlnenorApplicationLike.temperatureUnit == 1) {
            url = url + "&unit=imperial";
        }

        /**
         * 如果用户登陆成功,
         * 修改url,添加用户信息UserId
         */
        UserInfo userInfo = new UserDao().getUser();
        if (userInfo != null) {
            String user_id = userInfo.getUserId();
            url = url + "&user_id=" + user_id;
        }
        // The exact string -1.0,-1.0 ends the refresh with the failure view. This check runs after
        // the URL parameters are built but before the location placeholder is filled.
        if (location.equals("-1.0,-1.0")) {

            showFailedWidget(AlnenorApplicationLike.getAppContext(), refreshWidgetName);
            return;
        }
        // The location placeholder takes the longitude,latitude string, either from the cache or
        // from the saved place.
        url = url.replace(AppConstants.LOCATION_PLACEHOLDER, location);
        final String requestUrl = url;
        // 日志中不输出访问令牌
        final String logUrl = requestUrl.replace(accessKey, "***");
        // A GET-style request with no body. The listener and error listener below receive the
        // decoded body and decide between an update and a failure view.
        Request<String> apiRequest = new GzipJsonRequest(url, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null body is only logged. The widget keeps whatever it last showed, which may
                // be the loading view.
                if (response == null) {
                    AppLog2.errorTagged(AppConstants.TAG, " [plugin data req]  forecast response is null");
                    return;
                }

                AppLog2.debugTagged(AppConstants.TAG, "[plugin data req]  reponse forecast ->" + response);
                Trip trip = null;
                try {
                    // A non-JSON body throws in the JSONObject constructor and leaves trip null,
                    // so it takes the same failure path as a "failed" status.
                    trip = parseForecast(AlnenorApplicationLike.getAppContext(), new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //拿到的天气信息，并加以保存
                if (null == trip || LocationManager2.getInstance().getLastLocation() == null) {
                    //弹出错误提示
                    showFailedWidget(AlnenorApplicationLike.getAppContext(), refreshWidgetName);
                    return;
                }

                // trip is null when the body is not JSON or the status is "failed"; both show the
                // failure view above.
                applyWeatherWithTimestamp(trip, LocationManager2.getInstance().getLastLocation());

                // lastUpdateTime is set only after a successful apply. The x1 clock layouts show
                // this value as their publish time.
                lastUpdateTime = System.currentTimeMillis();//最后更新的时间

                //更新组件的天气信息
                updateWidgetByName(AlnenorApplicationLike.getAppContext(), refreshWidgetName);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //请求出现了错误,弹出错误提示
                showFailedWidget(AlnenorApplicationLike.getAppContext(), refreshWidgetName);
                // The error is logged with the masked URL, so the token never appears in the log.
                AppLog2.errorTagged(AppConstants.TAG, "[plugin data req] request forecast error for:" + error.getMessage() + "  [" + logUrl + "]");

            }
        });
        // The queue == null result is printed as true or false in front of the message.
        AppLog2.debugTagged(AppConstants.TAG, (queue == null) + "[plugin data req]  add request forecast: " + logUrl);
        // Caching is disabled, so every refresh reaches the network. The retry policy uses the
        // app's timeout with Volley's default retry count and backoff multiplier.
        apiRequest.setShouldCache(false);
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request to the queue is what starts it. The listeners above run when Volley
        // delivers the outcome.
        queue.add(apiRequest);
    }

    /**
     * 按照组件标识更新界面
     *
     * @param context
     * @param refreshWidgetName
     */
    public void updateWidgetByName(Context context, String refreshWidgetName) {
        // Names are matched ignoring case. An unknown name updates nothing, while showFailedWidget
        // would treat the same name as 5x2.
        if (refreshWidgetName.equalsIgnoreCase("4x1widget")) {
            updateWidget4x1(context, null);
        } else //组件4x2
            if (refreshWidgetName.equalsIgnoreCase("4x2widget")) {
                updateWidget4x2(context, null);
            } else //5x2更新
                if (refreshWidgetName.equalsIgnoreCase("5x2widget")) {
                    updateWidget5x2(context, null);
                } else
                    //5x1更新
                    if (refreshWidgetName.equalsIgnoreCase("5x1widget")) {
                        updateWidget5x1(context, null);
                    }
    }

    /**
     * 开始拉取数据
     *
     * @param context
     */
    public void fetchAndUpdateWeather(Context context) {


        // Periodic entry point. The realtime request is made first, but it returns at once when no
        // last location is cached. Only the forecast part below falls back to the saved place, so
        // on a cold start realtime data arrives from the next run at the earliest. A missing token
        // pref falls back to the built-in default, as in refreshWidget.
        fetchRealtimeWeather(context);

        // Building the forecast URL here uses the same token, location and parameter steps as
        // refreshWidget, but without any failure views.
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        String url = ApiUrls.getForecastUrl();
        String accessKey = sharedPreferences.getString(AppConstants.TOKEN_KEY, "Y2PjrREwLOCwHWAoh5TiLXXr");
        // A blank token, including one made only of whitespace, is logged and stops the forecast
        // request; the realtime request above was already issued.
        if (accessKey == null || "".equals(accessKey.trim())) {
            //小工具出现错误，没有提供校验符，不能请求
            AppLog2.errorTagged(AppConstants.TAG, "[plugin data req]  Token is null " + AppConstants.TOKEN_KEY);
            return;
        }
        url = url.replace(AppConstants.TOKEN_KEY, accessKey);
        VolleyClient volleyClient = null;

        try {
            volleyClient = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = volleyClient.getQueue();
        final LocationManager2 locationManager = LocationManager2.getInstance();
        String location;
        // Prefers the cached last location. Otherwise it builds one from the saved place and
        // installs it for the response to write into.
        if (locationManager != null && locationManager.getLastLocation() != null) {
            location = locationManager.getLastLocationString();
        } else {


            //取出最后一次缓存的位置
            LocationDao locationDao = new LocationDao();
            PlaceInfo lastPlace = locationDao.getLocation();
            if (lastPlace == null) {
                // Without a saved place or its coordinates, the periodic run ends silently and no
                // failure view is shown.
                return;
            }
            LatLng2 lng = lastPlace.getLatLng();
            if (lng == null) {
                return;
            }
            WeatherInfo locationInfo = new WeatherInfo();
            locationInfo.setCenter(lng);
            locationInfo.setTitle(lastPlace.getName());
            location = lng.longitude + "," + lng.latitude;
            locationManager.setLastLocation(locationInfo);
        }

        // The string -1.0,-1.0 stops the run before any URL parameter is added.
        if (location.equals("-1.0,-1.0")) {

            return;
        }
        url = url + "?lang=" + AppUtil.getLanguageTag(context);
        url = url + "&device_id=" + AppUtil.getDeviceId(context);
        if (AlnenorApplicationLike.temperatureUnit == 1) {
            url = url + "&unit=imperial";
        }

        /**
         * 如果用户登陆成功,
         * 修改url,添加用户信息UserId
         */
        UserInfo userInfo = new UserDao().getUser();
        if (userInfo != null) {
            String user_id = userInfo.getUserId();
            url = url + "&user_id=" + user_id;
        }
        // Stores the finished URL in both variables, so the request and the masked log copy refer
        // to the same text.
        final String requestUrl = url = url.replace(AppConstants.LOCATION_PLACEHOLDER, location);
        // 日志中不输出访问令牌
        final String logUrl = requestUrl.replace(accessKey, "***");
        Request<String> apiRequest = new GzipJsonRequest(url, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    AppLog2.errorTagged(AppConstants.TAG, " [plugin data req]  forecast response is null");
                    return;
                }

                AppLog2.debugTagged(AppConstants.TAG, "[plugin data req]  reponse forecast ->" + response);
                Trip trip = null;
                try {


                    trip = parseForecast(AlnenorApplicationLike.getAppContext(), new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null trip leaves the location unchanged, yet the update message below is still
                // sent, so the widgets redraw from the cached data.
                applyWeatherWithTimestamp(trip, LocationManager2.getInstance().getLastLocation()); //拿到的天气和位置信息
                //构建更新widget消息，方便后续更新
                Handler handler = new NotificationHandler();
                // The redraw is handed to NotificationHandler as a MSG_UPDATE_WIDGET message
                // instead of calling the update methods from this callback.
                Message msg = new Message();
                msg.what = AppConstants.MSG_UPDATE_WIDGET;
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //请求出现了错误
                AppLog2.errorTagged(AppConstants.TAG, "[plugin data req] request forecast error for:" + error.getMessage() + "  [" + logUrl + "]");
                //构建更新widget消息，方便后续更新
                Handler handler = new NotificationHandler();
                // A failed request also sends the update message, so the widgets redraw from
                // whatever the location already holds.
                Message msg = new Message();
                msg.what = AppConstants.MSG_UPDATE_WIDGET;
                handler.sendMessage(msg);
            }
        });
        AppLog2.debugTagged(AppConstants.TAG, (queue == null) + "[plugin data req]  add request forecast: " + logUrl);
        apiRequest.setShouldCache(false);
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued without caching and with the same retry policy as the other
        // fetches.
        queue.add(apiRequest);

    }

    /**
     * 从服务器获取实时天气信息
     *
     * @param context
     */
    public void fetchRealtimeWeather(Context context) {
        // Reads the token the same way as the forecast fetches; a blank value stops the method
        // before any location is read.
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        String url = ApiUrls.getRealtimeUrl();
        String accessKey = sharedPreferences.getString(AppConstants.TOKEN_KEY, "Y2PjrREwLOCwHWAoh5TiLXXr");
        if (accessKey == null || "".equals(accessKey.trim())) {
            //小工具出现错误，没有提供校验符，不能请求
            AppLog2.errorTagged(AppConstants.TAG, "[plugin data req]  Token is null " + AppConstants.TOKEN_KEY);
            return;
        }
        url = url.replace(AppConstants.TOKEN_KEY, accessKey);
        VolleyClient volleyClient = null;

        try {
            volleyClient = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = volleyClient.getQueue();
        LocationManager2 locationManager = LocationManager2.getInstance();
        // This method needs both a LocationManager2 and a cached last location. It has no fallback
        // to LocationDao.
        if (locationManager == null) {
            return;
        }
        String location;
        // Only the lang parameter is appended to the realtime URL; device_id, unit and user_id are
        // not added here.
        url = url + "?lang=" + AppUtil.getLanguageTag(context);

        if (locationManager.getLastLocation() == null) {
            return;
        } else {
            location = locationManager.getLastLocationString();
        }


        // The placeholder takes the cached location string. The token was already put in place
        // above.
        String url_real = url.replace(AppConstants.LOCATION_PLACEHOLDER, location);
        final String requestUrl = url_real;
        // 日志中不输出访问令牌
        final String logUrl = requestUrl.replace(accessKey, "***");
        // No request body. The listener applies realtime values, and both paths then ask for a
        // widget redraw.
        Request<String> apiRequest = new GzipJsonRequest(url_real, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    AppLog2.errorTagged(AppConstants.TAG, " [plugin data req]  realtime response is null");
                    return;
                }

                AppLog2.debugTagged(AppConstants.TAG, "[plugin data req]  reponse realtime ->" + response);
                // parseRealtime returns null on a "failed" status or an incomplete response, and
                // applyWeather then leaves the cached location as it was.
                Trip trip = null;
                try {
                    // A non-JSON body throws in the constructor and leaves trip null, which
                    // applyWeather ignores.
                    trip = parseRealtime(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //拿到的天气和位置信息，放入到缓存中

                applyWeather(trip, LocationManager2.getInstance().getLastLocation());
                //修改小工具数据
                Handler handler = new NotificationHandler();
                // After applying the values, a MSG_UPDATE_WIDGET message is sent so the widgets
                // show the new realtime data.
                Message msg = new Message();
                msg.what = AppConstants.MSG_UPDATE_WIDGET;
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //请求出现了错误
                AppLog2.errorTagged(AppConstants.TAG, "[plugin data req] request forecast error for:" + error.getMessage() + "  [" + logUrl + "]");
                Handler handler = new NotificationHandler();
                // The error path sends the same redraw message, so the widgets show the cached
                // values.
                Message msg = new Message();
                msg.what = AppConstants.MSG_UPDATE_WIDGET;
                handler.sendMessage(msg);
            }
        });
        AppLog2.debugTagged(AppConstants.TAG, (queue == null) + "[plugin data req]  add request forecast: " + logUrl);
        // Caching is disabled and the shared retry policy applies, so each periodic run issues a
        // new request.
        apiRequest.setShouldCache(false);
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(apiRequest);

    }

    /**
     * 按照多个小工作对象的名称进行页面数据的请求
     *
     * @param context
     * @param refreshWidgetNames
     */
    public void fetchForecastForWidgets(final Context context, final List<String> refreshWidgetNames) {
        // A null or empty list returns before any preference or network work.
        if (null == refreshWidgetNames || refreshWidgetNames.size() < 1) {
            return;
        }
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        String url = ApiUrls.getForecastUrl();
        String accessKey = sharedPreferences.getString(AppConstants.TOKEN_KEY, "Y2PjrREwLOCwHWAoh5TiLXXr");
        // An empty token is logged and ends the method. No failure view is shown for the listed
        // sizes.
        if (TextUtils.isEmpty(accessKey)) {
            //小工具出现错误，没有提供校验符，不能请求
            AppLog2.errorTagged(AppConstants.TAG, "[plugin data req]  Token is null " + AppConstants.TOKEN_KEY);
            return;
        }
        url = url.replace(AppConstants.TOKEN_KEY, accessKey);
        VolleyClient volleyClient = null;

        try {
            volleyClient = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = volleyClient.getQueue();
        final LocationManager2 locationManager = LocationManager2.getInstance();
        String location;
        // Uses the cached location, or else builds one from the saved place and installs it for
        // the response.
        if (locationManager != null && locationManager.getLastLocation() != null) {
            location = locationManager.getLastLocationString();
        } else {


            //取出最后一次缓存的位置
            LocationDao locationDao = new LocationDao();
            PlaceInfo lastPlace = locationDao.getLocation();
            // Without a saved place or its coordinates, the method returns silently and no widget
            // changes.
            if (lastPlace == null) {
                return;
            }
            LatLng2 lng = lastPlace.getLatLng();
            if (lng == null) {
                return;
            }
            WeatherInfo locationInfo = new WeatherInfo();
            locationInfo.setCenter(lng);
            locationInfo.setTitle(lastPlace.getName());
            location = lng.longitude + "," + lng.latitude;
            locationManager.setLastLocation(locationInfo);
        }
        url = url + "?lang=" + AppUtil.getLanguageTag(context);
        url = url + "&device_id=" + AppUtil.getDeviceId(context);
        if (AlnenorApplicationLike.temperatureUnit == 1) {
            url = url + "&unit=imperial";
        }

        /**
         * 如果用户登陆成功,
         * 修改url,添加用户信息UserId
         */
        UserInfo userInfo = new UserDao().getUser();
        if (userInfo != null) {
            String user_id = userInfo.getUserId();
            url = url + "&user_id=" + user_id;
        }
        // The string -1.0,-1.0 ends the method without a request or a failure view.
        if (location.equals("-1.0,-1.0")) {

            return;
        }
        url = url.replace(AppConstants.LOCATION_PLACEHOLDER, location);
        final String requestUrl = url;
        // 日志中不输出访问令牌
        final String logUrl = requestUrl.replace(accessKey, "***");
        // One request serves every listed size, and its outcome is applied to each name in turn.
        Request<String> apiRequest = new GzipJsonRequest(url, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null) {

                    AppLog2.errorTagged(AppConstants.TAG, " [plugin data req]  forecast response is null");
                    return;
                }

                // The application context is used here in place of the captured one, for parsing
                // and for all widget updates in this callback.
                Context context = AlnenorApplicationLike.getAppContext();
                AppLog2.debugTagged(AppConstants.TAG, "[plugin data req]  reponse forecast ->" + response);
                Trip trip = null;
                try {
                    trip = parseForecast(context, new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //拿到的天气和位置信息，放入到缓存中

                applyWeatherWithTimestamp(trip, LocationManager2.getInstance().getLastLocation());


                lastUpdateTime = System.currentTimeMillis();//最后更新的时间

                //更新组件列表
                for (int i = 0; i < refreshWidgetNames.size(); i++) {

                    String refreshName = refreshWidgetNames.get(i);
                    // For each name, the failure view is shown when parsing failed or no location
                    // exists; otherwise the matching update runs. An unknown name updates nothing
                    // on success but gets the 5x2 failure view on failure.
                    if (null == trip || LocationManager2.getInstance().getLastLocation() == null) {
                        //弹出错误提示
                        showFailedWidget(context, refreshName);

                    } else {
                        if (refreshName.equalsIgnoreCase("4x1widget")) {
                            updateWidget4x1(context, null);
                        } else //组件4x2
                            if (refreshName.equalsIgnoreCase("4x2widget")) {
                                updateWidget4x2(context, null);
                            } else //5x2更新
                                if (refreshName.equalsIgnoreCase("5x2widget")) {
                                    updateWidget5x2(context, null);
                                } else
                                    //5x1更新
                                    if (refreshName.equalsIgnoreCase("5x1widget")) {
                                        updateWidget5x1(context, null);
                                    }
                    }

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //请求出现了错误
                AppLog2.errorTagged(AppConstants.TAG, "[plugin data req] request forecast error for:" + error.getMessage() + "  [" + logUrl + "]");
                //更新所有小工作代表刷新失败
                Context context = AlnenorApplicationLike.getAppContext();
                // Every listed size gets the failure view, each looked up by its own provider
                // class.
                for (int i = 0; i < refreshWidgetNames.size(); i++) {
                    String refreshName = refreshWidgetNames.get(i);

                    //修改失败图标
                    showFailedWidget(context, refreshName);

                }

            }
        });
        AppLog2.debugTagged(AppConstants.TAG, (queue == null) + "[plugin data req]  add request forecast: " + logUrl);
        apiRequest.setShouldCache(false);
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued with caching disabled and the shared retry policy, like the other fetch methods.
        queue.add(apiRequest);
    }
}
