package app.config;

import android.content.Context;

import com.alnenor.application.AlnenorApplicationLike;

import app.util.PrefsUtils;

/**
 * Addresses of the app's own services: the action log, setting reports, the start-up ad, push
 * subscriptions, and the privacy and agreement pages.
 */
public class ApiUrls {
    public static final String PRIVACY_URL = "https://weatherapp.example/privacy.html?lang=en";
    public static final String USER_AGREEMENT_URL = "https://weatherapp.example/agreement.html?lang=en";

    /** The debug screen's choice of the ad service's environment, "prod" or "dev". */
    public static final String AD_ENV = "KEY_AD_API_ENV";

    /**
     * An address in the environment the debug screen chose for its service: in "dev" its host
     * gets "-dev" after the first label, as the account service's biz-dev.weather-api.example.
     */
    public static String inEnvironment(String envKey, String url) {
        Context context = AlnenorApplicationLike.getAppContext();
        boolean dev = context != null && "dev".equals(PrefsUtils.getPref(context, envKey, "prod"));
        return dev ? url.replaceFirst("^(https?://\\w+)\\.", "$1-dev.") : url;
    }

    /** The action log. */
    public static String getBaseUrl() {
        return inEnvironment(AD_ENV, "https://ad.weatherapp.example/v1/log");
    }

    public static String getReportSettingUrl() {
        return "https://api.weatherapp.example/v1/setting";
    }

    public static String getStartupAdUrl() {
        return inEnvironment(AD_ENV, "https://ad.weatherapp.example/v1/startupad");
    }

    public static String getSubscribeUrl() {
        return "https://api.push.example/v1/subscribe";
    }

    public static String getLocationUrl() {
        return "https://api.push.example/v1/topic";
    }

    /** Where an invitation code is redeemed. */
    public static String getInvitationUrl() {
        return "https://api.weatherapp.example/v1/invitation";
    }
}
