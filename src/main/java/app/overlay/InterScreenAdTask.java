/*
 * Fetches an inter-screen ad on a background thread and, unless the same ad group was shown too
 * recently, stores the ad and opens a popup. run posts a JSON description of the device, location,
 * user token and language with a direct call and waits for the reply. When status is "ok" it reads
 * the "result" object and passes it to ShowPopupTask through runOnUiThread. It also replaces the
 * shared interScreenAd field, which AdManager returns for code "003".
 */
package app.overlay;

import app.layer.HttpClient;
import app.layer.JsonUtils;
import app.model.AdInfo;
import app.model.TextValue;
import app.storage.AppStatusDao;
import app.util.AccountManager;
import app.util.AppUtil;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;

import app.config.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

class InterScreenAdTask implements Runnable {

    final Activity activity;

    /**
     * The manager argument is not stored; only the activity is kept, for preferences, the device
     * id and the UI thread.
     */
    InterScreenAdTask(AdManager manager, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sp = AppUtil.getAppPreferences(activity);
        String apiUrl = sp.getString("inter_screen_ad_api", ""
                + "  https://ad.weatherapp.example/v1/interscreenad");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", "003");
            jsonObject.put("lonlat", LocationManager2.getInstance().getLastLocationString());
            jsonObject.put("ostype", "android");
            jsonObject.put("userId", AccountManager.getInstance().getUserToken());
            jsonObject.put("deviceId", AppUtil.getDeviceId(activity));
            jsonObject.put("version", AppUtil.getVersionName());
            AppStatusDao appStatusDao = new AppStatusDao();
            TextValue lanObj = appStatusDao.getByName("app_language");
            boolean isEnglish = false;
            // A stored language other than "0" decides; "0" or a missing value falls back to the
            // device locale. Any language that is not English is sent as "zh_CN".
            if (lanObj != null && lanObj.getValue() != null && !TextUtils.equals(lanObj.getValue(), "0")) {
                isEnglish = Integer.valueOf(lanObj.getValue()) == AppConstants.LANGUAGE_ENGLISH;
            } else {
                isEnglish = AppUtil.isEnglishLocale(activity);
            }
            jsonObject.put("lang", isEnglish ? "en" : "zh_CN");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String response = HttpClient.getInstance().postJson(apiUrl, jsonObject);

        // An empty or null response ends run with no change.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                String status = jsonObj.getString("status");
                if (TextUtils.equals(status, "ok")) {
                    JSONObject result = jsonObj.getJSONObject("result");
                    AdInfo ai = new AdInfo();
                    String group = JsonUtils.getStringOrEmpty(result, "group");
                    long showPeriod = JsonUtils.getLongOrZero(result, "showPeriod");
                    // Suppression applies only when the group matches the stored "interScreenAd"
                    // value. In that case, showPeriod 0 or a stored time of -1 always skips, and a
                    // positive stored time skips until showPeriod ms have passed; e.g. showPeriod
                    // 3600000 with a showing 600000 ms ago returns early. A different group always
                    // proceeds.
                    if (TextUtils.equals(group, sp.getString("interScreenAd", ""))) {
                        long lastShowTime = sp.getLong("interScreenAdTime", 0l);
                        // -1表示只显示一次；若是不到显示周期则不显示
                        if (showPeriod == 0 || lastShowTime == -1L
                                || ((lastShowTime > 0) && ((System.currentTimeMillis() - lastShowTime) < showPeriod))) {
                            return;
                        }
                    }

                    ai.setRegion(group);
                    // The AdInfo setters hold server fields under other names: title goes in via
                    // setPinyin, msg via setNote, shareIcon via setTime and img via setName.
                    // target is stored twice, with "type=android" appended in setCode and
                    // unchanged in setUpdateTime. A missing required key throws JSONException, and
                    // then nothing is shown.
                    ai.setPinyin(result.getString("title"));
                    ai.setNote(result.getString("msg"));
                    ai.setTime(result.getString("shareIcon"));
                    ai.setName(result.getString("img"));
                    ai.setCode(result.getString("target") + "type=android");
                    ai.setTip(result.getString("okBtnMsg"));
                    ai.setAlias(result.getString("cancelBtnMsg"));
                    ai.setUpdateTime(JsonUtils.getStringOrEmpty(result, "target"));
                    AlnenorApplicationLike.interScreenAd = ai;
                    int width = JsonUtils.getIntOrZero(result, "imgWidth");
                    int height = JsonUtils.getIntOrZero(result, "imgHeight");
                    activity.runOnUiThread(new ShowPopupTask(this, ai, width, height));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
