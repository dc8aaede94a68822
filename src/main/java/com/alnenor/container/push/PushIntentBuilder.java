/*
 * Turns the parameters of a clicked push message into the Intent to open, reporting the click and
 * show events on the way. A launch record is reported first, then the receipt properties go to
 * AppLog, then the numeric event_type_detail picks the screen: the weather screen by default, a
 * web view or router-resolved intent for URLs, or the push details screen otherwise. Any failure
 * while routing falls back to the weather screen.
 */
package com.alnenor.container.push;

import app.util.ActivityRouter;
import app.util.AppLog2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.alnenor.activity.AdWebviewActivity;
import com.alnenor.activity.WeatherActivity;
import com.alnenor.application.AlnenorApplicationLike;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.layer.JsonUtils;

import app.layer.NowcastApi;

import tracking.PushEventTracker;

public class PushIntentBuilder {

	public static Intent buildPushIntent(Context appContext, Map<String, String> pushParams) {

		// biz_id and channel stay empty unless the map carries noti_id and channel; both are
		// passed to the event tracker later.
		String biz_id = "";
		String channel = "";
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("name", "noti");
			jsonObject.put("click", 1);
			if (pushParams!=null && pushParams.containsKey("noti_id")) {
				biz_id = pushParams.get("noti_id");
				jsonObject.put("noti_id", biz_id);
			}
			if (pushParams!=null && pushParams.containsKey("batch_id")) {
				jsonObject.put("batch_id", pushParams.get("batch_id"));
			}

			if (pushParams != null && pushParams.containsKey("channel")) {
				channel = pushParams.get("channel");
			}
			AppLog2.debugTagged("push", "channel=" + channel);

			NowcastApi.reportLaunch(jsonObject.toString());
		}catch (Exception e) {e.printStackTrace(); }

		/*
			show 则记录 show
		 */
		if (pushParams!=null && pushParams.size()!=0)
		{
			try{
				JSONObject jsonObjectShow = new JSONObject(pushParams.get("df_receipt_properties"));
				String std_ab_version = JsonUtils.getStringOrEmpty(jsonObjectShow,"ab_sdk_version");
				AppLog.setExternalAbVersion(std_ab_version);
				HashMap<String, Object> header = new HashMap<>();
				header.put("ab_sdk_version", std_ab_version);
				AppLog.setHeaderInfo(header);
				AppLog.onEventV3("rangers_push_show", jsonObjectShow);
			}catch (Exception e) { e.printStackTrace();}

			try
			{
				int type = Integer.parseInt(pushParams.get("event_type_detail"));
				PushEventTracker.instance.record(biz_id, channel, type);

				// Example: type 0, 6, 7 or any negative value opens the weather screen; type 5
				// takes the URL branch; 1 to 4 and 8 upward open the details screen.
				if (type <= 0 || type == 6 || type == 7) {
					return new Intent(appContext, WeatherActivity.class);
				}

				Intent target;
				// The raw params are stored on the application class before any target is chosen,
				// so both the URL and details paths see them.
				AlnenorApplicationLike.attributionMap = pushParams;

				if (type == 5) {  // url
					String url = pushParams.get("target_url");

					if (TextUtils.isEmpty(url)) {
						return new Intent(appContext, WeatherActivity.class);
					}
					if (url.contains("cy:")) {
						return ActivityRouter.INSTANCE.resolveIntent(url, appContext);
					}

					AlnenorApplicationLike.K = pushParams;
					target = new Intent(appContext, AdWebviewActivity.class);

				} else {  // details
					target = new Intent(appContext, PushDetailsActivity.class);
				}

				return target;

			}
			catch (Exception e) {
				// in case of exceptions just open the app
				return new Intent(appContext, WeatherActivity.class);
			}
		}
		else
		{
			return new Intent(appContext, WeatherActivity.class);
		}
	}
}
