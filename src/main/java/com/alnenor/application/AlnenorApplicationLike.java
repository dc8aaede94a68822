/*
 * Starts the app-wide services once per process. It publishes the context and a main-thread
 * handler in static fields and reads the saved temperature unit and language. It then starts, in
 * order, the request queue, the action reporter, the ad manager, Firebase and the tracker.
 * Lifecycle callbacks count the started activities so isAppInForeground can tell whether any
 * screen is showing.
 */
package com.alnenor.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.Map;

import analytics.TrackerProvider;
import app.analytics.AnalyticsProvider;
import app.layer.VolleyClient;
import app.model.CityInfo;
import app.overlay.ActionReporter;
import app.overlay.AdManager;
import app.storage.AppStatusDao;
import app.util.ResourceUtils;
import app.util.AppUtil;
import geo.AppHelper;
import tracking.TrackHelper;

/**
 * The application: created before any screen, it keeps the state the screens share and starts the
 * network queue, the reporters and Firebase.
 */
public class AlnenorApplicationLike extends Application implements TrackerProvider, AnalyticsProvider {
    /**
     * Set in onCreate; any static read before then gets null.
     */
    public static Context appContext;
    public static Handler mainHandler;
    /** 0 = Celsius, 1 = Fahrenheit (AppStatusDao "temperature_unit"). */
    public static int temperatureUnit;
    public static boolean deferredInit;
    public static boolean startupDone;
    public static boolean testMode;
    public static boolean cachedDataShown;
    public static boolean debugFlagA;
    public static boolean splashTrackEnabled;
    public static boolean defaultEnabled = true;
    /** Push extras caught by the splash screen, handled once by the main screen. */
    public static Map<String, String> installInfoMap;
    /** The parameters of the push that opened a detail page. */
    public static Map<String, String> attributionMap;
    /** The parameters of the push that opened a web page. */
    public static Map<String, String> K;
    public static int R;
    public static int backgroundTimeoutMs;
    /** The visible region of the map. */
    public static AppHelper mainHelper;
    public static CityInfo configH;
    public static CityInfo startupAd;
    public static CityInfo interScreenAd;

    /**
     * Number of activities between onStart and onStop; above zero means some screen is started.
     */
    private int startedActivities;
    private TrackHelper trackHelper;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Reads the counter through the static context, so onCreate must have run first; before that
     * appContext is null and the call throws NullPointerException.
     */
    public static boolean isAppInForeground() {
        return ((AlnenorApplicationLike) appContext).startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ResourceUtils.INSTANCE.setResources(getResources());
        // Runnables posted to this handler run on the UI thread; the same handler is passed to the
        // ad manager below.
        mainHandler = new Handler(Looper.getMainLooper());
        // Falls back to "0", Celsius, when nothing is saved, so a first launch shows Celsius. A
        // saved value that is not a number makes parseInt throw and stops startup.
        temperatureUnit = Integer.parseInt(new AppStatusDao().getOrCreate("temperature_unit", "0").getValue());
        // The language chosen in the settings (AppConstants.LANG_*, "0" follows the device).
        AppUtil.setAppLanguage(Integer.parseInt(new AppStatusDao().getOrCreate("app_language", "0").getValue()), this);
        VolleyClient.create(this).start();
        ActionReporter.getInstance().init(this);
        // Takes mainHandler, so it must come after the handler is created.
        AdManager.getInstance().init(mainHandler, this);
        FirebaseApp.initializeApp(this);
        // Created last; until this line runs, getTracker and getAnalytics return null.
        trackHelper = new TrackHelper();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in onActivityStopped. Opening screen B from A goes 1
                // to 2 to 1, because B starts before A stops, so the count never touches 0 during
                // the switch.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public TrackHelper getTracker() {
        return trackHelper;
    }

    /**
     * Same object as getTracker, so both interfaces share one TrackHelper.
     */
    @Override
    public TrackHelper getAnalytics() {
        return trackHelper;
    }
}
