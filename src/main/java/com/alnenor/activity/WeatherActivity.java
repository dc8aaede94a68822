/*
 * Runs the main screen. It starts device location, sends each located or hand-picked place to
 * ForecastDataService, and routes forecast data, errors and alerts back into MainActivityView,
 * which holds both a weather page and a map page. Location results arrive through one lazily built
 * LocationListener2 and forecast results through one lazily built ForecastListener, and both are
 * registered again on those singletons when the screen returns from the background. Lifecycle
 * callbacks pause and resume locating, forecast delivery and two screenshot content observers that
 * run on a background HandlerThread. When the app goes to the background, onStop saves which page
 * is visible as the next launch's home type.
 */
package com.alnenor.activity;

import app.util.AccountManager;
import app.util.AdAbTest;
import app.util.AppLog2;
import app.util.AppUtil;
import app.util.DayUtil;
import app.util.DimensionUtils;
import app.util.LogUtils;
import app.util.NotificationPermissionHelper;
import app.util.PrefsUtils;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.ToastUtils;
import app.util.TopicManager;
import app.util.WindowUtils;

import app.storage.AppStatusDao;
import app.storage.LocationDao;

import app.model.CityInfo;
import app.model.WeatherInfo;

import app.layer.ForecastDataService;
import app.layer.NowcastApi;
import app.layer.PlaceResolver;
import app.layer.RadarManager;

import app.overlay.ActionReporter;
import app.overlay.AdManager;
import app.overlay.WidgetUpdater;

import ads.BannerAdManager;
import ads.popup.PopupAdManager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.WeatherAlertV2;
import com.alnenor.container.push.PushFcmHelper;
import com.alnenor.container.push.PushIntentBuilder;
import com.alnenor.container.subscribe.SubscribeWeatherNotifySettingsActivity;
import com.alnenor.util.LocationManager2;
import com.alnenor.view.MainActivityView;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

import analytics.TrackerProvider;
import app.config.AppConstants;
import frames.FrameDownloader;
import geo.LatLng2;
import screenshot.ScreenshotObserver;
import tracking.TrackHelper;

public class WeatherActivity extends BaseMainActivity {
    /**
     * Last place this screen knows of. onLocated overwrites it only with non-null results, and
     * onFailure3 checks it to decide whether to send the user to place search.
     */
    private WeatherInfo location;
    private PlaceResolver geoSearch;
    /**
     * Taken from the chosen place's isAlert() when the address screen returns, and cleared by a
     * map tap.
     */
    private boolean isLocating = true; // whether auto-location is used

    private TrackHelper tracker;

    private CardSettingReceiver cardSettingReceiver;

    private MainActivityView mainView;

    /**
     * Time of the last back press that showed the exit hint. Zero makes the next back press always
     * show the hint.
     */
    private long mExitTime = 0;

    private boolean isInit = true; // first launch
    /**
     * Static, so the value is shared by every instance of this activity. onStop clears it only
     * when the whole app leaves the foreground, and onResume treats false as a return from the
     * background before setting it true again.
     */
    private static boolean isActive = true; // false after the app went to background

    /**
     * Either 1 or 2, loaded from AppStatusDao with "1" as the default. onStop sets 1 when the
     * weather page is visible and 2 when the map page is visible.
     */
    private int homeType; // home page type, saved as "home_type"

    /**
     * Handler on mHandlerThread's looper, so the screenshot observers get their change callbacks
     * off the main thread.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Registered in onResume and unregistered in onPause, so they watch media images only while
     * this screen is in front.
     */
    private ContentObserver mInternalObserver ;
    private ContentObserver mExternalObserver ;


    /**
     * Zero means there is nothing to check. onResume recenters the map after more than two minutes
     * away and then resets this to zero.
     */
    private long departureTime; // the time that leave activity
    /**
     * Set by onPanelToggle and consumed by the next onLocated, so the map centers only once per
     * request.
     */
    private boolean needMove; // move the map to the next located position
    /**
     * Lets the network-error toast appear at most once per request cycle. It is set true when a
     * new place is chosen and cleared by the data, error and no-network callbacks.
     */
    private boolean needToastDataError = true;
    private boolean isVip;
    private Dialog mNotificationDialogsShow = null;
    /**
     * Weak reference to the permission dialog, which onDestroy passes to
     * NotificationPermissionHelper.dismissDialog.
     */
    private WeakReference<Dialog> weakDialog = null;

