package app.config;

import android.Manifest;

/**
 * Constants shared by the whole app: preference keys, URL placeholders, the values stored for the
 * on/off switches in AppStatusDao, language codes, map modes and zooms, and Handler message codes.
 * Several names stand for the same value; each is kept because callers use it.
 */
public class AppConstants {
    public static final String TAG = "Weather";
    public static final String LOG_TAG = TAG;

    /** Preference key of the API token, and the placeholder the token replaces in the forecast URLs. */
    public static final String API_KEY_PREF_KEY = "api_token";
    public static final String TOKEN_KEY = API_KEY_PREF_KEY;
    public static final String CONFIG_TOKEN = API_KEY_PREF_KEY;
    /** Placeholder in the radar image URLs, replaced by a token. */
    public static final String TOKEN_PLACEHOLDER = "RADAR_TOKEN";
    /** Placeholder in the forecast URLs, replaced by "longitude,latitude". */
    public static final String LOCATION_PLACEHOLDER = "COORDINATES";
    public static final String CONFIG_LONLAT = LOCATION_PLACEHOLDER;

    public static final String REFRESH_INTERVAL_PREF_KEY = "refresh_interval";
    public static final String PERIOD_TIME_KEY = "push_detail_refresh_period";
    public static final String USER_TOKEN_KEY = "user_token";
    public static final String HISTORY_COUNT_KEY = "history_count";
    public static final String HISTORY_KEY_PREFIX = "history_";

    /** Push switches (AppStatusDao): on, off, and the default that counts as on. */
    public static final int ON = 1;
    public static final int OFF = 0;
    public static final int DEFAULT = -1;
    public static final int SWITCH_ON = ON;
    public static final int SWITCH_OFF = OFF;
    public static final int SWITCH_DEFAULT = DEFAULT;
    public static final int DEFAULT_SWITCH = DEFAULT;
    public static final int SWITCH_OPEN = ON;
    public static final int SWITCH_ENABLED = ON;
    public static final int SWITCH_CLOSE = OFF;
    public static final int NOTIFY_SWITCH_DISABLED_VALUE = OFF;
    /** The value the subscription page writes when it resets the switches: on. */
    public static final int DEFAULT_SWITCH_VALUE = ON;

    /** The ongoing notification ("notification_bar_switch"), off until the user turns it on. */
    public static final int NOTIFICATION_SWITCH_ON = ON;
    public static final int NOTIFICATION_SWITCH_DEFAULT = OFF;
    public static final int DEFAULT_NOTIFICATION_SWITCH = NOTIFICATION_SWITCH_DEFAULT;
    public static final int NOTIFY_BAR_ENABLED_VALUE = NOTIFICATION_SWITCH_ON;
    public static final int NOTIFY_BAR_STATE_ON = NOTIFICATION_SWITCH_ON;
    public static final int NOTIFY_BAR_DISABLED_VALUE = OFF;
    public static final int NOTIFY_BAR_DEFAULT = NOTIFICATION_SWITCH_DEFAULT;

    /** "app_language": 0 follows the device. */
    public static final int LANG_SIMPLIFIED_CHINESE = 1;
    public static final int LANG_TRADITIONAL_CHINESE = 2;
    public static final int LANG_ENGLISH = 3;
    public static final int LANG_JAPANESE = 4;
    public static final int ENGLISH_LANGUAGE_CODE = LANG_ENGLISH;
    public static final int LANGUAGE_ENGLISH = LANG_ENGLISH;

    /** Radar modes: the wide 2-hour view, the detailed one, and the 48-hour rain forecast. */
    public static final int MODE_OVERVIEW = 0;
    public static final int MODE_DETAIL = 1;
    public static final int MODE_RAIN_48H = 2;
    public static final int MODE_DEFAULT = MODE_DETAIL;
    public static final int MODE_FALLBACK = MODE_OVERVIEW;
    public static final int DEFAULT_ZOOM = 7;
    public static final int DETAIL_ZOOM = 9;
    public static final int ZOOM_THRESHOLD = 8;
    public static final int mapZoomLevel = DEFAULT_ZOOM;

    public static final int REQUEST_ADDRESS = 100;
    public static final long WIDGET_REFRESH_DELAY = 3000;

    /** Handler message codes. The widget fetches post their update to the notification handler. */
    public static final int MSG_AD_UPDATED = 1002;
    public static final int MSG_REFRESH_NOTIFICATION = 1003;
    public static final int MSG_UPDATE_WIDGET = MSG_REFRESH_NOTIFICATION;
    public static final int NOTIFY_BAR_MSG_REFRESH = MSG_REFRESH_NOTIFICATION;
    public static final int MSG_PAY_SUCCESS = 1004;
    public static final int MSG_PAID_AMOUNT = 1005;
    public static final int MSG_PAY_CANCELED = 1006;
    public static final int MSG_ORDER_FAILED = 1007;

    public static String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
