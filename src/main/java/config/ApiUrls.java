package config;

import app.config.AppConstants;

/**
 * Addresses of the weather data services: forecast, alerts, place names, radar and map layers,
 * calendar, place search and the ad lists. The forecast addresses carry the token and location
 * placeholders of AppConstants.
 */
public class ApiUrls {
    private static final String API = "https://api.weatherapp.example";
    private static final String FORECAST = API + "/v2/" + AppConstants.API_KEY_PREF_KEY + "/" + AppConstants.LOCATION_PLACEHOLDER;
    private static final String LAYERS = API + "/v1/layers/" + AppConstants.TOKEN_PLACEHOLDER + "/LON,LAT/";

    /** The forecast, with the token and location placeholders. */
    public static String getBaseUrl() {
        return FORECAST + "/weather";
    }

    public static String getForecastUrl() {
        return getBaseUrl();
    }

    public static String CONFIG_FORECAST_API() {
        return getBaseUrl();
    }

    public static String getRealtimeUrl() {
        return FORECAST + "/realtime";
    }

    /** Active typhoons, with their distance to the place; token and location placeholders. */
    public static String getTyphoonUrl() {
        return FORECAST + "/typhoon";
    }

    public static String getAlertUrl() {
        return API + "/v2/alerts";
    }

    public static String getPlaceUrl() {
        return API + "/v1/place";
    }

    public static String calendarApi() {
        return API + "/v1/calendar";
    }

    public static String poiSearch() {
        return API + "/v1/poi/search";
    }

    /** The ad lists of the banner, popup and native slots. */
    public static String baseUrl() {
        return app.config.ApiUrls.inEnvironment(app.config.ApiUrls.AD_ENV, "https://ad.weatherapp.example/v1/ads");
    }

    public static String getSplashBaseUrl() {
        return baseUrl();
    }

    /** Rain radar, 2 hours, detailed; states 0 and 1 end with a query the caller extends. */
    public static String imagesUrlForState0() {
        return LAYERS + "radar?range=2h&detail=1";
    }

    public static String imagesUrlForState0AltMode() {
        return LAYERS + "radar?range=2h&detail=0";
    }

    public static String imagesUrlForState1() {
        return LAYERS + "aqi?range=48h";
    }

    public static String imagesUrlForState2() {
        return LAYERS + "radar?range=48h";
    }

    public static String imagesUrlForState3() {
        return LAYERS + "satellite?range=2h";
    }

    public static String imagesUrlForState4() {
        return LAYERS + "satellite?range=30h";
    }

    public static String imagesUrlForState5() {
        return LAYERS + "temperature";
    }

    public static String imagesUrlForState6() {
        return LAYERS + "dew_point";
    }

    public static String imagesUrlForState7() {
        return LAYERS + "humidity";
    }

    public static String imagesUrlForState8() {
        return LAYERS + "visibility";
    }

    public static String imagesUrlForState9() {
        return LAYERS + "water_vapour?range=2h";
    }

    public static String imagesUrlForState10() {
        return LAYERS + "cloud_3d?range=2h";
    }

    public static String imagesUrlForState11() {
        return LAYERS + "water_vapour?range=30h";
    }

    public static String imagesUrlForState12() {
        return LAYERS + "cloud_3d?range=30h";
    }

    public static String imagesUrlForState13() {
        return LAYERS + "cloud_cover";
    }
}
