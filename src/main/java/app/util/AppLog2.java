package app.util;

import android.util.Log;

public class AppLog2 {
	/**
	 * Gates debug output only; the error methods always log.
	 */
	protected static boolean enabled = true;
	/**
	 * Default tag for debug and error.
	 */
	protected static String tag = "com.alnenor.activity";


	/**
	 * Wrapper for debug logging.  This method first checks if logging is enabled.
	 * Then calls android.util.Log.d()
	 **/
	public static void debug(String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}

	/**
	 * Wrapper for debug logging.  This method first checks if logging is enabled.
	 * Then calls android.util.Log.d()
	 **/
	public static void debugTagged(String tag, String message) {
		// The tag parameter shadows the static default tag.
		if (enabled) {
			Log.d(tag, message);
		}
	}

	/**
	 * Wrapper for error logging.  This method does not check if logging is enabled.
	 * It calls android.util.Log.e
	 **/
	public static void error(String message) {
		Log.e(tag, message);
	}

	public static void errorTagged(String tag, String message) {
		Log.e(tag, message);
	}
}
