/*
 * Builds a GMT offset string such as GMT+08:00 for the device's standard time zone.
 */
package app.util;

import java.util.TimeZone;

public class TimeZoneUtil {
    /**
     * Left-pads with zeros up to width, and longer numbers are appended whole.
     */
    private static void formatZeroPadding(final StringBuilder sb, final int width, final int number) {
        String numberString = Integer.toString(number);
        for (int i = 0; i < width - numberString.length(); i++) {
            sb.append('0');
        }

        sb.append(numberString);
    }

    public static String formatTimeZoneOffset(boolean isGMT, boolean isColon, int offset) {
        StringBuilder timeZoneOffsetFormattedSB = new StringBuilder(7 + (isGMT ? 2 : 0));
        // Milliseconds become whole minutes, which are then split into hours and minutes: 19800000
        // gives 330 minutes, written +05:30, and -12600000 gives -03:30.
        int rawOffset = offset / 60000;
        int sign = rawOffset >= 0 ? '+' : '-';

        if (sign == '-') {
            rawOffset = -rawOffset;
        }

        if (isGMT) {
            timeZoneOffsetFormattedSB.append("GMT");
        }

        timeZoneOffsetFormattedSB.append((char) sign);
        formatZeroPadding(timeZoneOffsetFormattedSB, 2, rawOffset / 60);

        if (isColon) {
            timeZoneOffsetFormattedSB.append(':');
        }

        formatZeroPadding(timeZoneOffsetFormattedSB, 2, rawOffset % 60);

        return timeZoneOffsetFormattedSB.toString();
    }
    public static String getCurrentTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        // The raw offset excludes daylight saving, so the result stays the same while DST is in
        // effect.
        int offset = timeZone.getRawOffset();
        return formatTimeZoneOffset(true, true, offset);
    }
}