    /**
     * Set when the user opens system settings from the permission dialog. The next onResume clears
     * it and opens the weather notification subscription settings.
     */
    private boolean isGoAppNotificationSettings = false;

    private BannerAdManager bannerAdManager;

    /**
     * Reads the install time stored under KEY_INSTALL_TIME, using 0L if it is absent. The
     * notification permission dialog is shown only while DayUtil.isInInstallDays reports that the
     * app is within three days of install.
     */
    private void checkSubscribeDialogsShow(){
        Object installTime = PrefsUtils.getPref(WeatherActivity.this, "KEY_INSTALL_TIME", 0L);
        boolean  inInstallDays = DayUtil.isInInstallDays((Long) installTime, 3);//安装的三天内弹框
        LogUtils.debug("isInInstallDays","isInInstallDays=" + inInstallDays);
        if (inInstallDays){//安装的三天内是否需要显示
            mNotificationDialogsShow = NotificationPermissionHelper.showPermissionDialog(this, "weather_rain_show_doalog_key", new NotificationPermissionHelper.ReminderCallback() {
                @Override
                public void onSettingsOpened() {
                    isGoAppNotificationSettings = true;
                }

                @Override
                public void onDismissed() {

                }
            });
            weakDialog = new WeakReference<>(mNotificationDialogsShow);
        }
    }

    /**
     * listener of location results.
     */
    private LocationManager2.LocationListener2 onLocationListener;

    /**
     * listener of forecast data requests.
     */
    private ForecastDataService.ForecastListener forecastDataListener;

    /**
     * Stops the location client before the back-key exit finishes the activity.
     */
    private void destoryBeforeExit() {
        LocationManager2.getInstance().stopLocating();
    }

