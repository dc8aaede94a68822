/*
 * Sends a user's live weather feedback with coordinates as a GET request and keeps a minimum gap
 * between submissions. The gap is tracked in the static lastFeedbackTime: the two static checks
 * read it, and the request task sets it just before queuing. submitFeedback does not check the gap
 * itself, so callers use canSubmitFeedback for that. The interval comes from the
 * "feedback_interval" preference, stored as a string of milliseconds.
 */
package app.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.config.AppConstants;
import geo.LatLng2;
import app.layer.VolleyClient;
import app.util.AppLog2;
import app.util.AppUtil;

/**
 * 实况天气反馈
 */
public class FeedbackReporter {
    /**
     * -1 means no feedback has been sent since this process started; the value is not loaded from
     * preferences.
     */
    private static long lastFeedbackTime = -1;

    private FeedbackReporter() {
    }

    private static class SingletonHolder {
        private static final FeedbackReporter instance = new FeedbackReporter();
    }

    public static FeedbackReporter getInstance() {
        return SingletonHolder.instance;
    }

    public static int getRemainingFeedbackSeconds(Context context) {
        // 获取两次时间的间隔
        long intervalTime = Long.parseLong(AppUtil.getAppPreferences(context)
                .getString("feedback_interval", "60000"));
        // Despite its name this holds the elapsed time; e.g. an interval of 60000 with 15000 ms
        // elapsed gives (60000 - 15000) / 1000 = 45 seconds. With no earlier feedback the elapsed
        // time is huge, so the result is negative.
        long remainingTime = (System.currentTimeMillis() - lastFeedbackTime);
        return (int) ((intervalTime - remainingTime) / 1000);
    }

    /**
     * A non-numeric preference makes Long.parseLong throw NumberFormatException, both here and in
     * the method above.
     */
    public static boolean canSubmitFeedback(Context context) {
        // 获取两次时间的间隔
        long intervalTime = Long.parseLong(AppUtil.getAppPreferences(context)
                .getString("feedback_interval", "60000"));
        // The gap must be strictly longer than the interval, so exactly 60000 ms after the last
        // feedback still returns false.
        return lastFeedbackTime < 0
                || (System.currentTimeMillis() - lastFeedbackTime > intervalTime);
    }

    public void submitFeedback(Context context, String weather, LatLng2 location) {

        SharedPreferences sp = AppUtil.getAppPreferences(context);

        String reportLayer = sp.getString("feedback_report_api",
                "https://weatherapp.example/fcgi-bin/v1/user_get.py?");

        // Blank weather text is logged and dropped; a blank URL preference is dropped without a
        // log.
        if (weather == null || "".equals(weather.trim())) {
            Log.e(AppConstants.TAG, "can not get the weather info");
            return;
        }

        if (reportLayer == null || "".equals(reportLayer.trim())) {
            return;
        }

        VolleyClient requestManager = null;
        try {
            requestManager = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same one-shot executor pattern as AdManager.sendTrace: shutdown lets this
        // single task run and then frees the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new FeedbackRequestTask(context, requestManager, reportLayer
                , weather, location));
        executor.shutdown();
    }

    private class FeedbackRequestTask implements Runnable {
        private VolleyClient requestManager;
        private String url;
        private Context context;
        private String weather;
        private LatLng2 location;

        @Override
        public void run() {
            RequestQueue queue = requestManager.getQueue();

            // A missing location returns before lastFeedbackTime is set, so it does not start the
            // waiting period.
            if (location == null) {
                Log.e(AppConstants.TAG, "can not get auto-location info before submit feeback request");
                return;
            }

            // 获取主要与次要信息
            String[] splitHints = weather.split(",");
            // Each parameter starts with "&", which suits the default URL ending in "?".
            // splitHints[0] is the text before the first comma, or the whole string if there is no
            // comma.
            url += "&main_info=" + splitHints[0];
            url += "&sub_info=" + weather.substring(2);
            // 经纬度信息
            url += "&longitude=" + location.longitude;
            url += "&latitude=" + location.latitude;

            // 设置上次上报的时间
            FeedbackReporter.lastFeedbackTime = System.currentTimeMillis();
            // The time is recorded before the request is queued, so the waiting period starts even
            // if the request later fails. commit writes the preference synchronously on this
            // worker thread; canSubmitFeedback and getRemainingFeedbackSeconds read only the
            // static field.
            AppUtil.getAppPreferences(context).edit().putLong("lastReportTime", lastFeedbackTime).commit();


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            AppLog2.debugTagged(AppConstants.TAG, "reponse ->" + response.toString());
                        }
                    },
                    new Response.ErrorListener() {
                        // The empty error listener means a failed submission leaves no log.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });


            AppLog2.debugTagged(AppConstants.TAG, "add request: " + url);
            // 添加到队列
            queue.add(jsonObjectRequest);
        }

        private FeedbackRequestTask(Context context,
                                    VolleyClient requestManager,
                                    String url, String weather, LatLng2 location) {
            this.requestManager = requestManager;
            this.url = url;
            this.context = context;
            this.weather = weather;
            this.location = location;
        }
    }
}
