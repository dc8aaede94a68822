/*
 * Small date helpers: a locale AM/PM marker, and a check of how many days have passed since
 * install.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DayUtil {


    /**
     * Formats only the AM/PM marker in the default locale, and any exception gives an empty
     * string.
     */
    public static String formatAmPm(Date date) {
        try {
            return new SimpleDateFormat("a").format(date);
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * Within one calendar year, days is not used: the result is true only when the calendar-day
     * gap is 1 or 2. Across a single year boundary it compares elapsed milliseconds instead, from
     * 24 hours up to days - 1 days. For example, an install late on a year's last day checked on
     * the next year's second day with days 3 has about 35 hours elapsed and returns true. A gap of
     * two or more years, or an install in a later year, returns false.
     */
    public static boolean isInInstallDays(long installTime, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(installTime);
        int installYear = cal.get(Calendar.YEAR);
        int installDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        long current = System.currentTimeMillis();
        cal.setTimeInMillis(current);
        int currentYear = cal.get(Calendar.YEAR);
        int currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        if (installYear == currentYear) {
            int diffday = currentDayOfYear - installDayOfYear;
            LogUtils.debug("isInInstallDays", "diffday=" + diffday);
            if (diffday >=1 && diffday <=2) {
                return true;
            } else {
                return false;
            }
        } else if (currentYear > installYear) {
            int year = currentYear - installYear;
            if (year > 1) {
                return false;
            } else {
                long diff = current - installTime;
                if (diff >= (1L * 24 * 60 * 60 * 1000) && (diff <= ( (days - 1) * 24L * 60 * 60 * 1000))) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
