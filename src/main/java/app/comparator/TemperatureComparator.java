package app.comparator;

import com.alnenor.bean.HourlyTemperature;

import java.util.Comparator;

/**
 * Orders hourly temperatures from coldest to warmest, so the first and last give the range.
 */
public class TemperatureComparator implements Comparator<HourlyTemperature> {

    @Override
    public int compare(HourlyTemperature a, HourlyTemperature b) {
        return Integer.compare(a.getValue(), b.getValue());
    }
}
