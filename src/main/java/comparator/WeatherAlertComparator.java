package comparator;

import com.alnenor.bean.WeatherAlert;

import java.util.Comparator;

/**
 * Orders alerts for display: the most severe level first (red before orange, yellow, blue), then
 * the newest first. The level is the last two digits of the alert code ("0903" is level 3); an
 * unreadable code counts as level 0.
 */
public class WeatherAlertComparator implements Comparator<WeatherAlert> {

    @Override
    public int compare(WeatherAlert a, WeatherAlert b) {
        int byLevel = Integer.compare(level(b), level(a));
        if (byLevel != 0) {
            return byLevel;
        }
        return Long.compare(b.getPubTimestamp(), a.getPubTimestamp());
    }

    private static int level(WeatherAlert alert) {
        String code = alert.getCode();
        if (code == null || code.length() < 3) {
            return 0;
        }
        try {
            return Integer.parseInt(code.substring(2));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
