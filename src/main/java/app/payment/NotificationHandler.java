/*
 * Rebuilds the custom notification-bar view when a refresh message arrives, but only if the stored
 * switch setting is on. It reads the last weather info from LocationManager2 and fills a
 * RemoteViews built from the notification layout with temperature, sky text and icon, a
 * description, the publish time and a PM reading. It then hands the view to a new
 * NotifyBarManager. Without usable weather info it still republishes the view, showing only the
 * last known publish time, and starts WidgetUpdater's periodic refresh.
 */
package app.payment;

import app.model.WeatherInfo;
import app.storage.AppStatusDao;
import app.overlay.WidgetUpdater;
import app.util.AppLog2;
import app.util.DisplayUtils;
import app.util.TimeUtil;
import app.util.WeatherUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;
import com.alnenor.view.NotifyBarManager;

import app.config.AppConstants;

public class NotificationHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // Every other message code is ignored.
        if (msg.what == AppConstants.MSG_REFRESH_NOTIFICATION) {
            refreshNotification();
        }
    }

    private void refreshNotification() {

        // 查询通知栏开关是否打开
        AppStatusDao appCatchDao = new AppStatusDao();
        // The switch is stored as a string and parsed here, so a stored value that is not a number
        // makes Integer.valueOf throw NumberFormatException.
        int canWrite = Integer.valueOf(appCatchDao.getOrCreate("notification_bar_switch", String.valueOf(AppConstants.NOTIFICATION_SWITCH_DEFAULT)).getValue());
        if (canWrite != AppConstants.NOTIFICATION_SWITCH_ON) {
            return;
        }

        WeatherInfo weatherInfo = LocationManager2.getInstance().getLastLocation();
        Context context = AlnenorApplicationLike.getAppContext();
        // 设置上下文应用的布局文件的 Content View
        RemoteViews customViews = new RemoteViews(context.getPackageName(), R.layout.notification);

        // getWarning drives both the sky text and the icon, so the full view is built only when it
        // is present.
        if (weatherInfo != null && weatherInfo.getWarning() != null) {
            // 通知栏刷新
            AppLog2.debugTagged(AppConstants.TAG,"refresh bar content");
            customViews.setTextViewText(R.id.notification_sky_temp, weatherInfo.getRank() + "° " + WeatherUtils.getSkyText(context, weatherInfo.getWarning()));
            customViews.setImageViewResource(R.id.notificaton_skycon, WeatherUtils.getSkyIconDrawableRes(weatherInfo.getWarning()));
            customViews.setTextViewText(R.id.notification_onehour_desc, weatherInfo.getIcon());

            // The timestamp goes into NotifyBarManager's static field so that a later refresh
            // lacking weather data can still show it.
            NotifyBarManager.lastPublishTime = weatherInfo.getTimestamp();
            customViews.setTextViewText(R.id.notification_publish_time, TimeUtil.formatPublishTime(context, NotifyBarManager.lastPublishTime));

            customViews.setTextViewText(R.id.notification_pm_desc, weatherInfo.getCount()+" "+ DisplayUtils.getPmLevelText(weatherInfo.getCount()));
            customViews.setImageViewResource(R.id.notification_pm_icon, DisplayUtils.getPmIconRes(weatherInfo.getCount()));

            NotifyBarManager notifyBarManager = new NotifyBarManager();
            notifyBarManager.updateNotification(context, customViews);

        } else {
            // Only the publish time is set here, using whatever lastPublishTime an earlier refresh
            // left.
            customViews.setTextViewText(R.id.notification_publish_time, TimeUtil.formatPublishTime(context, NotifyBarManager.lastPublishTime));

            NotifyBarManager notifyBarManager = new NotifyBarManager();
            notifyBarManager.updateNotification(context, customViews);

            // Only this no-data branch starts WidgetUpdater's periodic refresh.
            WidgetUpdater.getInstance().startPeriodicRefresh();
        }
    }
}
