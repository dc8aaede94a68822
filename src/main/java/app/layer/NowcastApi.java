/*
 * Issues the app's API requests and reports, and delivers their results to an ApiCallback on the
 * main thread. The get and post helpers build calls through the shared HttpClient and enqueue them
 * with wrapCallback. wrapCallback turns each response into onSuccess, onError or onFailure4 based
 * on its JSON status field. Query strings and JSON bodies carry device, version, account and
 * location fields built here. The ad fetchers parse ad payloads into CityInfo objects, store them
 * in static fields of AlnenorApplicationLike, and then either notify the caller or open a popup.
 */
package app.layer;

import app.config.ApiUrls;
import app.config.AppConstants;
import geo.LatLng2;
import app.model.CityInfo;
import app.model.PlaceInfo;
import app.model.TextValue;
import app.storage.AppStatusDao;
import app.storage.LocationDao;
import app.util.AccountManager;
import app.util.AdAbTest;
import app.util.AppUtil;
import app.util.SystemUtil;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.popwindow.EntrancePopup;
import com.alnenor.util.LocationManager2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NowcastApi {

    /**
     * Every method has an empty default, so a subclass overrides only what it needs. The requests
     * in this class call these methods on the main thread.
     */
    public abstract static class ApiCallback {

        /**
         * 请求失败、响应不成功或响应无法解析时调用
         */
        public void onFailure4() {

        }

        /**
         * 请求成功且status为非'ok'状态时调用
         */
        public void onError(String status, JSONObject json) {

        }

        /**
         * 请求成功且status为'ok'状态时调用
         */
        public void onSuccess(JSONObject json) {

        }

        /**
         * Called by fetchStartupAd with null when no ad is to be shown, or with the parsed ad
         * otherwise.
         */
        public void onAdInfo(CityInfo cityInfo) {

        }
    }

    public static void getWithTimeout(String url, int timeout, final NowcastApi.ApiCallback callback) {
        // A Handler on the main looper lets the network thread pass each callback to the main
        // thread, whatever thread called this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        try {

            String adsGroup = AdAbTest.INSTANCE.getAdsGroup();
            Headers headers = null;
            // The df_ssid and X-Df-Group headers are sent only when an ads group is known;
            // otherwise the request has no custom headers.
            if (!TextUtils.isEmpty(adsGroup)) {
                Headers.Builder builder = new Headers.Builder();
                builder.add("df_ssid", AppLog.getSsid());
                builder.add("X-Df-Group", adsGroup);
                headers = builder.build();
            }
            Call call;
            // The timeout is in milliseconds and applies to both connect and read, for this call
            // only.
            call = HttpClient.getInstance().buildCallWithTimeout(url, headers, timeout);
            call.enqueue(wrapCallback(callback, handler));
        } catch (Exception e) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure4();
                    }
                });
            }
        }
    }

    public static void getWithGroup(String url, final NowcastApi.ApiCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            Headers headers = null;
            String adsGroup = AdAbTest.INSTANCE.getAdsGroup();
            if (!TextUtils.isEmpty(adsGroup)) {
                Headers.Builder builder = new Headers.Builder();
                builder.add("df_ssid", AppLog.getSsid());
                builder.add("X-Df-Group", adsGroup);
                headers = builder.build();
            }
            // Same as getWithTimeout, but with the shared client's 10-second timeouts.
            HttpClient.getInstance().buildCall(url, headers).enqueue(wrapCallback(callback, handler));
        } catch (Exception e) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure4();
                    }
                });
            }
        }
    }

    /**
     * Returns the enqueued Call so the caller can cancel it, or null if building the request
     * threw.
     */
    public static Call getWithHeaders(String url, Headers headers, final NowcastApi.ApiCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Call call = null;
        try {
            call = HttpClient.getInstance().buildCall(url, headers);
            call.enqueue(wrapCallback(callback, handler));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure4();
                    }
                });
            }
        }
        return call;
    }

    /**
     * A plain GET with no custom headers; the Call is returned as in getWithHeaders.
     */
    public static Call get(String url, final NowcastApi.ApiCallback callback) {
        return getWithHeaders(url, null, callback);
    }

    public static void postJson(String url, JSONObject params, final NowcastApi.ApiCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            // params goes out as the JSON body, along with the app headers that newPostJsonCall
            // adds.
            Call call = HttpClient.getInstance().newPostJsonCall(url, params);
            call.enqueue(wrapCallback(callback, handler));
        } catch (Exception e) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure4();
                    }
                });
            }
        }
    }

    public static void reportLaunch(String params) {
        String url;
        try {
            // The report goes to the base URL with the common query string, and the given string
            // is sent as a JSON body.
            url = ApiUrls.getBaseUrl() + buildCommonQuery();

            Call call = HttpClient.getInstance().newPostCall(url, params);
            // Fire and forget: failures are ignored, and the response is closed only to release
            // its connection.
            call.enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        } catch (Exception e) {
        }
    }

    public static void reportSetting(final Context context, String name, String value) {
        // Sends an empty extra and no callback, so the outcome is dropped.
        reportSettingExtra(context, name, value, "", null);
    }

    public static void reportSettingExtra(final Context context, String name, String value, String extra, final NowcastApi.ApiCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        JSONObject params = new JSONObject();
        try {
            // A paid install reports ostype android_pro with vip 1; any other install reports
            // android with vip 0.
            boolean paid = SystemUtil.hasPaid(context);
            if (paid) {
                params.put("ostype", "android_pro");
                params.put("vip", "1");
            }else {
                params.put("ostype", "android");
                params.put("vip", "0");
            }
            params.put("userId", AccountManager.getInstance().getUserToken());
            params.put("deviceId", AppUtil.getDeviceId(context));
            params.put("version", AppUtil.getVersionName());
            params.put("channel", SystemUtil.getChannel("UMENG_CHANNEL", context));
            params.put("os", SystemUtil.getOsVersion());
            params.put("mobile", SystemUtil.getModel());
            params.put("brand", SystemUtil.getBrand());
            params.put("appName", "weather");
            params.put("packetName", SystemUtil.getAppPackageName(context));
            params.put("settingName", name);
            params.put("settingValue", value);
            params.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even if building params stopped early, and it then carries only the
        // fields put before the failure.
        try {
            Call call = HttpClient.getInstance().newPostJsonCall(ApiUrls.getReportSettingUrl(), params);
            call.enqueue(wrapCallback(callback, handler));
        } catch (Exception e) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure4();
                    }
                });
            }
        }
    }

    /**
     * Builds the JSON body for the ad requests below, where code is the value each fetcher passes:
     * 001 or 003.
     */
    public static JSONObject buildBaseParams(Context context, String code) {
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
            params.put("lonlat", LocationManager2.getInstance().getLastLocationString());
            if (SystemUtil.hasPaid(context)) {
                params.put("ostype", "android_pro");
            }else {
                params.put("ostype", "android");
            }

            params.put("userId", AccountManager.getInstance().getUserToken());
            params.put("deviceId", AppUtil.getDeviceId(context));
            params.put("version", AppUtil.getVersionName());
            AppStatusDao appStatusDao = new AppStatusDao();
            TextValue appLanguage = appStatusDao.getByName("app_language");
            boolean isEnglish = false;
            // A stored app_language other than "0" is parsed as a number and means English only
            // when it equals ENGLISH_LANGUAGE_CODE. A missing value or "0" falls back to the
            // device locale. A value that is not a number throws NumberFormatException, which the
            // JSONException catch below does not take.
            if (appLanguage != null && appLanguage.getValue() != null && !TextUtils.equals(appLanguage.getValue(), "0")) {
                isEnglish = Integer.valueOf(appLanguage.getValue()).intValue() == AppConstants.ENGLISH_LANGUAGE_CODE;

            } else {
                isEnglish = AppUtil.isEnglishLocale(context);
            }
            params.put("lang", isEnglish ? "en" : "zh_CN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Builds a query string starting with "?" for an ad request, with placementId sent as type_id
     * and splashType as splash_type.
     */
    public static String buildAdUrl(Context context, String placementId, String splashType) {
        StringBuffer query = new StringBuffer();
        query.append("?");
        query.append("os_type=");
        query.append("android");
        query.append("&");
        query.append("app_name=");
        query.append("weather");
        query.append("&");
        query.append("device_id=");
        query.append(AppUtil.getDeviceId(context));
        query.append("&");
        query.append("version=");
        query.append(AppUtil.getVersionName());
        query.append("&");
        query.append("user_id=");
        query.append(AccountManager.getInstance().getUserToken());
        query.append("&");
        query.append("user_type=");

        // user_type is 1 for a valid account and 0 otherwise.
        if (AccountManager.getInstance().isAccountValid()) {
            query.append("1");
        } else {
            query.append("0");
        }
        query.append("&");
        query.append("lonlat=");
        // Without a current location, the saved location is used as longitude,latitude. If neither
        // exists, lonlat is still present but empty.
        if (LocationManager2.getInstance().getLastLocation() == null) {
            LocationDao mLocationDao = new LocationDao();
            PlaceInfo mLocationInfo = mLocationDao.getLocation();
            if (mLocationInfo != null) {
                LatLng2 latLng = mLocationInfo.getLatLng();
                if (latLng != null) {
                    query.append(latLng.longitude);
                    query.append(",");
                    query.append(latLng.latitude);
                }
            }
        } else {
            query.append(LocationManager2.getInstance().getLastLocationString());
        }
        query.append("&");
        query.append("type_id=");
        query.append(placementId);
        query.append("&");
        query.append("lang=");
        // The language is read from the application context, not from the context argument.
        query.append(AppUtil.getAppLanguage(AlnenorApplicationLike.getAppContext()));

        query.append("&");
        query.append("ranger_id=");
        query.append(AppLog.getDid());

        query.append("&");
        query.append("splash_type=");
        query.append(splashType);

        return query.toString();
    }

    /**
     * Carries the same device, version, account and location fields as buildAdUrl, plus app_name
     * brightsky and the OS release. model is the brand and model joined by an underscore, so brand
     * X and model Y give X_Y. There are no ad fields.
     */
    public static String buildCommonQuery() {
        StringBuffer query = new StringBuffer();
        query.append("?");
        query.append("os_type=");
        query.append("android");
        query.append("&");
        query.append("app_name=");
        query.append("brightsky");
        query.append("&");
        query.append("device_id=");
        query.append(AppUtil.getDeviceId(AlnenorApplicationLike.getAppContext()));
        query.append("&");
        query.append("version=");
        query.append(AppUtil.getVersionName());
        query.append("&");
        query.append("os_version=");
        query.append(Build.VERSION.RELEASE);
        query.append("&");
        query.append("model=");
        query.append(Build.BRAND);
        query.append("_");
        query.append(Build.MODEL);
        query.append("&");
        query.append("user_id=");
        query.append(AccountManager.getInstance().getUserToken());
        query.append("&");
        query.append("user_type=");

        if (AccountManager.getInstance().isAccountValid()) {
            query.append("1");
        } else {
            query.append("0");
        }
        query.append("&");
        query.append("lonlat=");
        if (LocationManager2.getInstance().getLastLocation() == null) {
            LocationDao mLocationDao = new LocationDao();
            PlaceInfo mLocationInfo = mLocationDao.getLocation();
            if (mLocationInfo != null) {
                LatLng2 latLng = mLocationInfo.getLatLng();
                if (latLng != null) {
                    query.append(latLng.longitude);
                    query.append(",");
                    query.append(latLng.latitude);
                }
            }
        } else {
            query.append(LocationManager2.getInstance().getLastLocationString());
        }
        return query.toString();
    }

    /**
     * OkHttp calls this callback on its own thread, so each ApiCallback method is posted to the
     * handler. A null callback makes every outcome silent.
     */
    private static Callback wrapCallback(final NowcastApi.ApiCallback callback, final Handler handler) {
        return new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure4();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body;
                    try {
                        // string() reads the whole body and closes the response, so this path
                        // needs no separate close.
                        body = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure4();
                                }
                            });
                        }
                        return;
                    }
                    // An empty body counts as a failure, not as an error status.
                    if (TextUtils.isEmpty(body)) {
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure4();
                                }
                            });
                        }
                    } else {
                        try {
                            final JSONObject json = new JSONObject(body);
                            // getString throws JSONException when status is missing, so such a
                            // body ends in onFailure4 through the catch below. Any status other
                            // than ok goes to onError together with the parsed object.
                            String status = json.getString("status");
                            final String status2 = status;
                            if (TextUtils.equals(status2, "ok")) {
                                if (callback != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(json);
                                        }
                                    });
                                }
                            } else {
                                if (callback != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(status2, json);
                                        }
                                    });
                                }
                            }
                        } catch (Throwable e) {
                            // The catch takes any Throwable raised while parsing, including
                            // invalid JSON.
                            e.printStackTrace();
                            if (callback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure4();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // A non-2xx body is never read, so the response is closed here before
                    // onFailure4 is sent.
                    response.close();
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure4();
                            }
                        });
                    }
                }

            }
        };
    }

    /**
     * Posts the base params with code 001 to the startup ad URL. Only onSuccess is overridden, so
     * an error status or a failed request never reaches the caller's callback. A parse error in
     * the result is only printed.
     */
    public static void fetchStartupAd(Activity activity, final ApiCallback callback) {
        String url = ApiUrls.getStartupAdUrl();
        postJson(url, buildBaseParams(activity, "001"),new NowcastApi.ApiCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                try {
                    final JSONObject result = obj.getJSONObject("result");
                    String type = result.getString("type");
                    // A type of "0" means no ad: the caller gets onAdInfo(null), and startupAd is
                    // left as it was.
                    if (TextUtils.equals(type, "0")) {
                        if (callback != null) {
                            callback.onAdInfo(null);
                        }
                    } else {
                        String group = result.getString("group");
                        String target = result.getString("target");
                        String img = result.getString("img");
                        String title = result.getString("title");
                        String openin = result.getString("openin");
                        String imgWidth = result.getString("imgWidth");
                        // Integer.valueOf throws NumberFormatException when the width or height is
                        // not a number, and the catch below takes it.
                        Integer imgWidth1 =  Integer.valueOf(imgWidth);
                        String imgHeight = result.getString("imgHeight");
                        Integer imgHeight1 =  Integer.valueOf(imgHeight);

                        // CityInfo serves as the ad container. group goes to region, target to
                        // code, img to name, title to pinyin, openin to country, and the width and
                        // height to sort and scale.
                        final CityInfo cityInfo = new CityInfo();
                        cityInfo.setRegion(group);
                        cityInfo.setCode(target);
                        cityInfo.setName(img);
                        cityInfo.setPinyin(title);
                        cityInfo.setCountry(openin);
                        cityInfo.setSort(imgWidth1);
                        cityInfo.setScale(imgHeight1);
                        cityInfo.setDescription("001");
                        cityInfo.setValid(JsonUtils.getBooleanOrFalse(result, "isShare"));

                        // The ad is stored in the application-wide static field before the caller
                        // is notified.
                        AlnenorApplicationLike.startupAd = cityInfo;
                        if (callback != null) {
                            callback.onAdInfo(cityInfo);
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on a new thread because HttpClient.postJson blocks. postJson returns null on any
     * failure, which the empty check below treats as no ad.
     */
    public static void fetchInterScreenAd(final Activity activity) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = AppUtil.getAppPreferences(activity);
                JSONObject params = buildBaseParams(activity, "003");
                // The endpoint can be changed through the inter_screen_ad_api preference, with a
                // built-in default.
                String url = preferences.getString("inter_screen_ad_api", "  https://ad.weather.example/v1/interscreenad");
                String result = HttpClient.getInstance().postJson(url, params);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String status = json.getString("status");
                        // A status other than ok shows nothing.
                        if (TextUtils.equals(status, "ok")) {
                            JSONObject obj = json.getJSONObject("result");
                            final CityInfo cityInfo = new CityInfo();
                            final String group = JsonUtils.getStringOrEmpty(obj,"group");
                            long period = JsonUtils.getLongOrZero(obj,"showPeriod");
                            String oldGroup = preferences.getString("interScreenAd", "");
                            // The stored time and period only limit a group that has been seen
                            // before, so a new group is always shown. For the same group, a
                            // showPeriod of 0 or a stored time of -1 stops the ad, and a stored
                            // time of 0 lets it show. Otherwise it shows once showPeriod
                            // milliseconds have passed. For example, with a period of 86400000 and
                            // a time stored an hour ago, 3600000 < 86400000, so the method
                            // returns.
                            if (TextUtils.equals(group, oldGroup)) {
                                long time = preferences.getLong("interScreenAdTime", 0);
                                if (period == 0) {
                                    return;
                                } else {
                                    if (time == -1) {
                                        return;
                                    }
                                    if (time > 0) {
                                        if (System.currentTimeMillis() - time < period) {
                                            return;
                                        }
                                    }
                                }
                            }
                            cityInfo.setRegion(group);
                            cityInfo.setPinyin(obj.getString("title"));//标题
                            cityInfo.setNote(obj.getString("msg"));//描述
                            cityInfo.setTime(obj.getString("shareIcon"));//分享图标
                            cityInfo.setName(obj.getString("img"));//图片地址
                            String target = obj.getString("target");
                            // target gets type=android appended as is, while setUpdateTime below
                            // keeps the raw target.
                            cityInfo.setCode(target + "type=android");//目标地址
                            cityInfo.setTip(obj.getString("okBtnMsg"));//确定
                            cityInfo.setAlias(obj.getString("cancelBtnMsg"));//取消
                             cityInfo.setUpdateTime(JsonUtils.getStringOrEmpty(obj,"target"));
                            cityInfo.setValid(JsonUtils.getBooleanOrFalse(obj,"isShare"));
                            AlnenorApplicationLike.interScreenAd = cityInfo;

                            int imgWidth = JsonUtils.getIntOrZero(obj,"imgWidth");
                            int imgHeight = JsonUtils.getIntOrZero(obj,"imgHeight");
                            // The popup is created on the UI thread, and only while the activity
                            // is not finishing.
                            if(activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new EntrancePopup(activity, cityInfo, imgWidth, imgHeight);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        // Only JSONException is caught. getString throws it on a missing field, so
                        // a payload without a required field shows no popup and leaves
                        // interScreenAd unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
        t.start();
    }

}
