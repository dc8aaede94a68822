/*
 * Static helpers over one shared preferences file, the package info and the first locale of a
 * context's resources. Values that must outlive the process, such as the device id, live in that
 * file and are read through getAppPreferences. The language helpers all read the resources'
 * configuration, so after setAppLanguage updates it they report the chosen language.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnenor.activity.R;
import com.alnenor.activity.WeatherActivity;
import com.alnenor.application.AlnenorApplicationLike;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import app.config.AppConstants;
import app.storage.AppStatusDao;

/** App-wide helpers: preferences, identity, version, language and locale, and small UI tasks. */
public class AppUtil {
    /**
     * Name of the preferences file every helper here reads; changing it makes stored values such
     * as the device id unreachable.
     */
    private static final String PREFS = "weather_preferences";

    public static SharedPreferences getAppPreferences(Context context) {
        // The application context is used so the same file is opened whichever screen calls;
        // MODE_PRIVATE keeps it to this app.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A random id made on first use and kept in the preferences. */
    public static synchronized String getDeviceId(Context context) {
        // A null context falls back to the application context.
        SharedPreferences prefs = getAppPreferences(context != null ? context : AlnenorApplicationLike.getAppContext());
        String id = prefs.getString("device_id", null);
        // Synchronized on the class, so two threads calling at once cannot each create and store a
        // different id; apply updates the in-memory preferences at once, so the next read sees the
        // id before it reaches disk.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The signed-in user's id, or the device id when nobody is signed in. */
    public static String getUserId() {
        String uuid = AccountManager.getInstance().getUserToken();
        // TextUtils.isEmpty covers both a null and an empty token, and either gives the device id.
        return TextUtils.isEmpty(uuid) ? getDeviceId(AlnenorApplicationLike.getAppContext()) : uuid;
    }

    public static String getVersionName() {
        Context context = AlnenorApplicationLike.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Network timeout in ms ("request_timeout" in the preferences, 10 s by default). */
    public static int getRequestTimeout(Context context) {
        // The value is stored as text, e.g. "15000" gives 15000; text that is not a whole number
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(getAppPreferences(context).getString("request_timeout", "10000"));
    }

    /** The main screen, which also shows the map when that is the home page. */
    public static Class<?> getMainActivityClass(AppStatusDao dao) {
        return WeatherActivity.class;
    }

    private static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The locale as a language tag, e.g. "en-US". */
    public static String getLanguageTag(Context context) {
        return getLocale(context).toLanguageTag();
    }

    /** The locale as language and country, e.g. "zh_CN". */
    public static String getAppLanguage(Context context) {
        // Locale.toString joins language and country with an underscore, and a locale with a
        // script adds it after "_#", e.g. "zh_TW_#Hant".
        return getLocale(context).toString();
    }

    public static String getLanguage2(Context context) {
        return getLocale(context).getLanguage();
    }

    public static String getCountry2(Context context) {
        return getLocale(context).getCountry();
    }

    public static boolean isChineseLocale(Context context) {
        return "zh".equals(getLanguage2(context));
    }

    public static boolean isEnglishLocale(Context context) {
        return "en".equals(getLanguage2(context));
    }

    /** Chinese written in traditional characters: the Hant script, or Taiwan, Hong Kong and Macau. */
    public static boolean isTraditionalChineseRegion(Context context) {
        Locale locale = getLocale(context);
        // The language must be zh first: zh-Hant or zh-HK give true, zh-CN gives false, and en-HK
        // gives false.
        return "zh".equals(locale.getLanguage()) && ("Hant".equals(locale.getScript())
                || "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry()));
    }

    public static boolean isTraditionalChinese(Context context) {
        return isTraditionalChineseRegion(context);
    }

    /** Applies a language chosen in the settings (AppConstants.LANG_*; 0 follows the device). */
    public static void setAppLanguage(int language, Context context) {
        Locale locale;
        if (language == AppConstants.LANG_SIMPLIFIED_CHINESE) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language == AppConstants.LANG_TRADITIONAL_CHINESE) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (language == AppConstants.LANG_ENGLISH) {
            locale = Locale.ENGLISH;
        } else if (language == AppConstants.LANG_JAPANESE) {
            locale = Locale.JAPANESE;
        } else {
            // Any other value, 0 included, takes the device's own first locale from the system
            // resources, which an earlier call here does not change.
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        // Locale.setDefault also changes what Locale.getDefault() returns, which
        // DateUtil.formatCurrentTime formats with.
        Locale.setDefault(locale);
        // Both the given context and the application context are updated, so resources read
        // through either use the new locale.
        for (Context c : new Context[]{context, context.getApplicationContext()}) {
            Configuration configuration = c.getResources().getConfiguration();
            configuration.setLocale(locale);
            c.getResources().updateConfiguration(configuration, c.getResources().getDisplayMetrics());
        }
    }

    /** The weekday's name, or "today" without a date. */
    public static String getWeekdayName(@Nullable Calendar calendar, Context context) {
        if (calendar == null) {
            return context.getString(R.string.today);
        }
        // EEE gives the short weekday in the resources' locale, e.g. "Mon" for English.
        return new SimpleDateFormat("EEE", getLocale(context)).format(calendar.getTime());
    }

    public static boolean isIntentResolvable(Intent intent) {
        // resolveActivity returns null when no installed activity can handle the intent.
        return intent.resolveActivity(AlnenorApplicationLike.getAppContext().getPackageManager()) != null;
    }

    public static boolean isAppInForeground() {
        return AlnenorApplicationLike.isAppInForeground();
    }

    public static void deleteFileRecursively(File file) {
        // listFiles returns null for a plain file or a directory it cannot read, so the recursion
        // stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete does not remove a directory that still has
                // entries.
                deleteFileRecursively(child);
            }
        }
        file.delete();
    }

    public static void loadAdvertisementImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** Loads the ad image as the view's background. */
    public static void loadAdvertisementBackground(String url, View view) {
        // A CustomViewTarget is needed because the drawable goes into the background, not into an
        // ImageView; a failed or cleared load leaves the current background as it is.
        Glide.with(view).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
