package app.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenor.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConstants;
import app.layer.HttpClient;
import app.util.AppLog2;
import app.util.AppUtil;
import app.util.DisplayUtils;
import app.util.WeatherUtils;
import config.ApiUrls;
import geo.LatLng2;

/**
 * Fetches the current sky and temperature of one place for a row of the place lists, and fills
 * the row's icon and temperature through the given handler. The row is tagged with the place, so
 * a row recycled for another place before the answer comes keeps its own data.
 */
public class OneHourWeatherLoader {
    private static final OneHourWeatherLoader instance = new OneHourWeatherLoader();

    public static OneHourWeatherLoader getInstance() {
        return instance;
    }

    public void fetchOneHourWeather(Context context, final View row, LatLng2 location, final Handler handler) {
        SharedPreferences preferences = AppUtil.getAppPreferences(context);
        // The realtime address takes "longitude,latitude" in place of the location placeholder.
        final String place = location.longitude + "," + location.latitude;
        final String url = ApiUrls.getRealtimeUrl()
                .replace(AppConstants.API_KEY_PREF_KEY, preferences.getString(AppConstants.API_KEY_PREF_KEY, "Y2RvsPScTJXtZYCpl8EyQJXw"))
                .replace(AppConstants.LOCATION_PLACEHOLDER, place)
                + "?lang=" + AppUtil.getLanguageTag(context);
        row.setTag(place);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = HttpClient.getInstance().get(url);
                if (body == null) {
                    return;
                }
                try {
                    JSONObject realtime = new JSONObject(body).getJSONObject("result").getJSONObject("realtime");
                    final String skycon = realtime.getString("skycon");
                    final int temperature = DisplayUtils.getTemperatureValue(realtime.getDouble("temperature"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (place.equals(row.getTag())) {
                                showWeather(row, skycon, temperature);
                            }
                        }
                    });
                } catch (JSONException e) {
                    AppLog2.errorTagged(AppConstants.TAG, "one hour weather: " + e.getMessage());
                }
            }
        }).start();
    }

    /** Same display as a row bound from cached data: icon, and the temperature padded to three characters. */
    private void showWeather(View row, String skycon, int temperature) {
        row.findViewById(R.id.loadingGif).setVisibility(View.GONE);
        ImageView skyconView = row.findViewById(R.id.item_weather_icon);
        skyconView.setImageResource(WeatherUtils.getSkyIconDrawableRes(skycon));
        skyconView.setVisibility(View.VISIBLE);
        TextView tempView = row.findViewById(R.id.item_temperature);
        tempView.setText((temperature < 0 || temperature >= 10 ? " " : "  ") + temperature + "°");
        tempView.setVisibility(View.VISIBLE);
    }
}
