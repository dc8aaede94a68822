/*
 * Runs the splash-ad flow for one launch. It fetches or receives a JSON config, arms a timeout,
 * and walks the "ads" array item by item, building a SplashAdBase for each item's group and moving
 * on when an ad reports an error. Ad callbacks come back through the AdConfig from createListener,
 * which appends counters to reportArray; notifyFinished uploads the array and passes splashType to
 * the finish listener. start must run first because it sets the activity, start time and listener
 * that everything else uses.
 */
package app.ads.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.alnenor.application.AlnenorApplicationLike;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.layer.JsonUtils;
import app.layer.NowcastApi;
import app.model.CityInfo;
import app.util.AnalyticsUtil;
import app.util.LogUtils;
import debug.DebugLogger;
import ads.AdConfig;
import config.ApiUrls;
import tracking.AdEventTracker;

/**
 * Splash 开屏广告管理器
 *
 * <p>作用：负责开屏广告的加载、展示、上报和生命周期管理。
 *
 * <p>主要功能：
 * <ul>
 *   <li>请求广告接口并解析渠道配置（cy / topon / max），失败时依次加载下一条</li>
 *   <li>管理 SplashAdBase 子类实例（TopOnSplashAd / MaxSplashAd / CySplashAd）</li>
 *   <li>支持超时控制和接口下发的超时时间</li>
 *   <li>事件埋点上报（request / timeout / rendered_impression / served_impression /
 *       click / disappear / skip）</li>
 *   <li>应用生命周期联动（pause / resume / release / destroy）</li>
 * </ul>
 */
public class SplashAdManager {

  private Activity activity;
  private long startTime;
  private int adIndex = 0;
  private JSONArray adArray;

  // timer
  private Timer timeoutTimer;
  private TimerTask timeoutTask;
  /**
   * Time budget in ms. handleAdResponse replaces it with the budget left after the config request,
   * and resume rearms the timer with that value.
   */
  private int timeoutMs = 5000;

  // report stat
  private final JSONArray reportArray = new JSONArray();

  private SplashFinishListener finishListener;

  private int splashType;
  /**
   * The type_id written into each report entry: 2010 when the config comes from the network, 2011
   * when it comes from the ad_json intent extra.
   */
  private String channelType = "2010";
  private String creativeId;
  private String subChannel = "";
  private long requestTime;

  private SplashAdBase currentAd;

  /**
   * A failed or errored config request is handled exactly like a timeout, ending the splash with a
   * timeout entry.
   */
  private NowcastApi.ApiCallback adListener = new NowcastApi.ApiCallback() {
    @Override
    public void onFailure4() {
      super.onFailure4();

      onTimeout();
    }

    @Override
    public void onError(String errorMessage, JSONObject response) {
      super.onError(errorMessage, response);

      onTimeout();
    }

    @Override
    public void onSuccess(JSONObject response) {
      super.onSuccess(response);

      handleAdResponse(response);
    }
  };

