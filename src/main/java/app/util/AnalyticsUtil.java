/*
 * Sends named analytics events to ByteDance AppLog, Firebase Analytics and AppsFlyer, and sends
 * page visits to AppLog only. trackEvent and trackEventWithAttributes fan one event out to all
 * three SDKs in the same order. trackEventGlobal supplies the application context. Both page
 * methods use one event name and tell enter from leave by an action field.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnenor.application.AlnenorApplicationLike;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsUtil {

    /**
     * Sends the bare event name, with no parameters, to each SDK.
     */
    public static void trackEvent(Context context, String eventName){
        AppLog.onEventV3(eventName);
        FirebaseAnalytics.getInstance(context).logEvent(eventName,null);
        AppsFlyerLib.getInstance().logEvent(context, eventName, null);
    }

    /**
     * The map is converted twice: into a JSONObject for AppLog and into a Bundle of string values
     * for Firebase, while AppsFlyer takes the map itself. A null value makes toString throw inside
     * the loop before any SDK is called, so the whole event is dropped and only a stack trace is
     * printed.
     */
    public static void trackEventWithAttributes(Context context, String eventName, HashMap attribute) {
        try {
            AppLog2.debugTagged("TRACK_EVENT", "eventName:" + eventName + ",attribute:" + attribute);
            JSONObject object = new JSONObject(attribute);
            Bundle bundle = new Bundle();
            for (Object key : attribute.keySet()) {
                bundle.putString(key.toString(), attribute.get(key.toString()).toString());
            }
            AppLog.onEventV3(eventName, object);
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
            AppsFlyerLib.getInstance().logEvent(context, eventName, attribute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Usable where no Context is at hand.
     */
    public static void trackEventGlobal(String event) {
        trackEvent(AlnenorApplicationLike.getAppContext(), event);
    }

    public static void trackPageEnter(String pageName) {
        try {
            JSONObject eventParams = new JSONObject();
            eventParams.put("page_name", pageName);
            eventParams.put("action", "Enter");
            AppLog.onEventV3("SecondaryPage_Visit", eventParams);

            AppLog2.debugTagged("TRACK_EVENT", "eventName:SecondaryPage_Visit" + ",attribute:" + eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same event as trackPageEnter but with action Leave plus the duration, so the two ends of a
     * visit can be paired by page_name.
     */
    public static void trackPageLeave(String pageName, Long duration) {
        try {
            JSONObject eventParams = new JSONObject();
            eventParams.put("page_name", pageName);
            eventParams.put("action", "Leave");
            eventParams.put("page_duration", duration);
            AppLog.onEventV3("SecondaryPage_Visit", eventParams);

            AppLog2.debugTagged("TRACK_EVENT", "eventName:SecondaryPage_Visit" + ",attribute:" + eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
