/*
 * Keeps forecast JSON for the current location up to date through one shared instance. requestOnce
 * queues a single fetch on a single-thread executor and, if no scheduler exists, starts a
 * scheduled executor that repeats the fetch every refresh interval. Each fetch builds a query URL
 * from preferences, package version, device and user ids and the location, then blocks on the
 * Volley response. It stores the response in data, posts it to the listener on the main thread,
 * saves it locally, and then queries the alert endpoint with OkHttp. The paused flag is shared by
 * both executors: when set, the scheduler is stopped and tasks return before fetching.
 */
package app.layer;

import app.model.Alarm;
import app.model.UserInfo;
import app.storage.UserDao;
import app.storage.WeatherInfoDao;
import app.util.AppUtil;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.NetworkUtil;
import app.util.ToastUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.alnenor.activity.R;
import com.google.gson.reflect.TypeToken;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.WeatherAlertV2;
import com.alnenor.util.LocationManager2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiUrls;
import app.config.AppConstants;
import geo.LatLng2;

/**
 * 天气预报数据同步服务
 */
public class ForecastDataService {
    /**
     * Sent to onError when the location string reads "-1.0,-1.0" or the current location is null
     * after a response, so listeners can tell it apart from the empty-message errors.
     */
    public static String INVALID_LOCATION_ERROR = "ERROR-LOCATION-INVALID";
    private ForecastListener listener;

    /**
     * Drives periodic fetches; null means none is running, which requestOnce and setPaused(false)
     * check before starting one.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Last parsed forecast response, written by the fetch thread and read through getData; null
     * until the first response arrives.
     */
    private JSONObject data;

    private String TAG = "ForecastDataService";

    /**
     * The single instance is created when getInstance first touches this holder class, not when
     * the outer class loads.
     */
    private static class InstanceHolder {
        private final static ForecastDataService INSTANCE = new ForecastDataService();
    }

    public static ForecastDataService getInstance() {
        return ForecastDataService.InstanceHolder.INSTANCE;
    }

    private ForecastDataService() {
    }

    /**
     * Runs one-off fetches from requestOnce one at a time, in submit order; unlike the scheduler,
     * it is only assigned here.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Future of the latest one-off fetch; each requestOnce call overwrites it.
     */
    private Future pendingFuture;
    /**
     * Checked by each task when it starts; a fetch already past that check still runs to the end.
     */
    private boolean paused;

