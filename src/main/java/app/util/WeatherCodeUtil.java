/*
 * Maps a localized weather description to a fixed code string by comparing it with string
 * resources.
 */
package app.util;

import android.content.Context;

import com.alnenor.activity.R;

public class WeatherCodeUtil {
    /**
     * Clear day and clear night share one code. Text that matches none of the resources returns
     * null, and a null weatherString throws.
     */
    public static String getWeatherCode(Context context,String weatherString){
        String weatherCode = null;
        if (weatherString.equals(context.getString(R.string.clear_day))||weatherString.equals(context.getString(R.string.clear_night))){
            weatherCode = "0,0,0";
        }else if (weatherString.equals(context.getString(R.string.cloudy))){
            weatherCode = "2,0,3";
        }else if (weatherString.equals(context.getString(R.string.rain_light))){
            weatherCode = "3,1,1";
        }else if (weatherString.equals(context.getString(R.string.rain_heavy))){
            weatherCode = "3,1,3";
        }else if (weatherString.equals(context.getString(R.string.snow))){
            weatherCode = "4,2,2";
        }else if (weatherString.equals(context.getString(R.string.haze))){
            weatherCode = "5,6,1";
        }
        return weatherCode;
    }
}