    /**
     * Builds the listener once and returns the same instance afterwards, so onResume can register
     * it again without creating a second one.
     */
    private LocationManager2.LocationListener2 getLocationListener() {
        if (onLocationListener == null)
            onLocationListener = new LocationManager2.LocationListener2() {

                @Override
                public void onLocated(WeatherInfo result) {
                    AppLog2.debugTagged(TAG,"OnLocationListener onSuccess()" + location);
                    if (result != null) location = result;

                    // Subscribes to the current location's topic only once. It needs a non-empty
                    // FCM token, a non-null result and the first_upload_fcm_token flag (default
                    // true), and it then stores the flag as false.
                    if (!TextUtils.isEmpty(PushFcmHelper.INSTANCE.getFcmToken())
                            && result != null
                            & (Boolean) PrefsUtils.getPref(AlnenorApplicationLike.getAppContext(), "first_upload_fcm_token", true)) {
                        TopicManager.subscribeCurrentLocation();
                        PrefsUtils.putPref(AlnenorApplicationLike.getAppContext(), "first_upload_fcm_token", false);
                    }

                    // Every location fix triggers a new forecast request for the new position.
                    ForecastDataService.getInstance().requestOnce(WeatherActivity.this);

                    mainView.setAddress(result, true);
                    // Markers and centering are applied only while the map page is shown.
                    if (mainView.getMainMapView().getVisibility() == View.VISIBLE) {
                        // center map once after a location refresh was requested
                        if (needMove) {
                            mainView.getMainMapView().moveToLocation(LocationManager2.getInstance().getCurrentLocation());
                            needMove = false;
                        }
                        mainView.getMainMapView().setLocationMarker(result);
                    }
                }

                @Override
                public void onCancel() {
                    AppLog2.debugTagged(TAG,"onLocationNetError() showRetryButton"
                                        + location);
                    // Posted through runOnUiThread so the view is changed on the main thread,
                    // whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mainView.showRetryButton();
                        }
                    });
                }

                @Override
                public void onFailure3() {
                    AppLog2.debugTagged(TAG,"onFail()" + location);
                    // Sends the user to place search only when no location with coordinates is
                    // known. A failure after an earlier fix keeps the old place.
                    if (location == null || location.getLocation() == null) runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mainView.showToLocationSearch();
                                }
                            });
                }
            };
        return onLocationListener;
    }

    /**
     * Same lazy single-instance pattern as getLocationListener. onResume and onCreate both
     * register the result.
     */
    private ForecastDataService.ForecastListener getOnRequestListener() {
        if (forecastDataListener == null) forecastDataListener = new ForecastDataService.ForecastListener() {

            @Override
            public void onData(JSONObject rootObject, boolean postData) {
                mainView.getMainWeatherView().setRefreshing(false);
                // postData selects mainView.postSetData() instead of binding rootObject directly.
                if (postData) mainView.postSetData();
                else mainView.setData(rootObject);
                // After data has arrived, later errors in this cycle do not toast.
                needToastDataError = false;
                AppLog2.debugTagged(TAG,"getOnRequestListener onSuccess");
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                AppLog2.debugTagged(TAG,"getOnRequestListener onResultError=" + result);
                // An invalid-location error sends the user to place search. Other errors only stop
                // the refresh spinner and update the time label.
                if (result.equals(ForecastDataService.INVALID_LOCATION_ERROR))
                    mainView.showToLocationSearch();
                mainView.getMainWeatherView().setRefreshing(false);
                mainView.getMainWeatherView().updateDataTime();

                if (needToastDataError) {
                    needToastDataError = false;
                    ToastUtil.showNetError(WeatherActivity.this);
                }
            }

            @Override
            public void onNoNetwork() {
                super.onNoNetwork();
                AppLog2.debugTagged(TAG,"getOnRequestListener onNetError");
                mainView.showRetryButton();
                mainView.getMainWeatherView().setRefreshing(false);
                mainView.getMainWeatherView().updateDataTime();
                // A no-network result shows the retry button instead of the toast, and it also
                // suppresses the toast for the rest of the cycle.
                needToastDataError = false;
            }

            @Override
            public void onAlert(WeatherAlertV2 param) {
                super.onAlert(param);
                mainView.setAlertData(param);
                AppLog2.debugTagged(TAG,"onAlertSuccess");
            }
        };
        return forecastDataListener;
    }

    /**
     * Creates a popup ad for the given position only when AdAbTest reports that the user is not in
     * the experimental ad group.
     */
    private void showInterstitialAd(String position){
        if(!AdAbTest.INSTANCE.isExperimentalAd()){
            PopupAdManager.PopupAdManagerFactory.create(this, 2, position);
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup on this activity goes through DimensionUtils.applyScreenScale.
        return DimensionUtils.applyScreenScale(super.getResources());
    }

    public TrackHelper getTracker() {
        return tracker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Result of the AddressActivity opened by onLocationClick. The place saved there is
            // read back from LocationManager2.
            if (requestCode == AppConstants.REQUEST_ADDRESS) {
                if (resultCode == Activity.RESULT_OK) {
                    // reset location and start weather request.
                    LocationManager2 locationManager = LocationManager2.getInstance();
                    WeatherInfo locationFromDB = locationManager.getCurrentLocation();
                    // The place's isAlert() decides whether auto-location stays on. The same value
                    // is passed to setLocationResolved and setAddress.
                    isLocating = locationFromDB.isAlert();
                    locationManager.setLocationResolved(isLocating);
                    mainView.setAddress(locationFromDB, isLocating);
                    mainView.getBottom_sheet().setHourlyCardInit(true);
                    // Re-arms the error toast and resets the hourly card, so the new place gets a
                    // fresh request cycle.
                    needToastDataError = true;
                    ForecastDataService.getInstance().requestOnce(this);

                    // jump to targeted place
                    if (mainView.getMainMapView().getVisibility() == View.VISIBLE) {
                        mainView.getMainMapView().jumpToCenter(locationFromDB.getCenter());
                        if (!mainView.getBottom_sheet().getMapProgressCard().isPause()) {
                            // if the animation card is in pause state, don't start animation and other task
                            RadarManager.getInstance()
                                    .attachLayerAndStart(this,
                                            mainView.getMainMapView().getaMap(),
                                            LocationManager2.getInstance()
                                                    .getCurrentLocation()
                                                    .getCenter());
                        }
                        // A manual marker is placed, and the auto-location button is switched off
                        // when auto-location was dropped.
                        mainView.getMainMapView().setManuMarker(locationFromDB);
                        if (!isLocating) mainView.getBottom_sheet().setAutoLocButton(isLocating);
                    }
                    // Saves the place to LocationDao only when no last location exists, so
                    // onCreate's fallback has something to load on a later launch.
                    if (LocationManager2.getInstance().getLastLocation() == null) new LocationDao().saveLocation(
                            LocationManager2.getInstance().getCurrentLocationString(),
                            locationFromDB.getTitle(),
                            locationFromDB.getSubtitle());
                }
            }
        } catch (Exception e) {
            // Any failure while applying the result is logged and otherwise ignored.
            Log.e(TAG, "onActivityResult failed", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The thread must be started before getLooper() can give a looper to the Handler.
        mHandlerThread = new HandlerThread("Screenshot_Observer");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mInternalObserver = new ScreenshotObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,mHandler,getContentResolver());
        mExternalObserver = new ScreenshotObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,mHandler,getContentResolver());


        StatusBarUtil.setTranslucentStatusBar(this);
        DimensionUtils.applyScreenScale(getApplicationContext().getResources());
        PushFcmHelper.INSTANCE.enableMessaging();
        setContentView(R.layout.activity_weather);
        // Either opens the screen a pending push payload points to, or shows the interstitial ad.
        handlePushParameters();
        mainView = (MainActivityView) findViewById(R.id.main_activity_layout);
        mainView.initMap(savedInstanceState);
        // The stored value is a string parsed with Integer.valueOf, and "1" is created when the
        // key is missing.
        homeType = Integer.valueOf(new AppStatusDao().getOrCreate("home_type", "1").getValue());
        mainView.setHomeType(homeType);

        // start locate
        LocationManager2.getInstance().setListener(getLocationListener());
        // Starts locating only when the client is not already running, so a running session is not
        // restarted.
        if (!LocationManager2.getInstance().isClientRunning()) {
            LocationManager2.getInstance().setLocationResolved(true);
            LocationManager2.getInstance().startLocating(AlnenorApplicationLike.deferredInit);
        }

        // Prefers the current location when it has a title. Otherwise it falls back to the last
        // saved one and promotes it to current.
        location = LocationManager2.getInstance().getCurrentLocation();
        if (location != null && !TextUtils.isEmpty(location.getTitle())) {
            mainView.setAddress(location,location.isAlert());
        }
        else {
            // fall back to the last saved location
            location = LocationManager2.getInstance().getLastLocation();
            if (location != null && !TextUtils.isEmpty(location.getTitle())) {
                mainView.setAddress(location,true);
                LocationManager2.getInstance().setCurrentLocation(location);
            }
        }
        // Registers the listener, then shows any cached forecast right away without waiting for a
        // request.
        ForecastDataService.getInstance().setListener(getOnRequestListener());
                    if (ForecastDataService.getInstance().getData() != null) mainView.setData(ForecastDataService.getInstance().getData());

        mainView.setOnEventClickListener(new MainActivityView.OnEventClickListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh requests the forecast again and refreshes the address label
                // from the current location.
                ForecastDataService.getInstance().requestOnce(WeatherActivity.this);
                if (LocationManager2.getInstance().getCurrentLocation() != null) mainView.setAddress(
                        LocationManager2.getInstance().getCurrentLocation(),LocationManager2.getInstance().getCurrentLocation().isAlert());
            }

            @Override
            public void onRetry() {
                AppLog2.debugTagged(TAG,"onRetryClick");
                ForecastDataService.getInstance().requestOnce(WeatherActivity.this);

            }

            @Override
            public void onLocationClick() {
                // Opens AddressActivity with REQUEST_ADDRESS, and onActivityResult handles the
                // chosen place.
                safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(WeatherActivity.this,
                        new Intent(WeatherActivity.this, AddressActivity.class),AppConstants.REQUEST_ADDRESS);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant);
            }

            @Override
            public void onPanelToggle(boolean isExpand) {
                // Restarts auto-location from scratch. The old client is destroyed if it was
                // resolved, and needMove makes the next fix center the map.
                needMove = true;
                if (LocationManager2.getInstance().isLocationResolved())LocationManager2.getInstance().destroyClient();
                LocationManager2.getInstance().setLocationResolved(true);
                LocationManager2.getInstance().startLocating(AlnenorApplicationLike.deferredInit);
            }

            @Override
            public void onLatLngClick(LatLng2 center) {
                // manual location
                isLocating = false;
                // A map tap switches to manual mode. The resolved place arrives in
                // PlaceCallback.onPlaceResolved below, and the location client is destroyed so it
                // cannot overwrite the choice.
                geoSearch.resolvePlaceSync(center);
                LocationManager2.getInstance().setLocationResolved(false);
                LocationManager2.getInstance().destroyClient();
            }
        });

        // load ad when main activity opened
        NowcastApi.fetchStartupAd(this, new NowcastApi.ApiCallback() {

            @Override
            public void onAdInfo(CityInfo ad) {
                // The ad returned at startup is handed to the bottom sheet.
                mainView.getBottom_sheet().setAd(ad);
            }
        });

        // Resolves a tapped point into a place. On success it becomes the current location, starts
        // a fresh forecast cycle and gets a manual marker. Errors are only logged.
        geoSearch = new PlaceResolver(this, new PlaceResolver.PlaceCallback() {

            @Override
            public void onPlaceResolved(WeatherInfo result) {
                LocationManager2.getInstance().setCurrentLocation(result);
                mainView.getBottom_sheet().setHourlyCardInit(true);
                needToastDataError = true;
                ForecastDataService.getInstance().requestOnce(WeatherActivity.this);
                mainView.setAddress(result, false);
                mainView.getMainMapView().setManuMarker(result);
            }

            @Override
            public void onPlaceError() {
                AppLog2.debugTagged(TAG,"GeoSearch onErrorResponse");
            }

            @Override
            public void onNetworkUnavailable() {
                AppLog2.debugTagged(TAG,"GeoSearch onNetError");
            }
        });

        // piwiki trace
        piwikiTrace();

        // Shows the account already known at startup. onUserLogin replaces it after a login.
        mainView.setUser(AccountManager.getInstance().getAccount());
        cardSettingReceiver = new CardSettingReceiver();
        IntentFilter mFilter = new IntentFilter();
        // Card-settings broadcasts make CardSettingReceiver rebuild the view from the cached
        // forecast. The receiver is unregistered in onDestroy.
        mFilter.addAction("com.alnenor.activity.cardsettings");
        registerReceiver(cardSettingReceiver, mFilter);
        getWindow().setBackgroundDrawable(null);

        // Runs after the view is set up, because the permission dialog is shown on this activity.
        checkSubscribeDialogsShow();

        loadBottomAd();

    }

    /**
     * Sizes the banner slot to a 320 by 50 ratio of the screen width. The size is set in a posted
     * Runnable, after the container has layout params.
     */
    private void loadBottomAd() {
        final FrameLayout adContainer = mainView.findViewById(R.id.flAdContentView);
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                final float[] adSpecRatio = {320f, 50f};
                // Integer math multiplies before dividing. For example, a 1080 px width gives 1080
                // * 50 / 320 = 168 px.
                params.height = WindowUtils.getScreenWidth(WeatherActivity.this) * (int) adSpecRatio[1] / (int) adSpecRatio[0];
                adContainer.setLayoutParams(params);
            }
        });
        bannerAdManager = new BannerAdManager(this, adContainer, "2080", 2,true, new BannerAdManager.BannerAdManagerListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {
                // A failed banner hides its container, so no empty strip is left.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClose() {

            }
        });
    }

    private void piwikiTrace() {
        // The Application must implement TrackerProvider, or this cast throws.
        tracker = ((TrackerProvider) getApplication()).getTracker();
        tracker.trackScreen("WeatherActivity-Android", "晴岚预报");
        mainView.setTrackHelper(tracker);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationManager2.getInstance().destroyClient();
        // Clears the shared forecast cache, so a later instance does not start from stale data.
        ForecastDataService.getInstance().setData(null);
        ActionReporter.reportQuit();
        mainView.onDestroy();
        AccountManager.getInstance().setDebugMode(false);
        // Resets the account singleton's debug mode and credentials when the screen is destroyed.
        AccountManager.getInstance().setCredentials("", "");
        /** 释放下载线程 */
        FrameDownloader.getInstance().release();

        if (cardSettingReceiver != null) unregisterReceiver(cardSettingReceiver);

        // delete cache file on exit
        AppUtil.deleteFileRecursively(new File(Environment.getExternalStorageDirectory()
                .getPath() + "/alnenor/gif"));
        RadarManager.getInstance().stop();

        AlnenorApplicationLike.splashTrackEnabled = true;

        NotificationPermissionHelper.dismissDialog(weakDialog);

        // Quits the screenshot observers' thread. The observers were already unregistered in
        // onPause.
        if (mHandlerThread != null) mHandlerThread.quit();

        if(bannerAdManager!=null){
            bannerAdManager.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // mainView.onBack() gets the first chance to consume back. Otherwise two presses within
        // 10000 ms exit. For example, a second press 4 s after the hint exits, while one after 12
        // s shows the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mainView.onBack()) {
                if ((System.currentTimeMillis() - mExitTime) > 10000) {
                    ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(), R.string.back_again_exit);
                    mExitTime = System.currentTimeMillis();
                } else {
                    // Before finishing, widgets are refreshed and the radar, frame downloads and
                    // locating are stopped.
                    WidgetUpdater.getInstance().refreshWidgetsIfPresent(AlnenorApplicationLike.getAppContext());
                    RadarManager.getInstance().stop();
                    FrameDownloader.getInstance().release();
                    destoryBeforeExit();
                    finish();
                }
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
        // splash_type defaults to 2, and only the value 1 is forwarded to the view.
        int paramType = newIntent.getIntExtra("splash_type", 2);
        if (paramType == 1) mainView.setSplash_type(paramType);
        // A restart request schedules SplashActivity with a one-shot immutable PendingIntent on an
        // RTC alarm 300 ms from now, then finishes this activity.
        if (newIntent.getBooleanExtra("restart", false)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(),
                    0,
                    intent,
                    NotificationPermissionHelper.withImmutableFlag(PendingIntent.FLAG_ONE_SHOT));
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300, restartIntent); // restart the app shortly after finishing
            finish();
        }

        handlePushParameters();
    }

    /**
     * installInfoMap is cleared once it is read, so a push payload is acted on at most once. Its
     * target opens only when it is a different activity. With no payload, the interstitial for
     * position "2042" is shown.
     */
    private void handlePushParameters() {
        Map<String, String> map = AlnenorApplicationLike.installInfoMap;
        if(map!=null){
            Intent intent = PushIntentBuilder.buildPushIntent(this, map);
            AlnenorApplicationLike.installInfoMap = null;
            if (!(WeatherActivity.class.getName().equals(intent.getComponent().getClassName())))
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
        }else {
            showInterstitialAd("2042");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Locating and forecast delivery pause with the screen, and onResume resumes them.
        LocationManager2.getInstance().pauseLocating();
        ForecastDataService.getInstance().setPaused(true);
        Log.d("MediaContentObserver","onpause");
        // 取消注册内容观察者
        getContentResolver().unregisterContentObserver(mInternalObserver);
        getContentResolver().unregisterContentObserver(mExternalObserver);
        mainView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only reports activity and fetches the inter-screen ad. Later resumes
        // refresh the time label, resume forecast delivery and register the listener again.
        if (isInit) {
            ActionReporter.reportActive();
            AdManager.getInstance().fetchInterScreenAd(this);
            isInit = false;
        } else {
            mainView.getMainWeatherView().updateDataTime();
            ForecastDataService.getInstance().setPaused(false);
            ForecastDataService.getInstance().setListener(getOnRequestListener());
            // A return more than 120000 ms (two minutes) after leaving recenters a visible map on
            // the current location.
            if (departureTime > 0 && System.currentTimeMillis() - departureTime > 120000) {
                if (mainView.getMainMapView().getVisibility() == View.VISIBLE && LocationManager2.getInstance()
                        .getCurrentLocation() != null) {
                    mainView.getMainMapView()
                            .recenter(LocationManager2.getInstance().getCurrentLocation().getCenter());
                }
                departureTime = 0;
            }
            // Locating restarts only when auto-location is on. In both branches, the hourly card
            // is rebuilt after a return from the background.
            if (LocationManager2.getInstance().isLocationResolved()) {
                if (!isActive) {
                    mainView.getBottom_sheet().initHourlyCard();
                }
                LocationManager2.getInstance().startLocating(AlnenorApplicationLike.deferredInit);
                LocationManager2.getInstance().setListener(getLocationListener());
            } else {
                if (!isActive) {
                    mainView.getBottom_sheet().initHourlyCard();
                }
            }

            // On a return from the background, activity is reported and the clipboard is checked
            // for an invitation code.
            if(!isActive){
                ActionReporter.reportActive();
                ClipInvitationCode();
            }

            // Receives !isActive before isActive is set true below, so the view can tell a
            // background return apart from a plain resume.
            mainView.resume(!isActive);
        }
        isActive = true;

        Log.d("MediaContentObserver","onResume");

        // 注册内容观察者
        getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,true,mInternalObserver);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,true,mExternalObserver);

        if(isGoAppNotificationSettings){
            isGoAppNotificationSettings = false;
            // Opens the subscription settings after the user came back from system notification
            // settings.
            SubscribeWeatherNotifySettingsActivity.Companion.start(this);
        }
    }

    /**
     * The empty override does not call super, so the framework's default restoring of view state
     * is skipped.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forecast delivery pauses on every stop. The background bookkeeping runs only when
        // AppUtil says the whole app has left the foreground.
        ForecastDataService.getInstance().setPaused(true);
        if (!AppUtil.isAppInForeground()) {
            isActive = false;
            AppLog2.debug("from front to background:" + isActive);
            ActionReporter.reportQuit();
            // Starts the two-minute recenter timer checked in onResume.
            departureTime = System.currentTimeMillis();

            if (mainView.getMainWeatherView().getVisibility() == View.VISIBLE && homeType == 2) {//当前首页为天气界面
                homeType = 1;
                new AppStatusDao().save("home_type", "1");
            } else if (mainView.getMainMapView().getVisibility() == View.VISIBLE && homeType == 1) {//当前首页为雷达界面
                homeType = 2;
                new AppStatusDao().save("home_type", "2");
            }
        }
    }

    private void ClipInvitationCode() {
        // The text the user copied is held as the invitation code, for the next login broadcast to post.
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        // Does nothing when the clipboard is empty or its first item has no text.
        if (clip != null && !TextUtils.isEmpty(clip.getItemAt(0).getText())) {
            setInputInvitedCode(clip.getItemAt(0).getText().toString());
        }
    }

    /**
     * Logs the call through Logger, then starts the intent. A null intent is ignored.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }

    /**
     * Same as above for startActivityForResult, with request code i passed through.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity componentActivity, Intent intent, int i){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }

        componentActivity.startActivityForResult(intent, i);
    }

    class CardSettingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the cards from the cached forecast, which may be null after onDestroy
            // cleared it.
            mainView.resetView(intent, ForecastDataService.getInstance().getData());
        }
    }

    @Override
    protected void onUserLogin() {
        super.onUserLogin();
        // Refreshes the user shown in the view from AccountManager.peekAccount() after a login.
        mainView.setUser(AccountManager.getInstance().peekAccount());
    }
}
