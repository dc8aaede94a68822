/*
 * Static helpers that read the device's build values, the package's meta-data and the payment
 * total in the preferences, and that hide the keyboard or share a video through system intents.
 * hasPaid reads the same preferences file as AppUtil. Several methods only pass the call on to
 * Build, AppUtil or the package manager.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import java.io.File;

/** Device, package and system helpers. */
public class SystemUtil {

    /** Whether a payment was recorded here ("pay_total_fee" above 0). */
    public static boolean hasPaid(Context context) {
        String total = AppUtil.getAppPreferences(context).getString("pay_total_fee", "0");
        // An empty stored value counts as unpaid; "0" gives false and "600" true, while text that
        // is not a whole number makes parseInt throw NumberFormatException.
        return !TextUtils.isEmpty(total) && Integer.parseInt(total) > 0;
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window the view belongs to.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getAppVersionName() {
        return AppUtil.getVersionName();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** A meta-data value of the application (e.g. the distribution channel), or "". */
    public static String getChannel(String metaKey, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data; toString also turns a
            // numeric value, e.g. 123, into "123".
            Object value = info.metaData == null ? null : info.metaData.get(metaKey);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** The push channel of the device maker, sent with subscriptions. */
    public static String getManufacturerPushTag() {
        return "fcm";
    }

    /** { Android version, model, brand } for feedback mail. */
    public static String[] getDeviceInfoArray() {
        return new String[]{getOsVersion(), getModel(), getBrand()};
    }

    public static ComponentName resolveActivityComponent(Intent intent, PackageManager packageManager) {
        return intent.resolveActivity(packageManager);
    }

    /** Shares a video file through the share sheet. */
    public static void shareVideo(Activity activity, String path) {
        // The authority is the package name plus ".fileprovider"; FileProvider throws
        // IllegalArgumentException when no provider with that authority covers the path.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title lets the system use its default chooser title.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
