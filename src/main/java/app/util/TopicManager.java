/*
 * Registers the device with the push server so it gets weather notifications for its location and
 * reminder times. subscribeCurrentLocation turns the last known location into a topic string and
 * starts a LocationTopicThread. That thread sends the topic, FCM token and notification switches
 * as a GET query and, on success, stores the topic as lastTopic for the next comparison.
 * ReminderTopicThread posts reminder times and coordinates as a JSON body, and subscribeTopic
 * sends the FCM token alone and reports through a callback. Each path needs a VolleyClient and a
 * non-empty FCM token and stops quietly without either.
 */
package app.util;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.config.ApiUrls;
import app.config.AppConstants;
import geo.LatLng2;
import app.layer.ResultCallback;
import app.layer.VolleyClient;
import app.model.WeatherInfo;
import app.storage.AppStatusDao;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.container.push.PushFcmHelper;
import com.alnenor.util.LocationManager2;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicManager {

    /**
     * 订阅用户当前位置的相关天气信息推送
     */
    public static void subscribeCurrentLocation() {
        // An instance is needed because the thread classes are inner classes bound to an enclosing
        // TopicManager.
        TopicManager util = new TopicManager();
        WeatherInfo weatherInfo = LocationManager2.getInstance().getLastLocation();
        String topic = null;
        if (weatherInfo != null) {
            LatLng2 location = weatherInfo.getLocation();
            topic = util.formatLatLon(location);
        }
        // Stops when there is no last location or it has no coordinates, since formatLatLon
        // returns null in that case.
        if (topic == null) {
            return;
        }
        // The title is sent as the address and the city as the adcode.
        util.startLocationThread(topic, weatherInfo.getTitle(), weatherInfo.getCity());
    }

    /**
     * Builds a topic like #31.234,121.473. Values keep at most three decimals, cut with FLOOR
     * rather than rounded, so -0.1234 becomes -0.124, and trailing zeros are dropped, so -1.0
     * becomes -1. US symbols keep a dot as the decimal separator in any locale, and a null
     * location returns null.
     */
    public String formatLatLon(LatLng2 latLng2) {
        DecimalFormat decimalFormat = new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.US));
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        String topic = null;
        StringBuffer sb = new StringBuffer();
        if (latLng2 != null) {
            sb.append("#");
            sb.append(decimalFormat.format(latLng2.latitude));
            sb.append(",");
            sb.append(decimalFormat.format(latLng2.longitude));
            topic = sb.toString().trim();
        }
        return topic;
    }

    /**
     * Returns before sending when VolleyClient cannot be obtained or the FCM token is empty, and
     * in both cases the callback is never called.
     */
    public void subscribeTopic(final ResultCallback callback) {
        VolleyClient client = null;
        try {
            client = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        RequestQueue queue = client.getQueue();

        SharedPreferences settings = AppUtil.getAppPreferences(AlnenorApplicationLike.getAppContext());
        // A missing user token is concatenated into the query as the text null.
        String token = settings.getString(AppConstants.USER_TOKEN_KEY, null);

        String fcmToken = PushFcmHelper.INSTANCE.getFcmToken();
        if (TextUtils.isEmpty(fcmToken)) {
            return;
        }
        String url = ApiUrls.getSubscribeUrl() + "?regId=" + fcmToken + "&brand=" + SystemUtil.getManufacturerPushTag() + "&token=" + token;
        // the query carries tokens, so only the endpoint is logged
        AppLog2.debugTagged("TopicUtil", "url=" + url.substring(0, url.indexOf('?')));

        // With a null body this Volley constructor sends a GET. The JSON reply goes to onSuccess
        // and the error's text to onError.
        Request<JSONObject> jsonRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                AppLog2.debugTagged("TopicUtil", "[subscribe completed]" + jsonObject);
                callback.onSuccess(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLog2.debugTagged("TopicUtil", "[subscribe VolleyError]" + volleyError);
                callback.onError(volleyError.toString());
            }
        });
        AppLog2.debug("url:" + url.substring(0, url.indexOf('?')));
        // Caching is off so every subscription reaches the server.
        jsonRequest.setShouldCache(false);
        // Allows one retry using the timeout from AppUtil, with a backoff multiplier of 1 so the
        // timeout does not grow.
        jsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(AppUtil.getRequestTimeout(AlnenorApplicationLike.getAppContext()), 1, 1.0f));
        queue.add(jsonRequest);
    }

    /**
     * Each call starts a new thread, and overlapping calls are not merged, so each may send a
     * request and write lastTopic.
     */
    public void startLocationThread(String topic, String address, String adcode) {
        LocationTopicThread thread = new LocationTopicThread(topic, address, adcode);
        thread.start();
    }

    /**
     * Formats coordinates the same way as formatLatLon, floored to three decimals with a dot
     * separator, but without the leading # and as an empty string for a null location.
     */
    public void startReminderThread(String morningRemindTime, String eveningRemindTime, LatLng2 latLon, String address) {
        String latlon = null;
        StringBuffer sb = new StringBuffer();
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
        decimalFormat.setMaximumFractionDigits(3);
        decimalFormat.setGroupingSize(0);//不使用分组
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);//超出最大保留位数的部分舍去不需要的部分
        if (latLon != null) {
            sb.append(decimalFormat.format(latLon.latitude));
            sb.append(",");
            sb.append(decimalFormat.format(latLon.longitude));
        }
        latlon = sb.toString();
        ReminderTopicThread thread = new ReminderTopicThread(morningRemindTime, eveningRemindTime, latlon, address);
        thread.start();
    }

    /**
     * Sends one location subscription per run. The action tells the server whether the topic is
     * new, unchanged or moved compared with lastTopic, which only the success handler updates.
     */
    public class LocationTopicThread extends Thread {

        private String topic;
        private String address;
        private String adcode;
        private String notificationSwitch;//降水变化
        private String dayNotificationSwitch;//天气日报
        private String alertSwitch;//预警

        public LocationTopicThread(String topic, String address, String adcode) {
            this.topic = topic;
            this.address = address;
            this.adcode = adcode;
        }

        @Override
        public void run() {
            AppLog2.debugTagged("FCMService", "run()");
            SharedPreferences settings = AppUtil.getAppPreferences(AlnenorApplicationLike.getAppContext());
            if (topic == null) {
                AppLog2.debugTagged("TopicUtil", "topic is null");
                return;
            }
            String action = "start";
            String lastTopic = settings.getString("lastTopic", null);
            // A stored text null counts as having no previous topic.
            if (lastTopic == null || lastTopic.equals("null")) {
                action = "start";
            } else {
                if (lastTopic.equals(topic)) {
                    action = "position_unchange";
                } else {
                    action = "position_change";
                }
            }
            // Drops the leading # from the topic.
            String latlon = topic.substring(1);
            // Both coordinates at -1 are skipped, and since formatLatLon writes -1.0 as -1, the
            // second form is the one it produces.
            if (latlon.trim().equals("-1.0,-1.0") || latlon.trim().equals("-1,-1")) {
                AppLog2.debugTagged("FCMService", "Constant.SPECIAL_LONLAT");
                return;
            }
            VolleyClient client = null;
            try {
                client = VolleyClient.getInstance();
            } catch (Exception e) {
                e.printStackTrace();
                AppLog2.debugTagged("FCMService", "catch e=" + e.getMessage());
                return;
            }
            String fcmToken = PushFcmHelper.INSTANCE.getFcmToken();
            if (TextUtils.isEmpty(fcmToken)) {
                AppLog2.debugTagged("FCMService", "fcmToken isEmpty");
                return;
            }
            RequestQueue queue = client.getQueue();

            AppStatusDao appStatusDao = new AppStatusDao();
            String url = ApiUrls.getLocationUrl();
            // These switches start as null, so each run reads them from AppStatusDao, which
            // creates an entry with the default value when it is missing.
            if (notificationSwitch == null) {
                notificationSwitch = appStatusDao.getOrCreate("notification_switch", String.valueOf(AppConstants.DEFAULT_SWITCH)).getValue();
            }
            if (dayNotificationSwitch == null) {
                dayNotificationSwitch = appStatusDao.getOrCreate("day_notification_switch", String.valueOf(AppConstants.DEFAULT_SWITCH)).getValue();
            }
            if (alertSwitch == null) {
                alertSwitch = appStatusDao.getOrCreate("alert_switch", String.valueOf(AppConstants.DEFAULT_SWITCH)).getValue();
            }
            String windNotifyStatusValue = appStatusDao.getOrCreate("wind_notify_switch", String.valueOf(AppConstants.DEFAULT_SWITCH)).getValue();
            String tempNotifyStatusValue = appStatusDao.getOrCreate("tmp_notify_switch", String.valueOf(AppConstants.DEFAULT_SWITCH)).getValue();
            String typhNotifyStatusValue = appStatusDao.getOrCreate("typh_notify_switch", String.valueOf(AppConstants.DEFAULT_SWITCH)).getValue();
            String deviceId = AppUtil.getDeviceId(AlnenorApplicationLike.getAppContext());
            String versionName = AppUtil.getVersionName();
            // A stored -1 for any switch is sent as 1.
            if ("-1".equals(notificationSwitch)) {
                notificationSwitch = "1";
            }
            if ("-1".equals(dayNotificationSwitch)) {
                dayNotificationSwitch = "1";
            }
            if ("-1".equals(alertSwitch)) {
                alertSwitch = "1";
            }

            if ("-1".equals(windNotifyStatusValue)) {
                windNotifyStatusValue = "1";
            }
            if ("-1".equals(tempNotifyStatusValue)) {
                tempNotifyStatusValue = "1";
            }
            if ("-1".equals(typhNotifyStatusValue)) {
                typhNotifyStatusValue = "1";
            }

            url +=
                    "?latlon=" + latlon + "&regId=" + fcmToken + "&brand=" + SystemUtil.getManufacturerPushTag() + "&token=" + "YOUR_API_TOKEN" + "&ostype=" + TopicManager.getOsType() + "&action=" + action + "&rainNotify=" + notificationSwitch + "&weatherRemind=" + dayNotificationSwitch + "&alertNotify=" + alertSwitch + "&windNotify=" + windNotifyStatusValue + "&tmpNotify=" + tempNotifyStatusValue + "&typhNotify=" + typhNotifyStatusValue + "&deviceId=" + deviceId + "&version=" + versionName + "&lang=" + AppUtil.getAppLanguage(AlnenorApplicationLike.getAppContext()) + "&userId=" + AccountManager.getInstance().getUserToken();
            // Spaces are removed from the address and the rest is URL-encoded, while the adcode is
            // appended as given; each is added only when non-empty.
            if (address != null && !"".equals(address)) {
                url += "&address=" + Uri.encode(address.replace(" ", ""));
            }
            if (adcode != null && !"".equals(adcode)) {
                url += "&adcode=" + adcode;
            }
            Request<JSONObject> jsonRequest = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    AppLog2.debugTagged("FCMService","onResponse");
                    if (jsonObject == null) {
                        AppLog2.debugTagged("FCMService","subscribe response is null");
                        Log.e(AppConstants.TAG, "subscribe response is null");
                        return;
                    }
                    String status = null;
                    // When status is missing or unreadable, the reply still counts as a success.
                    try {
                        status = jsonObject.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppLog2.debugTagged("FCMService","JSONException JSONException=" + e.getMessage());
                    }
                    SharedPreferences.Editor editor = settings.edit();
                    // A status other than ok leaves lastTopic unchanged, so the next run reports
                    // the same action again.
                    if (status != null && !status.equalsIgnoreCase("ok")) {
                        AppLog2.debugTagged("FCMService","okokokokok");
                        return;
                    }
                    // commit writes synchronously, so the next run's comparison sees this topic.
                    editor.putString("lastTopic", topic);
                    editor.commit();
                    AppLog2.debugTagged("TopicUtil", "[subscribe completed]");
                    AppLog2.debugTagged("FCMService","subscribe completed");
                }
            }, new Response.ErrorListener() {
                // Errors are ignored, and lastTopic stays as it was.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            // the query carries tokens, so only the endpoint is logged
            AppLog2.debugTagged("FCMService", "url=" + url.substring(0, url.indexOf('?')));
            AppLog2.debug("url:" + url.substring(0, url.indexOf('?')));
            jsonRequest.setShouldCache(false);
            jsonRequest.setRetryPolicy(
                    new DefaultRetryPolicy(AppUtil.getRequestTimeout(AlnenorApplicationLike.getAppContext()), 1, 1.0f));
            queue.add(jsonRequest);
        }
    }

    /**
     * 温馨提醒的线程
     */
    public class ReminderTopicThread extends Thread {
        private String morningRemindTime;
        private String eveningRemindTime;
        private String latlon;
        private String address;

        public ReminderTopicThread(String morningRemindTime, String eveningRemindTime, String latlon, String address) {
            this.morningRemindTime = morningRemindTime;
            this.eveningRemindTime = eveningRemindTime;
            this.latlon = latlon;
            this.address = address;
        }

        /**
         * Runs only when a morning time is set; the evening time, address and coordinates may be
         * empty.
         */
        public void run() {

            if (morningRemindTime == null) {
                AppLog2.debugTagged("TopicUtil", "topic is null");
                return;
            }

            VolleyClient client = null;
            try {
                client = VolleyClient.getInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String fcmToken = PushFcmHelper.INSTANCE.getFcmToken();
            if (TextUtils.isEmpty(fcmToken)) {
                return;
            }
            RequestQueue queue = client.getQueue();

            SharedPreferences settings = AppUtil.getAppPreferences(AlnenorApplicationLike.getAppContext());
            String token = settings.getString(AppConstants.USER_TOKEN_KEY, null);

            // org.json's put removes a key whose value is null, so a missing token, address or
            // evening time is left out of the body rather than sent as null.
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("latlon", latlon);
                jsonObject1.put("ostype", TopicManager.getOsType());
                jsonObject1.put("morningRemindTime", morningRemindTime);
                jsonObject1.put("address", address);
                jsonObject1.put("regId", fcmToken);
                jsonObject1.put("brand", SystemUtil.getManufacturerPushTag());
                jsonObject1.put("eveningRemindTime", eveningRemindTime);
                // The time zone is sent as the standard offset string, such as GMT+08:00.
                jsonObject1.put("timezone", TimeZoneUtil.getCurrentTimeZoneOffset());
                jsonObject1.put("deviceId", AppUtil.getDeviceId(AlnenorApplicationLike.getAppContext()));
                jsonObject1.put("token", token);
                // weatherRemind is always sent as 1, and the version name goes under both
                // appversion and version.
                jsonObject1.put("weatherRemind", "1");
                jsonObject1.put("appversion", AppUtil.getVersionName());
                jsonObject1.put("version", AppUtil.getVersionName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiUrls.getSubscribeUrl();

            // With a body present this constructor sends a POST.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(url, jsonObject1, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject jsonObject) {
                    // The reply is only logged, and nothing is stored.
                    AppLog2.debugTagged("TopicUtil", "[subscribe completed]" + jsonObject);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    AppLog2.debugTagged("TopicUtil", "[subscribe VolleyError]" + volleyError);
                }
            });
            AppLog2.debug("url:" + url);
            jsonRequest.setShouldCache(false);
            jsonRequest.setRetryPolicy(
                    new DefaultRetryPolicy(AppUtil.getRequestTimeout(AlnenorApplicationLike.getAppContext()), 1, 1.0f));
            queue.add(jsonRequest);
        }
    }

    /**
     * Both threads send this value as ostype.
     */
    public static String getOsType() {
        return "android";
    }
}
