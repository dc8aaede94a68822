/*
 * Inflates a side-menu layout and wires five rows to actions: opening the app's store listing,
 * composing a feedback email, and launching the about, help and settings screens. Each click first
 * asks the listener to close the drawer, then defers the navigation by 200 ms with postDelayed, so
 * the close has begun before anything launches. Analytics go to the click tracker, to AppLog
 * events and to the injected TrackHelper on click, and to trackMenuClick inside the delayed
 * runnable. setTrackHelper must be called before the support, suggestion, about or help rows are
 * clicked, because those handlers use trackHelper directly.
 */
package com.alnenor.view;

import app.model.UserInfo;
import app.util.AccountManager;
import app.util.AnalyticsUtil;
import app.util.AppUtil;
import app.util.SystemUtil;
import app.util.ToastUtils;
import tracking.TrackHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.activity.AboutActivity;
import com.alnenor.activity.HelpActivity;
import com.alnenor.activity.SettingsActivity;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;

import java.util.HashMap;

public class DrawerMenu extends FrameLayout {
    private OnMenuEventListener eventListener = null;

    /**
     * Injected after construction and dereferenced without a null check in four of the click
     * handlers.
     */
    private TrackHelper trackHelper;

    public DrawerMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.drawer_menu_view, this);

        // The Glide image load is wrapped so that any exception from building the request is
        // printed and the rest of the menu is still wired.
        try {
            com.bumptech.glide.Glide.with(this)
                    .load(R.drawable.setting_menu_head_bg)
                    .into((ImageView) findViewById(R.id.iv_drawer_bg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.support_menu_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (eventListener != null) {
                    eventListener.close();
                }
                AppLog.onEventV3("MenuSupport");
                trackHelper.trackEvent("Menu-Android", "Support", "Support", 1);
                // The store intent is built inside the delayed runnable. If resolveActivity finds
                // no app for the market URI, the click does nothing beyond the close and the
                // tracking.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trackMenuClick("rate");
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        Uri link = Uri.parse("market://details?id=" + getContext().getPackageName());
                        marketIntent.setData(link);
                        if (marketIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            getContext().startActivity(marketIntent);
                        }
                    }
                }, 200);

            }
        });
        findViewById(R.id.suggestion_menu_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (eventListener != null) {
                    eventListener.close();
                }
                AppLog.onEventV3("MenuSuggestion");
                trackHelper.trackEvent("Menu-Android", "Suggestion", "Suggestion", 1);
                try {
                    // ACTION_SENDTO with a mailto URI limits resolution to apps that handle email.
                    final Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:support@weather-app.example"));
                    // Resolution is checked before scheduling. When no email app resolves, a toast
                    // is shown at once, and neither the delayed runnable nor trackMenuClick runs.
                    if (SystemUtil.resolveActivityComponent(intent, getContext().getPackageManager()) != null) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                trackMenuClick("advice");
                                // The last-location string is split on commas. Element 1 goes into
                                // the subject as latitude and element 0 as longitude, so the
                                // string is read as longitude first.
                                String[] location = LocationManager2.getInstance().getLastLocationString().split(",");
                                intent.putExtra(Intent.EXTRA_SUBJECT, "[Android]Feedback_lat:" + location[1] + "_lon:" + location[0]);
                                // Elements 0, 1 and 2 of the device info are written below as the
                                // Android version, the model and the brand.
                                String[] deviceInfo = SystemUtil.getDeviceInfoArray();
                                // Four blank lines and a separator come first, leaving room above
                                // the diagnostic block for the user's message.
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append("\n");
                                stringBuffer.append("\n");
                                stringBuffer.append("\n");
                                stringBuffer.append("\n");
                                stringBuffer.append("-----------------------------------");
                                stringBuffer.append("\n");
                                stringBuffer.append("app name:" + getResources().getString(R.string.app_name) + "\n");
                                stringBuffer.append("app version:" + AppUtil.getVersionName() + "\n");
                                stringBuffer.append("android version:" + deviceInfo[0] + "\n");
                                stringBuffer.append("mobile:" + deviceInfo[1] + "\n");
                                stringBuffer.append("brand:" + deviceInfo[2] + "\n");
                                stringBuffer.append("user_id:" + AccountManager.getInstance().getUserToken() + "\n");
                                stringBuffer.append("code:" + AppUtil.getDeviceId(getContext()) + "\n");

                                intent.putExtra(Intent.EXTRA_TEXT, stringBuffer.toString());

                                // The intent was resolved before the 200 ms delay, so no second
                                // check is made here.
                                getContext().startActivity(intent);
                            }
                        }, 200);
                    } else {
                        ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(), R.string.mail_app_not_found);
                    }
                } catch (Exception e) {
                    // This catch covers only the code that runs during the click. The delayed
                    // runnable runs later on the view's handler, outside this try block.
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.about_menu_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (eventListener != null) {
                    eventListener.close();
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trackMenuClick("about");
                        // The cast on the next line requires the menu to have been inflated with
                        // an Activity context. overridePendingTransition must follow startActivity
                        // to apply the slide to that launch.
                        getContext().startActivity(new Intent(getContext(), AboutActivity.class));
                        ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant);
                    }
                }, 200);
                // AppLog and TrackHelper events fire immediately on click, while trackMenuClick
                // fires only when the delayed runnable runs.
                AppLog.onEventV3("MenuAbout");
                trackHelper.trackEvent("Menu-Android", "About", "About", 1);

            }
        });
        findViewById(R.id.help_menu_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (eventListener != null) {
                    eventListener.close();
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trackMenuClick("help");
                        getContext().startActivity(new Intent(getContext(), HelpActivity.class));
                        ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant);
                    }
                }, 200);
                AppLog.onEventV3("MenuHelp");
                trackHelper.trackEvent("Menu-Android", "Help", "Help", 1);

            }
        });

        // The settings row records only trackMenuClick and the click tracker; it sends no AppLog
        // or TrackHelper event.
        findViewById(R.id.setting_menu_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (eventListener != null) {
                    eventListener.close();
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trackMenuClick("setting");
                        getContext().startActivity(new Intent(getContext(), SettingsActivity.class));
                        ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant);
                    }
                }, 200);
            }
        });
    }



    /**
     * Sends a "menu_click" event with the single attribute "type", for example "rate" for the
     * support row or "advice" for the suggestion row.
     */
    public void trackMenuClick(String type) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        AnalyticsUtil.trackEventWithAttributes(getContext(), "menu_click", map);
    }

    public void setOnEventListener(OnMenuEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setTrackHelper(TrackHelper trackHelper) {
        this.trackHelper = trackHelper;
    }

    public void setUser(UserInfo user) {
    }

    /**
     * The only callback the menu makes to its host, called on every row click before any
     * navigation is scheduled.
     */
    public interface OnMenuEventListener {
        void close();
    }
}
