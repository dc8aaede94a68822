package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** The current time in the given pattern, e.g. "HH:mm". */
    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Whether something from {@code time} predates the last update at {@code lastUpdateTime}. */
    public static boolean isTimeExpired(long time, long lastUpdateTime) {
        return time < lastUpdateTime;
    }
}
