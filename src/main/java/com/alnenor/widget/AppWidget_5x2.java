/*
 * Provides the 5x2 app widget. Each broadcast first goes to WidgetProvider, and then work is done
 * only if at least one 5x2 instance exists. Update and boot broadcasts with a network show a
 * refreshing layout chosen from the clock and days flags, restart location, and after
 * AppConstants.WIDGET_REFRESH_DELAY ask WidgetUpdater to refresh "5x2widget". USER_PRESENT updates
 * the existing instances directly.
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
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;

/**
 * 5*2的 widget
 */
public class AppWidget_5x2 extends WidgetProvider {
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		final Context mCxt = context;
		// The first instance being added is refreshed at once, without the location step.
		WidgetUpdater.getInstance().refreshWidget(mCxt, "5x2widget");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		final Context mCxt = context;
		AppWidgetManager widgetManager = AppWidgetManager
				.getInstance(mCxt);
		// Only instances of this provider count; with none, the method does nothing after the
		// superclass call.
		int[] ids = widgetManager.getAppWidgetIds(new ComponentName(mCxt,
				AppWidget_5x2.class));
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
					SharedPreferences sp = AppUtil.getAppPreferences(mCxt);
					AppStatusDao appStatusDao = new AppStatusDao();
					boolean isClockShowing = true;
					boolean isWeekShowing = false;
					
					// For each flag, a stored AppStatusDao entry wins, and "1" means true. Without
					// an entry, the preference of the same name is used, with clock defaulting to
					// true and days to false. These keys are shared with the 4x2 widget.
					TextValue value1 = appStatusDao.getByName("widget_x2_clock");
					if (value1 == null) {
						isClockShowing = sp
								.getBoolean("widget_x2_clock", true);
					} else {
						isClockShowing = TextUtils.equals(value1.getValue(), "1");
					}
					
					TextValue value2 = appStatusDao.getByName("widget_x2_days");
					if (value2 == null) {
						isWeekShowing = sp.getBoolean("widget_x2_days", false);
					} else {
						isWeekShowing = TextUtils.equals(value2.getValue(), "1");
					}

					// Clock without days gives widget5x2_layout. The other three cases use the
					// same layouts as the 4x2 widget: neither flag gives widgetx2_notime_layout,
					// both give widget_5day_x2_layout, and days without clock gives
					// widget_5day_x2_notime_layout.
					widgetUpdater.showRefreshingWidget(mCxt, "5x2Widget",
							"5x2_refresh", 
							(isClockShowing && !isWeekShowing)
							? R.layout.widget5x2_layout : 
								(!isClockShowing && !isWeekShowing) ? R.layout.widgetx2_notime_layout : 
									(isClockShowing && isWeekShowing) ? R.layout.widget_5day_x2_layout : R.layout.widget_5day_x2_notime_layout, 
									AppWidget_5x2.class);

					// 然后更新天气位置
					LocationManager2 lmanager = LocationManager2
							.getInstance();
					// The old location client is destroyed before a new locate starts.
					lmanager.destroyClient();
					lmanager.startLocating(false);

					// 延迟之后更新天气
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							// Runs WIDGET_REFRESH_DELAY after the location request, using the
							// application context rather than the broadcast's context.
							widgetUpdater.refreshWidget(
									AlnenorApplicationLike.getAppContext(),
									"5x2widget"
									);
						}
					}, AppConstants.WIDGET_REFRESH_DELAY);
				}
			} else if (TextUtils.equals(intent.getAction(),
					"android.intent.action.USER_PRESENT")) {
				// Unlock skips the network check and the location step and updates the given ids
				// directly.
				widgetUpdater.updateWidget5x2(mCxt, ids);
			}
		}
	}

}
