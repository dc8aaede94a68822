/*
 * Manages one ongoing notification, always under the same id, with a custom RemoteViews layout.
 * show fills only the publish-time text and passes the views to updateNotification.
 * updateNotification makes sure the channel exists, builds the notification and posts it,
 * replacing any earlier one with that id. hide cancels it. lastPublishTime is static, so whatever
 * code sets it decides the time that show displays.
 */
package com.alnenor.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.alnenor.activity.R;
import com.alnenor.activity.SplashActivity;

import app.util.TimeUtil;

/**
 * The ongoing weather notification ("notification_bar_switch"). show posts it with the
 * notification layout, updateNotification reposts it with filled views, hide removes it. A tap
 * opens the app.
 */
public class NotifyBarManager {
    private static final int NOTIFICATION_ID = 1;
    /**
     * On Android O and later, a notification posted to a channel id that has not been created is
     * not shown, so updateNotification creates this channel before every post.
     */
    private static final String CHANNEL_ID = "weather_bar";

    /** Publish time of the weather last shown in the bar (ms), 0 before any. */
    public static long lastPublishTime;

    public void show(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification);
        views.setTextViewText(R.id.notification_publish_time, TimeUtil.formatPublishTime(context, lastPublishTime));
        updateNotification(context, views);
    }

    public void hide(Context context) {
        getManager(context).cancel(NOTIFICATION_ID);
    }

    public void updateNotification(Context context, RemoteViews views) {
        NotificationManager manager = getManager(context);
        // Creating a channel that already exists does not change the importance the user has
        // chosen, so running this on every update is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_bar_channel), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // FLAG_UPDATE_CURRENT reuses one PendingIntent for this request code. FLAG_IMMUTABLE is
        // required when targeting Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Ongoing keeps the user from swiping it away, and only-alert-once keeps later updates
        // from sounding or vibrating again.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_notification)
                .setCustomContentView(views)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    private NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
