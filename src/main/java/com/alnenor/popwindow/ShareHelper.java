/*
 * Builds Android share intents that send either plain text or a screenshot image through the
 * system chooser. The public methods shareAlert, shareAnimation and shareCopywriting first read
 * the current location from LocationManager2 and return silently unless it has coordinates and a
 * title. They then copy latitude, longitude and place name into fields, which the private helpers
 * read to fill a link template. setShareContent instead stores caller-supplied text and shares it
 * at once. Every path ends in shareText or shareImageFile, which wrap ACTION_SEND in a chooser
 * started through launchActivity.
 */
package com.alnenor.popwindow;

import app.layer.RadarManager;
import app.model.WeatherInfo;
import app.util.AppUtil;
import app.util.ScreenshotUtils;
import com.alnenor.util.LocationManager2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.WeatherAlertContent;
import com.safedk.android.utils.Logger;

import java.io.File;

import app.config.AppConstants;
import geo.AppHelper;

/**
 * 分享的帮助类
 */

public class ShareHelper implements View.OnClickListener {

    /**
     * Used as the context for preferences, string resources and FileProvider, and as the activity
     * that starts the chooser.
     */
    private Activity activity;

    private WeatherInfo location;
    /**
     * Filled by the public share methods just before the private helpers read them, so the helpers
     * need those methods to run first.
     */
    private double latitude;
    private double longitude;
    private String placeName;
    private String summary;

    /**
     * Set by setShareContent; summary is also overwritten with the location icon by shareAnimation
     * and shareCopywriting.
     */
    private String title;
    private String subtitle;
    private String logoUrl;

    public ShareHelper(Activity a, boolean isShowSaveCb) {
        activity = a;
    }

    public ShareHelper(Activity a) {
        activity = a;
    }

    /**
     * Shares the text straight away; an empty or null logo is filled from preferences inside
     * shareTitledText.
     */
    public void setShareContent(String title, String subtitle, String summary, String logo) {
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.logoUrl = logo;

        shareTitledText("");
    }

    /**
     * Captures the activity's screen to a file and passes its path on to be shared as an image.
     */
    private void shareScreenshot(String url) {
        String imagePath = ScreenshotUtils.captureScreenshot(activity);
        shareImageFile(imagePath);
    }

    private void shareAnimationLink(String url) {
        SharedPreferences appPrefs = AppUtil.getAppPreferences(activity);
        // The template comes from preferences, with a built-in fallback. LATLON, MAP_ZOOM and
        // IMAGE_TYPE are replaced; for example, 31.2 and 121.5 become "31.2,121.5".
        url = appPrefs.getString("animation_share_api", "https://weatherapp.example/share/index.html?zoom=MAP_ZOOM&type=IMAGE_TYPE/LATLON");
        url = url.replace("LATLON", latitude + "," + longitude).replace("MAP_ZOOM", String.valueOf(mapZoom()));
        // A radar state of 0 selects "rain"; any other value selects "air".
        int type = RadarManager.getInstance().getState();
        url = url.replace("IMAGE_TYPE", type == 0 ? "rain" : "air");
        shareText("我在" + placeName + "，戳这里: " + url + "，用上帝视角看晴空预报动图！");
    }

    /**
     * Builds the link exactly as shareAnimationLink does, but the message comes from the
     * share_copywriting resource, formatted with the place name first and the link second.
     */
    private void shareCopywritingText(String url) {
        SharedPreferences appPrefs = AppUtil.getAppPreferences(activity);
        url = appPrefs.getString("animation_share_api", "https://weatherapp.example/share/index.html?zoom=MAP_ZOOM&type=IMAGE_TYPE/LATLON");
        url = url.replace("LATLON", latitude + "," + longitude).replace("MAP_ZOOM", String.valueOf(mapZoom()));
        int type = RadarManager.getInstance().getState();
        url = url.replace("IMAGE_TYPE", type == 0 ? "rain" : "air");
        String shareStr = activity.getString(R.string.share_copywriting);
        String content = String.format(shareStr, placeName, url);

        shareText(content);
    }

    private void shareTitledText(String url) {
        if (TextUtils.isEmpty(logoUrl)) {
            SharedPreferences appPrefs = AppUtil.getAppPreferences(activity);
            logoUrl = appPrefs.getString("social_share_logo_url", "https://weatherapp.example/h5/img/logo_angle.png");
        }

        // The three parts are joined on separate lines in the order subtitle, summary, title; a
        // null part is written as the text "null".
        shareText(subtitle + "\n" + summary + "\n" + title);
    }

    public void shareImageFile(String imgPath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // 兼容android 7.0
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File imgFile = new File(imgPath);
            if (imgFile.exists() && imgFile.isFile()) {
                imageUri = FileProvider.getUriForFile(activity, "com.alnenor.activity.fileprovider", imgFile);
            } else {
                // A missing path or a non-regular file leaves no Uri, so nothing is shared.
                imageUri = null;
            }
        } else {
            // Below API 24 a plain file Uri is built without checking that the file exists.
            imageUri = Uri.fromFile(new File(imgPath));
        }
        if (imageUri == null)
            return;

        // Lets the receiving app read the content Uri without holding storage permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        launchActivity(activity, Intent.createChooser(shareIntent, "share"));
    }

    public void shareText(String str) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, str);
        intent.setType("text/plain");
        launchActivity(activity, Intent.createChooser(intent, "share"));
    }

    public void shareAlert(WeatherAlertContent alarm) {
        location = LocationManager2.getInstance().getCurrentLocation();
        if (null == location || null == location.getLocation() || null == location.getTitle())
            return;

        latitude = location.getLocation().latitude;
        longitude = location.getLocation().longitude;
        placeName = location.getTitle();
        shareScreenshot("");
    }

    public void shareAnimation(String url) {
        location = LocationManager2.getInstance().getCurrentLocation();
        if (null == location || null == location.getLocation() || null == location.getTitle())
            return;

        // A null icon is stored as an empty string so later text building never receives null.
        summary = location.getIcon() == null ? "" : location.getIcon();
        latitude = location.getLocation().latitude;
        longitude = location.getLocation().longitude;
        placeName = location.getTitle();

        shareAnimationLink("");
    }

    public void shareCopywriting(String url) {
        location = LocationManager2.getInstance().getCurrentLocation();
        if (null == location || null == location.getLocation() || null == location.getTitle())
            return;

        summary = location.getIcon() == null ? "" : location.getIcon();
        latitude = location.getLocation().latitude;
        longitude = location.getLocation().longitude;
        placeName = location.getTitle();

        shareCopywritingText("");
    }

    /** The map's zoom as last seen, or the default zoom before the map has moved. */
    private static int mapZoom() {
        AppHelper region = AlnenorApplicationLike.mainHelper;
        // With no helper, or a zoom of 0, DEFAULT_ZOOM is used; a zoom of 7.8 is truncated to 7.
        return region == null || region.zoom == 0 ? AppConstants.DEFAULT_ZOOM : (int) region.zoom;
    }

    // Logs the launch and skips a null intent
    public static void launchActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Passes the click to the Tracker analytics hook; the listener does nothing else.
        Tracker.onClick(view);
    }
}
