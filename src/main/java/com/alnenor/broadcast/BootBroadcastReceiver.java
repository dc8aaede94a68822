/*
 * On device boot, restarts location lookup and the network client, then starts periodic widget
 * refresh only when the stored notification-bar switch equals the on value. Other broadcast
 * actions are ignored.
 */
package com.alnenor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;

import app.config.AppConstants;

import app.layer.VolleyClient;

import app.overlay.WidgetUpdater;

import app.storage.AppStatusDao;

public class BootBroadcastReceiver extends BroadcastReceiver {

	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
			LocationManager2.getInstance().setLocationResolved(true);
			LocationManager2.getInstance().startLocating(AlnenorApplicationLike.deferredInit);

			VolleyClient.create(context).start();

			//检查通知栏开关
			AppStatusDao appStatusDao = new AppStatusDao();
			// The switch is stored as a string and created with the default on first read; a
			// non-numeric stored value makes Integer.valueOf throw and ends onReceive before the
			// refresh check.
			int enableNotificationBar = Integer.valueOf(appStatusDao.getOrCreate(
					"notification_bar_switch",
					String.valueOf(AppConstants.DEFAULT_NOTIFICATION_SWITCH)
			).getValue());
			if(enableNotificationBar == AppConstants.NOTIFICATION_SWITCH_ON){
				WidgetUpdater.getInstance().startPeriodicRefresh();
			}
		}
	}


}
