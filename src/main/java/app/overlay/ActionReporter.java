/*
 * Sends a user action event to a fixed endpoint as a JSON POST. report gathers location, device id
 * and account data on the caller's thread, then hands an ActionRequestTask to one background
 * thread, which builds the body and adds a Volley request to the shared queue. init must run
 * first, because the device id, the paid check and the timeout all read the stored context.
 * reportActive and reportQuit call report with the action names "active" and "quit".
 */
package app.overlay;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alnenor.util.LocationManager2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConstants;
import app.layer.VolleyClient;
import app.model.UserInfo;
import app.util.AccountManager;
import app.util.AppLog2;
import app.util.AppUtil;
import app.util.SystemUtil;

/**
 * 上报用户行为
 */
public class ActionReporter {
    /**
     * One worker thread serves the singleton for its whole life, so tasks run one at a time in the
     * order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private String url = "https://ad.weatherapp.example/v1/action";

    private Context context;

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final ActionReporter instance = new ActionReporter();
    }

    public static ActionReporter getInstance() {
        return SingletonHolder.instance;
    }

    private ActionReporter() {

    }

    /**
     * 初始化工作
     */
    public void init(Context context) {
        this.context = context;
    }

    public void report(String action) {

        VolleyClient requestManager = null;
        try {
            requestManager = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String lonlat = LocationManager2.getInstance().getLastLocationString();

        String deviceId = AppUtil.getDeviceId(context);
        String userId = "";
        UserInfo user = AccountManager.getInstance().peekAccount();
        String vip = "0";
        // Only an account whose VIP level equals 1 sends its user id and VIP flag; every other
        // case sends an empty user id and vip "0".
        if (user != null && user.getVipLevel() == 1) {
            userId = user.getUserId();
            vip = user.isVip() ? "1" : "0";
        }
        // The values above are captured now, so the task reports the state at call time, not at
        // the time it runs.
        executor.submit(new ActionRequestTask(url,
                lonlat,
                deviceId,
                userId,
                action,
                vip,
                this.context,
                requestManager));
    }

    private class ActionRequestTask implements Runnable {
        private VolleyClient requestManager;
        private String url;
        private Context context;
        private String lonlat;
        private String deviceId;
        private String userId;
        private String action;
        private String vip;

        @Override
        public void run() {
            RequestQueue queue = requestManager.getQueue();

            String ostype = "android";
            // A paid install reports "android_pro" instead of "android" as the platform type.
            if (SystemUtil.hasPaid(context)) {
                ostype = "android_pro";
            }

            JSONObject jsonObject = new JSONObject();
            // A JSONException here is only logged, and the request is still sent with whatever
            // fields were added before it.
            try {
                jsonObject.put("appName", "weather");
                jsonObject.put("packageName", SystemUtil.getAppPackageName(context));
                jsonObject.put("lonlat", lonlat);
                jsonObject.put("deviceId", deviceId);
                jsonObject.put("userId", userId);
                jsonObject.put("action", action);
                jsonObject.put("ostype", ostype);
                jsonObject.put("version", SystemUtil.getAppVersionName());
                jsonObject.put("channel", SystemUtil.getChannel("UMENG_CHANNEL", context));
                jsonObject.put("os", SystemUtil.getOsVersion());
                jsonObject.put("mobile", SystemUtil.getModel());
                jsonObject.put("brand", SystemUtil.getBrand());

                jsonObject.put("vip", vip);
            } catch (JSONException e) {
                e.printStackTrace();
                AppLog2.error(e.getMessage());
            }

            // Both listeners only log: the response is printed at debug level and a failure is
            // logged with its URL, so there is no handling beyond the retry policy set below.
            Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            AppLog2.debugTagged(AppConstants.TAG, "reponse ->" + response.toString());
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e(AppConstants.TAG, "request error for:"
                                    + error.getMessage() + "  [" + url + "]");
                        }
                    });

            AppLog2.debugTagged(AppConstants.TAG, "add request: " + url + " - [" + action + "]");

            // The timeout comes from the app's settings through AppUtil, while the retry count and
            // backoff multiplier use Volley's defaults.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppUtil.getRequestTimeout(this.context),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // 添加到队列
            queue.add(jsonObjectRequest);
        }

        private ActionRequestTask(String url, String lonlat,
                                  String deviceId,
                                  String userId,
                                  String action,
                                  String vip,
                                  Context context,
                                  VolleyClient requestManager) {
            this.requestManager = requestManager;
            this.url = url;
            this.context = context;
            this.lonlat = lonlat;
            this.deviceId = deviceId;
            this.userId = userId;
            this.action = action;
            this.vip = vip;
        }
    }

    /**
     * 上报应用启动
     */
    public static void reportActive() {
        ActionReporter.getInstance().report("active");
    }

    /**
     * 上报应用退出
     */
    public static void reportQuit() {
        ActionReporter.getInstance().report("quit");
    }
}
