package app.config;

/**
 * Addresses of the app's own services: the action log, setting reports, the start-up ad, push
 * subscriptions, and the privacy and agreement pages.
 */
public class ApiUrls {
    public static final String PRIVACY_URL = "https://weatherapp.example/privacy.html?lang=en";
    public static final String USER_AGREEMENT_URL = "https://weatherapp.example/agreement.html?lang=en";

    /** The action log. */
    public static String getBaseUrl() {
        return "https://ad.weatherapp.example/v1/log";
    }

    public static String getReportSettingUrl() {
        return "https://api.weatherapp.example/v1/setting";
    }

    public static String getStartupAdUrl() {
        return "https://ad.weatherapp.example/v1/startupad";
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