    /**
     * After shutdown, waits up to 300 ms for the running task, then interrupts it; an interrupt
     * during the wait goes straight to shutdownNow. Null is ignored.
     */
    private void shutdownExecutor(ExecutorService oldExecutor) {
        if (oldExecutor == null) {
            return;
        }
        try {
            oldExecutor.shutdown();
            if (!oldExecutor.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                oldExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            oldExecutor.shutdownNow();
        }
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Clears pause, makes sure the periodic schedule exists, then queues an immediate fetch with
     * refresh false so listeners can tell it from scheduled ones; synchronized keeps two callers
     * from both seeing a null scheduler.
     */
    public synchronized void requestOnce(Context context) {
        paused = false;
        if (scheduler == null) {
            startPeriodicFetch(context);
        }
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        // The base URL carries the preference key name as a placeholder, replaced by the stored
        // API key or a built-in default when none is stored.
        String url = ApiUrls.getBaseUrl().replace(AppConstants.API_KEY_PREF_KEY, sharedPreferences.getString(AppConstants.API_KEY_PREF_KEY, "Y2PjrREwLOCwHWAoh5TiLXXr"));

        VolleyClient volleyClient = null;
        try {
            volleyClient = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingFuture = executor.submit(new ForecastFetchTask(context, volleyClient, url, false));
    }


    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setListener(ForecastListener listener) {
        this.listener = listener;
    }

    /**
     * Pausing shuts the scheduler down and drops it; resuming starts a new one with the
     * application context only if none exists.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if(this.paused){
            shutdownExecutor(scheduler);
            scheduler = null;
        }else if (scheduler == null) {
            startPeriodicFetch(AlnenorApplicationLike.getAppContext());
        }
    }

    public void startPeriodicFetch(Context context) {
        SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
        // Interval in milliseconds, stored as a string; the first scheduled fetch also waits a
        // full period, so the default 30000 first runs after 30 s and then every 30 s. A
        // non-numeric value throws NumberFormatException here.
        long period = Long.valueOf(sharedPreferences.getString(AppConstants.REFRESH_INTERVAL_PREF_KEY, "30000"));
        String url = ApiUrls.getBaseUrl().replace(AppConstants.API_KEY_PREF_KEY, sharedPreferences.getString(AppConstants.API_KEY_PREF_KEY, "Y2PjrREwLOCwHWAoh5TiLXXr"));
        // Scheduled fetches get a client from create, while requestOnce uses the shared one from
        // getInstance.
        VolleyClient volleyClient = VolleyClient.create(context);
        final ForecastFetchTask fetcher = new ForecastFetchTask(context, volleyClient, url, true);
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(fetcher, period, period, TimeUnit.MILLISECONDS);
    }


    /**
     * Every callback is posted to the main looper; only onData has to be implemented.
     */
    public static abstract class ForecastListener {
        public abstract void onData(JSONObject data, boolean refresh);

        public void onNoNetwork() {
        }

        public void onError(String msg) {
        }

        public void onAlert(WeatherAlertV2 weatherAlertV2) {

        }
    }

    /**
     * Set when the offline toast is shown so repeated failures don't show it again; any response
     * that arrives clears it.
     */
    private boolean offlineNotified = false;

    /**
     * Run as a plain Runnable by the executors; refresh is passed through to onData, true for
     * scheduled fetches and false for requestOnce.
     */
    private class ForecastFetchTask extends Thread {
        private VolleyClient client;
        private String url;
        private Context context;
        private boolean refresh;

        private ForecastFetchTask(Context context, VolleyClient client, String url, boolean refresh) {
            this.client = client;
            this.url = url;
            this.context = context;
            this.refresh = refresh;
        }

        @Override
        public void run() {
            if (paused) {
                return;
            }
            fetchFromNetwork();
            // The alert lookup runs after fetchFromNetwork returns, including when that reported
            // no network or an error.
            loadWeatherAlert();
        }

        private void fetchFromNetwork() {
            if (!NetworkUtil.isNetworkConnected(context)) {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onNoNetwork();
                        }
                    });
                }
                return;
            }

            LocationManager2 locationManager = LocationManager2.getInstance();
            String language = AppUtil.getLanguageTag(context);
            SharedPreferences sharedPreferences = AppUtil.getAppPreferences(context);
            // The span sent is the stored day count plus one: the default "15" gives 16 days and
            // 24 × 16 = 384 hourly steps. An unparsable value keeps 16.
            int forecastDaysInt = 16;
            try {
                forecastDaysInt = Integer.valueOf(sharedPreferences.getString("forecast_days", "15")) + 1;
            } catch (Exception ex) {
            }
            int hourlySteps = 24 * forecastDaysInt;

            String requestUrl = url + "?lang=" + language + "&span=" + String.valueOf(forecastDaysInt) + "&dailystart=-1&hourlysteps=" + String.valueOf(hourlySteps) + "&alert=true";
            if (AlnenorApplicationLike.temperatureUnit == 1) {
                requestUrl += "&unit=imperial";
            }
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                String version = info.versionName;
                requestUrl += "&version=" + version;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            requestUrl += "&device_id=" + AppUtil.getDeviceId(context);
            UserInfo userInfo = new UserDao().getUser();
            if (userInfo != null) {
                requestUrl += "&user_id=" + userInfo.getUserId();
            }

            // if locationManager is not ok, abort the request, give user a prompt message
            if (locationManager != null && locationManager.getCurrentLocationString().equals("-1.0,-1.0")) {
                reportInvalidLocation();
                return;
            }

            // The location manager's coordinate text fills the placeholder in the URL.
            String urlWithLocation = requestUrl.replace(AppConstants.LOCATION_PLACEHOLDER, locationManager.getCurrentLocationString());

            RequestFuture<JSONObject> future = RequestFuture.newFuture();

            final Request<JSONObject> q = new HeaderJsonRequest(Request.Method.GET, urlWithLocation, new HashMap<String, String>(), null, future, future);
            // One retry with a backoff multiplier of 1.0, so the timeout from app settings stays
            // the same on the retry.
            q.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), 1, 1.0f));
            client.getQueue().add(q);

            try {
                // Blocks this worker thread until Volley delivers; a request error arrives as an
                // exception here and ends in reportFailure.
                final JSONObject response = future.get();
                offlineNotified = false;
                if(LocationManager2.getInstance().getCurrentLocation() == null) {
                    reportInvalidLocation();
                    return;
                }
                final JSONObject n = new JSONObject(response.toString());
                // data is set before the status check, so getData also returns responses whose
                // status is not "ok".
                data = n;
                if (TextUtils.equals(n.getString("status"), "ok")) {
                    // The location's timestamp marks when fresh data arrived; the cache path uses
                    // the saved time instead.
                    LocationManager2.getInstance().getCurrentLocation().setTimestamp(System.currentTimeMillis());

                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onData(n, refresh);
                            }
                        });

                    }
                    // The save runs on its own thread and is keyed by the location text, which
                    // loadCachedForecast later compares with the current location.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                                WeatherInfoDao weatherInfoDao = new WeatherInfoDao();
                                weatherInfoDao.saveWeatherInfo(LocationManager2.getInstance().getCurrentLocation().getLocation().toString(), response.toString());
                        }
                    }).start();

                    // Once this is set, later failures report onError("") instead of falling back
                    // to the cache.
                    AlnenorApplicationLike.testMode = true;
                } else {
                    reportFailure();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                reportFailure();
            }
        }

        private void reportInvalidLocation() {
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(INVALID_LOCATION_ERROR);
                }
            });
        }

        /**
         * Falls back to the saved forecast only while testMode is false; otherwise it reports only
         * an empty error.
         */
        private void reportFailure() {
            if (!AlnenorApplicationLike.testMode) {
                loadCachedForecast();
            } else {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("");
                        }
                    });
                }
            }
        }

        /**
         * The day count is fixed at 15, not taken from the forecast_days preference. Any
         * exception, including a missing current location, is printed and dropped, and the
         * listener hears nothing.
         */
        private void loadWeatherAlert() {
            try {
                String alertUrl = ApiUrls.getAlertUrl();
                LatLng2 location = LocationManager2.getInstance().getCurrentLocation().getLocation();
                HttpUrl.Builder builder = HttpUrl.parse(alertUrl).newBuilder();
                builder.addQueryParameter("longitude", String.valueOf(location.lng));
                builder.addQueryParameter("latitude", String.valueOf(location.lat));
                builder.addQueryParameter("days", String.valueOf(15));
                String fullUrl = builder.toString();
                okhttp3.Call call = HttpClient.getInstance().buildCall(fullUrl, ApiHeaderProvider.instance.getHeaders());

                okhttp3.Response resp = call.execute();
                ResponseBody body = resp.body();
                if (body != null) {
                    String jsonString = body.string();
                    LogUtils.debug(TAG, jsonString);

                    Type fullType = new TypeToken<WeatherAlertV2>() {
                    }.getType();
                    final WeatherAlertV2 weatherAlertV2Response = JsonUtils.INSTANCE.fromJsonSafe(jsonString, fullType);
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAlert(weatherAlertV2Response);
                            }
                        });
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the offline toast once if the network is down, then uses the saved forecast only
         * when it is non-blank and was saved for the same location text as the current one.
         * Returns false when such a match exists, even if parsing fails, and true when it sent the
         * plain error.
         */
        private boolean loadCachedForecast() {
            final Alarm weatherInfo = new WeatherInfoDao().getWeatherInfo();
            if(!NetworkUtil.isNetworkAvailable(AlnenorApplicationLike.getAppContext())){
                if(!offlineNotified){
                    ToastUtil.showToastOnUiThread(AlnenorApplicationLike.getAppContext().getString(R.string.network_is_offline), Toast.LENGTH_SHORT);
                    offlineNotified = true;
                }
            }

            if (weatherInfo != null && weatherInfo.getMessage() != null && !weatherInfo.getMessage().trim().equals("")
                    && LocationManager2.getInstance().getCurrentLocation() != null && TextUtils.equals(weatherInfo.getTitle(), LocationManager2.getInstance().getCurrentLocation().getLocation().toString())) {
                try {
                    final JSONObject n = new JSONObject(weatherInfo.getMessage());
                    if (listener != null) {
                        // The location timestamp takes the time the data was saved, not the
                        // current time.
                        LocationManager2.getInstance().getCurrentLocation().setTimestamp(weatherInfo.getTime());

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onData(n, refresh);
                            }
                        });
                    }
                    // Set whenever the cached JSON parses, even if no listener received it.
                    AlnenorApplicationLike.cachedDataShown = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("");
                            }
                        });
                    }
                }
                return false;
            } else {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("");
                        }
                    });
                }

            }
            return true;
        }
    }
}
