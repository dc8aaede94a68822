/*
 * Provides the 4x1 app widget. Each broadcast first goes to WidgetProvider, and then work is done
 * only if at least one 4x1 instance exists. For update or boot broadcasts with a network, it shows
 * a refreshing layout, restarts location, and after AppConstants.WIDGET_REFRESH_DELAY asks
 * WidgetUpdater to refresh "4x1widget". On USER_PRESENT it updates the existing instances
 * directly.
 */
package com.alnenor.widget;

import app.config.AppConstants;
import app.model.TextValue;
import app.overlay.WidgetUpdater;
import app.storage.AppStatusDao;
import app.util.AppUtil;
import app.util.NetworkUtil;
import app.widget.WidgetProvider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;

public class AppWidget_4x1 extends WidgetProvider {
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		final Context mCxt = context;
		// The first instance being added triggers an immediate refresh, without the location step.
		WidgetUpdater.getInstance().refreshWidget(mCxt, "4x1widget");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		
		final Context mCxt = context;
		AppWidgetManager widgetManager = AppWidgetManager
				.getInstance(mCxt);
		// Counts only instances of this provider class; with none, nothing beyond the superclass
		// handling runs.
		int[] ids = widgetManager.getAppWidgetIds(new ComponentName(mCxt,
				AppWidget_4x1.class));
		if (ids != null && ids.length > 0) {
			refresh(context);
			final WidgetUpdater widgetUpdater = WidgetUpdater.getInstance();
			if (TextUtils.equals(intent.getAction(),
					"android.appwidget.action.APPWIDGET_UPDATE")
					|| TextUtils.equals(intent.getAction(),
							"android.intent.action.BOOT_COMPLETED")) {
				// 更新或开机自启动
				if (NetworkUtil.isNetworkAvailable(mCxt)) {
					// 先显示正在刷新文字
					AppStatusDao dao = new AppStatusDao();
					
					boolean isClockShowing = true;
					
					// A stored AppStatusDao entry takes precedence, and "1" means the clock is
					// shown. Without an entry, the "widget_x1_clock" preference decides,
					// defaulting to true. The 5x1 widget reads the same key.
					TextValue value = dao.getByName("widget_x1_clock");
					
					if (value == null) {
						isClockShowing = AppUtil.getAppPreferences(mCxt).getBoolean("widget_x1_clock", true);
					} else {
						isClockShowing = TextUtils.equals(value.getValue(), "1");
					}
					
					
					// The refreshing layout matches the clock setting, with or without the time.
					widgetUpdater.showRefreshingWidget(mCxt, "4x1Widget", "4x1_refresh", 
							isClockShowing ? R.layout.widget4x1_layout : R.layout.widget_x1_notime_layout, AppWidget_4x1.class
					);
					// 然后更新天气位置
					LocationManager2 lmanager = LocationManager2
							.getInstance();
					// The old client is destroyed before a new locate starts.
					lmanager.destroyClient();
					lmanager.startLocating(false);

					// 延迟之后更新天气
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							// Runs WIDGET_REFRESH_DELAY after the location request above, on the
							// looper of the thread that received the broadcast, and uses the
							// application context.
							widgetUpdater.refreshWidget(
									AlnenorApplicationLike.getAppContext(),
									"4x1widget");
						}
					}, AppConstants.WIDGET_REFRESH_DELAY);
				}
			} else if (TextUtils.equals(intent.getAction(),
					"android.intent.action.USER_PRESENT")) {
				// Unlock needs no network check and no location step; it only updates the given
				// ids.
				widgetUpdater.updateWidget4x1(mCxt, ids);

			}
		}
	}

}