  /** 新增上报记录 */
  private void addReportEntry(String channel, String posId, Map<String, Integer> reportMap) {
    // Builds one entry such as
    // {"name":"ad","channel":"cy","type_id":"2010","splash_type":2,"request":1}. pos_id is left
    // out when empty, and each map key becomes an integer counter beside the fixed fields.
    try {
      JSONObject an = new JSONObject();
      an.put("name", "ad");
      an.put("channel", channel);
      an.put("type_id", channelType);
      if (!TextUtils.isEmpty(posId)) {
        an.put("pos_id", posId);
      }
      an.put("splash_type", splashType);

      for (Map.Entry<String, Integer> entry : reportMap.entrySet()) {
        an.put(entry.getKey(), entry.getValue());
      }

      LogUtils.debug("putAction", "InterstitialAdManager channel=" + channel + ":sub_channel=" + subChannel);
      reportArray.put(an);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void reportEvent(String channel, String posId, String eventName) {
    final String eventName_final = eventName;
    addReportEntry(channel, posId, new HashMap<String, Integer>() {{
      put(eventName_final, 1);
    }});
  }

  private void onTimeout() {
    // Timeouts are recorded under the cy channel with no pos id, whichever ad was loading.
    reportEvent("cy", "", "timeout");

    notifyFinished();
  }

  private void startTimeoutTimer(long ms) {
    // Does nothing while a timer exists, so only one timeout is armed until cancelTimer clears the
    // field.
    if (timeoutTimer == null) {
      timeoutTimer = new Timer();
      timeoutTask = new TimerTask() {
        @Override
        public void run() {
          // The report array and the finish listener belong to the UI thread.
          activity.runOnUiThread(() -> {
            // An ad whose finished flag is set is left alone; if no ad has been built yet, the
            // timeout fires.
            if (currentAd == null || !currentAd.isFinished()) {
              onTimeout();
            }
          });
        }
      };

      timeoutTimer.schedule(timeoutTask, ms);
    }
  }

  //释放广告加载的相关资源 如 定时器
  private void cancelTimer() {
    // Nulling the field lets a later startTimeoutTimer, for example from resume, schedule a fresh
    // timer.
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
      timeoutTimer.purge();
      timeoutTimer = null;
      timeoutTask.cancel();
    }
  }

  /**
   * Returns the group actually used, for the request report. For example, name "x" with default
   * "cy" shows the in-house ad and returns "cy"; with an empty default it calls nextAd and returns
   * empty.
   */
  private String loadByGroup(JSONObject adConfig,
                             String group, String channelAppId, String channelPosId,
                             String targetGroup, int timeoutMs, boolean useFallback, boolean isMute) {
    String finalGroup = group;

    DebugLogger.INSTANCE.log("开屏 group: " + group + ", posId: " + channelPosId);

    switch (group) {
      case "cy":
        showCyAd();
        break;
      case "topon":
        currentAd = new TopOnSplashAd(activity, channelAppId, channelPosId, isMute, createListener());
        break;
      case "max":
        currentAd = new MaxSplashAd(activity, channelAppId, channelPosId, isMute, createListener());
        break;
      default:
        // useFallback is true only on the second pass from loadFallback, so an unknown default
        // group stops here instead of recursing. It uses the class from the second case, with an
        // empty app id.
        if (useFallback) {
          finalGroup = "topon";
          currentAd = new TopOnSplashAd(activity, "", channelPosId, isMute, createListener());
        } else {
          finalGroup = loadFallback(adConfig, targetGroup, timeoutMs);
        }
        break;
    }

    return finalGroup;
  }

  // 仅仅处理解析接口数据，并控制加载广告的流程
  private void handleAdResponse(JSONObject response) {
    try {
      // A positive interval replaces the app-wide backgroundTimeoutMs; zero or a missing key keeps
      // the old value.
      int nextTimeInterval = JsonUtils.getIntOrZero(response, "interval");
      if (nextTimeInterval > 0) {
        AlnenorApplicationLike.backgroundTimeoutMs = nextTimeInterval;
      }
      // 加载超时时间 如果没有设置超时时间 那么以开屏5000ms为超时时间 其中加这开屏广告广告数据的网络请求所在消耗的时间
      int timeout = JsonUtils.getIntOrZero(response, "timeout");
      // The budget counts from start, so the config request's own time is subtracted. A timeout of
      // 4000 after 1200 ms leaves 2800 ms; no timeout leaves 5000 - 1200 = 3800 ms; anything at or
      // below 0 times out at once.
      if (timeout > 0) {
        timeoutMs = timeout - (int) (System.currentTimeMillis() - startTime);
      } else {
        timeoutMs -= (System.currentTimeMillis() - startTime);
      }
      if (timeoutMs < 1) {
        onTimeout();
        return;
      }

      startTimeoutTimer(timeoutMs);

      AlnenorApplicationLike.configH = new CityInfo();
      adArray = response.getJSONArray("ads");

      // Only the first item is loaded here; later items come from nextAd. A missing or empty ads
      // array lands in the catch and times out.
      loadAdItem(adArray.getJSONObject(0));
    } catch (Exception e) {
      onTimeout();
    }
  }

  /**
   * 显示内部运营的广告。
   * 广告信息从之前接口拉下来的数据加载
   */
  private void showCyAd() {
    try {
      JSONObject adItem = adArray.getJSONObject(adIndex);

      // Every key is required, and a missing one throws JSONException and ends the splash. Values
      // are stored in configH under the names CySplashAd reads back: img as name, target as code,
      // openin as country, title as pinyin, banner_height as level, group as region.
      String image = adItem.getString("img");
      String url = adItem.getString("target");
      String thirdPartName = adItem.getString("openin");
      String title = adItem.getString("title");
      String logoHeight = adItem.getString("banner_height");
      String adType = adItem.getString("group");

      AlnenorApplicationLike.configH.setName(image);
      AlnenorApplicationLike.configH.setCode(url);
      AlnenorApplicationLike.configH.setCountry(thirdPartName);
      AlnenorApplicationLike.configH.setPinyin(title);
      AlnenorApplicationLike.configH.setLevel(Integer.valueOf(logoHeight));
      AlnenorApplicationLike.configH.setRegion(adType);
      AlnenorApplicationLike.configH.setValid(JsonUtils.getBooleanOrFalse(adItem, "isShare"));

      // CySplashAd reports served and shown from its constructor, so those callbacks run before
      // currentAd is assigned.
      currentAd = new CySplashAd(activity, createListener());
    } catch (JSONException e) {
      e.printStackTrace();
      notifyFinished();
    }
  }

  // Load ad from array
  private void loadAdItem(JSONObject adItem) {
    try {
      String group = "";
      String channelAppId = "";
      String posId = "";
      int timeoutMs = 0;
      String targetGroup = "";
      boolean isMute = false;
      try {
        group = JsonUtils.getStringOrEmpty(adItem, "name");
        channelAppId = JsonUtils.getStringOrEmpty(adItem, "app_id");
        posId = JsonUtils.getStringOrEmpty(adItem, "pos_id");
        timeoutMs = JsonUtils.getIntOrZero(adItem, "timeout");
        targetGroup = JsonUtils.getStringOrEmpty(adItem, "default");
        String mute = JsonUtils.getStringOrEmpty(adItem, "is_mute");
        if ("yes".equalsIgnoreCase(mute)) {
          isMute = true;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (timeoutMs < 1) {
        timeoutMs = 3000;
      }
      final String finalPosId = posId;
      //加载广告 得到每个渠道不同的开屏广告实体的类型 topon max cy
      group = loadByGroup(adItem, group, channelAppId, posId, targetGroup, timeoutMs, false, isMute);

      // No request entry is written when the load moved on to the next item, because that item
      // writes its own.
      if (!TextUtils.isEmpty(group)) {
        reportEvent(group, finalPosId, "request");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private String loadFallback(JSONObject adItem, String group, int timeoutMs) {
    // An empty default group skips straight to the next item; otherwise the default group is
    // loaded once more with empty ids.
    if (TextUtils.isEmpty(group)) {
      nextAd();
      return "";
    } else {
      return loadByGroup(adItem, group, "", "", "", timeoutMs, true, false);
    }
  }

  // next ad
  private void nextAd() {
    adIndex++;

    // Past the last item, or with no array, the splash ends.
    if (adArray == null || adIndex >= adArray.length()) {
      notifyFinished();
      return;
    }

    try {
      loadAdItem(adArray.getJSONObject(adIndex));
    } catch (JSONException e) {
      e.printStackTrace();
      notifyFinished();
    }
  }

  private void notifyFinished() {
    // Nothing is uploaded or reported once the host activity is finishing.
    if (activity.isFinishing()) return;

    try {
      NowcastApi.reportLaunch(reportArray.toString());
    } catch (Exception ignored) {

    }

    if (finishListener != null) {
      finishListener.onFinished(splashType);
    }
  }

  public void destroy() {
    if (currentAd != null) currentAd.onDestroy();
  }

  public void resume() {
    if (currentAd != null) {
      // Rearms the remaining budget only while the ad has not finished. A dismiss deferred by
      // pause is delivered afterward.
      if (!currentAd.isFinished()) {
        startTimeoutTimer(timeoutMs);
      }

      currentAd.flushPending();
    }
  }

  public AdConfig createListener() {
    return new AdConfig() {
      @Override
      public void onAdDismissed(String channel, String posId) {
        Map<String, Integer> reportMap = new HashMap<String, Integer>() {{
          // impression_time is the ms since onAdShown; for example, a dismiss 3.5 s after showing
          // gives 3500.
          put("impression_time", (int) (System.currentTimeMillis() - requestTime));
          put("disappear", 1);
        }};

        addReportEntry(channel, posId, reportMap);
        AdEventTracker.INSTANCE.trackDismiss("splash", channelType, channel, "");

        notifyFinished();
      }

      @Override
      public void onAdShown(String channel, String posId, String creativeId,
                   String subChannel) {
        requestTime = System.currentTimeMillis();
        SplashAdManager.this.creativeId = creativeId;
        SplashAdManager.this.subChannel = subChannel;

        // Once an ad renders, the load timeout is cancelled so it cannot end the splash
        // mid-display.
        cancelTimer();

        AdEventTracker.INSTANCE.trackRendered("splash", channelType, channel);
        reportEvent(channel, posId, "rendered_impression");
      }

      @Override
      public void onAdClicked(String channel, String posId) {
        AdEventTracker.INSTANCE.trackClick("splash", channelType, channel);

        // The click is recorded twice: once under cy with no pos id, and once under the ad's own
        // channel.
        reportEvent("cy", "", "click");
        reportEvent(channel, posId, "click");
      }

      @Override
      public void onAdLoaded(String channel, String posId, int time) {
        Map<String, Integer> reportMap = new HashMap<String, Integer>() {{
          put("request_time", time);
          put("served_impression", 1);
        }};

        addReportEntry(channel, posId, reportMap);
      }

      @Override
      public void onAdError(String channel, String posId, int time, String code, String error) {
        Map<String, Integer> reportMap = new HashMap<String, Integer>() {{
          put("request_time", time);
          // Errors are counted under the timeout key, then the next item in the array is loaded.
          put("timeout", 1);
        }};

        addReportEntry(channel, posId, reportMap);
        nextAd();
      }

      @Override
      public void onAdSkipped(String channel, String posId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ad_channel",channel);
        AnalyticsUtil.trackEventWithAttributes(activity,"splashad_skip",map);

        Map<String, Integer> reportMap = new HashMap<String, Integer>() {{
          put("impression_time", (int) (System.currentTimeMillis() - requestTime));
          put("skip", 1);
        }};

        addReportEntry(channel, posId, reportMap);
        notifyFinished();
      }
    };
  }

  /**
   * 开始启动界面广告流程
   * @param activity 父界面对象
   * @param listener 监听广告流程完毕监听器
   */
  public void start(Activity activity, SplashFinishListener listener) {
    this.activity = activity;
    this.finishListener = listener;
    startTime = System.currentTimeMillis();
    // splash_type comes from the launching intent, default 2, and is echoed in every entry and in
    // the finish callback.
    splashType = activity.getIntent().getIntExtra("splash_type", 2);
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("name", "app");
      jsonObject.put("launch", 1);
      jsonObject.put("launch_type", splashType);
      reportArray.put(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String adJsonStr = activity.getIntent().getStringExtra("ad_json");
    // A config passed in the intent skips the network request but goes through the same
    // handleAdResponse path.
    if (!TextUtils.isEmpty(adJsonStr)) {
      try {
        channelType = "2011";

        reportEvent("cy", "", "request");
        handleAdResponse(new JSONObject(adJsonStr));
      } catch (JSONException e) {
        e.printStackTrace();
        onTimeout();
      }
    } else {
      channelType = "2010";

      // The config request has its own 2000 ms limit, separate from the splash budget.
      String url = ApiUrls.getSplashBaseUrl() + NowcastApi.buildAdUrl(activity, channelType, "" + splashType);

      reportEvent("cy", "", "request");
      // 通过包装转发，release() 之后不再处理回调
      NowcastApi.getWithTimeout(url, 2000, new NowcastApi.ApiCallback() {
        @Override
        public void onFailure4() {
          super.onFailure4();

          if (SplashAdManager.this.adListener != null) {
            SplashAdManager.this.adListener.onFailure4();
          }
        }

        @Override
        public void onError(String errorMessage, JSONObject response) {
          super.onError(errorMessage, response);

          if (SplashAdManager.this.adListener != null) {
            SplashAdManager.this.adListener.onError(errorMessage, response);
          }
        }

        @Override
        public void onSuccess(JSONObject response) {
          super.onSuccess(response);

          if (SplashAdManager.this.adListener != null) {
            SplashAdManager.this.adListener.onSuccess(response);
          }
        }
      });
    }
  }

  public void release() {
    // Nulling the callback is the release signal; the ad itself only receives onPause here.
    adListener = null;

    if (currentAd != null) {
      currentAd.onPause();
    }
  }

  /** 交给子类等待相应的点击事件 */
  public void pause() {
    // Turns a click into a pending dismiss, so a dismiss during the pause waits for resume. Also
    // stops the timeout.
    if (currentAd != null) currentAd.checkPending();

    cancelTimer();
  }

  public interface SplashFinishListener {
    /**
     * Called from notifyFinished with the splash_type of this launch.
     */
    void onFinished(int splashType);
  }
}
