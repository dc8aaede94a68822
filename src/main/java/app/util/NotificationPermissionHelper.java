/*
 * Decides which notification prompt to show and sends the user to the system notification
 * settings. showPermissionDialog checks whether notifications are enabled and whether any
 * subscription is on, then picks either the open-notification dialog or the reminder dialog. Both
 * paths move to the main thread if needed, stop when the timestamp stored under the identifier is
 * from today, and show only on a live Activity. The dialog comes back through a one-element array,
 * so a caller on another thread can get null. The settings helpers build intents chosen by API
 * level and launch them through startActivityLogged.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.container.subscribe.NotifySwitchManager;
import com.alnenor.container.subscribe.SubscribeWeatherNotifySettingsActivity;
import com.alnenor.dialog.NotificationRemindDialog;
import com.alnenor.popwindow.OpenNotiDialog;
import com.safedk.android.utils.Logger;

import app.storage.AppStatusDao;

import java.lang.ref.WeakReference;

public class NotificationPermissionHelper {
	
	/**
	 * Reports the confirm button of the reminder dialog: onSettingsOpened fires on every confirm,
	 * and onDismissed only when the system settings page was opened.
	 */
	public interface ReminderCallback {
		void onSettingsOpened();
		void onDismissed();
	}
	
	/**
	 * With notifications off and a subscription enabled, the open-notification dialog is chosen;
	 * otherwise the reminder dialog is chosen, and it stays hidden when a subscription is enabled.
	 * For example, notifications on with no subscription shows the reminder, while notifications
	 * on with a subscription shows nothing. Null is returned when nothing was shown.
	 */
	public static Dialog showPermissionDialog(Context context, String identifier, ReminderCallback callback) {
		Dialog dialog;

			if (!areNotificationsEnabled2(context)) {
				// The reminder path repeats this check later, just before it would show.
				boolean hasSubscribed = NotifySwitchManager.INSTANCE.hasAnyNotificationEnabled(new AppStatusDao());

				if (hasSubscribed) {
					dialog = showOpenNotiDialog(context, identifier);
				} else {
					dialog = showRemindDialog(context, identifier, callback);
				}
			} else {
				dialog = showRemindDialog(context, identifier, callback);
			}

		return dialog;
	}

	private static Dialog showRemindDialog(Context context, String identifier, ReminderCallback callback) {
		// A one-element array lets the lambda store the dialog, because a lambda cannot assign a
		// captured local variable.
		final NotificationRemindDialog[] dialog = {null};
		// Android views must be created on the main thread; when already there, the dialog is
		// built synchronously and dialog[0] is filled before the return.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			checkAndShowRemind(identifier, context, dialog, callback);
		} else {
			// If the posted task has not run by the next line, null is returned and the dialog
			// that appears later is not handed back.
			TaskExecutor.Companion.postToMainThread(() -> checkAndShowRemind(identifier, context, dialog, callback));
		}
		return dialog[0];
	}

	public static Dialog showOpenNotiDialog(Context context, String identifier) {
		final OpenNotiDialog[] dialog = {null};
		// With notifications already enabled, nothing is shown and null is returned.
		if (!areNotificationsEnabled2(context)) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				checkAndShowOpenNoti(identifier, context, dialog);
			} else {
				TaskExecutor.Companion.postToMainThread(() -> checkAndShowOpenNoti(identifier, context, dialog));
			}
		}

		return dialog[0];
	}

	/**
	 * A weak reference does not keep the dialog alive; null, a cleared reference or a dialog no
	 * longer showing is skipped.
	 */
	public static void dismissDialog(@Nullable WeakReference<Dialog> dialogRef) {
		if (dialogRef == null) return;
		
		Dialog dialog = dialogRef.get();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}



	/**
	 * Adds FLAG_IMMUTABLE on Android 12 (API 31) and above and leaves the flags unchanged below
	 * that; for example 0 becomes FLAG_IMMUTABLE on API 31 and stays 0 on API 30.
	 */
	public static int withImmutableFlag(int flags) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		return flags;
	}

	/**
	 * From Android 13 (TIRAMISU) only the POST_NOTIFICATIONS runtime grant is checked; earlier
	 * versions ask NotificationManagerCompat whether the app's notifications are enabled.
	 */
	public static boolean areNotificationsEnabled2(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
					== PackageManager.PERMISSION_GRANTED;
		} else {
			return NotificationManagerCompat.from(context).areNotificationsEnabled();
		}
	}

	/**
	 * Only an Activity that is neither finishing nor destroyed can host the dialog, and a user
	 * with any subscription enabled gets no reminder.
	 */
	private static void showRemindDialogInternal(Context context, NotificationRemindDialog[] dialog,
										  String identifier, ReminderCallback callback) {
		// A non-Activity context has no window token for a dialog, so nothing happens and
		// dialog[0] stays null.
		if (!(context instanceof Activity)) return;

		Activity activity = (Activity) context;
		// Showing on a finishing or destroyed Activity would fail with a window token error.
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}

		AppStatusDao appStatusDao = new AppStatusDao();
		boolean hasSubscribed = NotifySwitchManager.INSTANCE.hasAnyNotificationEnabled(appStatusDao);
		if (hasSubscribed) return;

		dialog[0] = new NotificationRemindDialog(context, identifier, new NotificationRemindDialog.ConfirmListener() {
			@Override
			public void onConfirm() {
				if (!areNotificationsEnabled2(context)) {
					openNotificationSettings(context);
					// With notifications off, both callbacks fire in order: onDismissed, then
					// onSettingsOpened below.
					callback.onDismissed();
				} else {
					// With notifications already on, SubscribeWeatherNotifySettingsActivity is
					// started instead of the system page.
					SubscribeWeatherNotifySettingsActivity.Companion.start(context);
				}
				callback.onSettingsOpened();
			}
		});
		// This always runs on the main thread, because every path from showRemindDialog reaches it
		// there.
		dialog[0].show();
	}

	private static void checkAndShowRemind(String identifier, Context context, NotificationRemindDialog[] dialog, ReminderCallback callback) {
		// Only continue if the stored timestamp is not from today
		AppStatusDao appStatusDao = new AppStatusDao();
		// The stored value is read as epoch milliseconds; the default "0" is the start of the
		// epoch, which is never today, so the first call passes the gate. A non-numeric stored
		// value makes Long.parseLong throw NumberFormatException.
		String lastShown = appStatusDao.getOrCreate(identifier, "0").getValue();
		boolean hasReminded = DateUtils.isToday(Long.parseLong(lastShown));

		if (!hasReminded) {
			// This runs on the main thread, so the dialog is built right away.
			showRemindDialogInternal(context, dialog, identifier, callback);
		}
	}

	/**
	 * Unlike showRemindDialogInternal, this does not check subscriptions; only the Activity state
	 * is checked before OpenNotiDialog.Companion.create builds the dialog.
	 */
	private static void showOpenNotiInternal(Context context, OpenNotiDialog[] dialog,
											   String identifier) {
		if (!(context instanceof Activity)) return;

		Activity activity = (Activity) context;
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}

		dialog[0] = OpenNotiDialog.Companion.create(context, identifier);
		dialog[0].show();
	}

	private static void checkAndShowOpenNoti(String identifier, Context context, OpenNotiDialog[] dialog) {
		// Only continue if the stored timestamp is not from today
		AppStatusDao appStatusDao = new AppStatusDao();
		// Same once-per-day gate as the reminder, read from the same identifier key, so both
		// dialogs share one timestamp when given the same identifier.
		String lastShown = appStatusDao.getOrCreate(identifier, "0").getValue();
		boolean hasReminded = DateUtils.isToday(Long.parseLong(lastShown));

		if (!hasReminded) {
			showOpenNotiInternal(context, dialog, identifier);
		}
	}

	/**
	 * On Android 8 (O) and above the platform package and channel extras are set and any exception
	 * from the launch reaches the caller. Below O the app_package and app_uid extras are used, and
	 * a failure falls back to openAppDetailsSettings.
	 */
	public static void openNotificationSettings(Context context) {
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
			intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
			startActivityLogged(context, intent);
		} else {
			try {
				intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
				intent.putExtra("app_package", context.getPackageName());
				intent.putExtra("app_uid", context.getApplicationInfo().uid);
				// FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivityLogged(context, intent);
			} catch (Exception e) {
				e.printStackTrace();
				openAppDetailsSettings(context);
			}
		}
	}
	
	/**
	 * Shows a dialog with fixed title, message and two buttons; both buttons report the click to
	 * Tracker before cancelling the dialog. The settings intent is chosen by API level from newest
	 * to oldest, and each device takes the first branch whose level it meets.
	 */
	public static void showPermissionGuide(final Context context) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage("请在“设置-通知”中打开通知权限").setNegativeButton("不用了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Tracker.onClick(dialog, which);
				dialog.cancel();
			}
		}).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Tracker.onClick(dialog, which);
				dialog.cancel();
				Intent intent = new Intent();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
					intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
					intent.putExtra("app_package", context.getPackageName());
					intent.putExtra("app_uid", context.getApplicationInfo().uid);
				}else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setData(Uri.parse("package:" + context.getPackageName()));
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", context.getPackageName(), null));
				}
				startActivityLogged(context, intent);
			}
		}).create();
		alertDialog.show();
		// The buttons only exist after show().
		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
	}
	
	/**
	 * Opens this app's system details page; NEW_TASK allows calling it from any Context.
	 */
	public static void openAppDetailsSettings(Context context) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		startActivityLogged(context, intent);
	}

	// Logs the call before starting the activity; a null intent is ignored.
	public static void startActivityLogged(Context context, Intent intent) {
		// The log line is written even when the intent is null and nothing starts.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		// Exceptions from startActivity, such as ActivityNotFoundException, are not caught here;
		// openNotificationSettings catches them only on its pre-O branch.
		context.startActivity(intent);
	}
}
