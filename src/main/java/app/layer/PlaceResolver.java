/*
 * Turns coordinates into a place title and detail. Each call builds a PlaceRequestTask, which,
 * when the network is up, queues a Volley GET to the place URL with language and "lng,lat" path
 * segments. The returned name is shortened, replaced by a saved weather record's city when one
 * matches, and split into title and detail. deliverPlace then saves it through the location
 * manager or hands it to the callback. refreshFlag is shared state read when a task is built, so
 * it has to be set before the task is created.
 */
package app.layer;

import app.model.WeatherInfo;
import app.model.WeatherRecord;
import app.util.AddressUtil;
import app.util.AppUtil;
import app.util.NetworkUtil;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alnenor.activity.R;

import java.util.List;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import settings.AppSettings;
import config.ApiUrls;
import app.config.AppConstants;
import geo.LatLng2;
import com.alnenor.util.LocationManager2;

/**
 * 位置名称请求辅助类
 */
public class PlaceResolver {
    public interface PlaceCallback {
        void onPlaceResolved(WeatherInfo place);

        void onPlaceError();

        void onNetworkUnavailable();
    }


    private Context context;
    private PlaceCallback callback;
    /**
     * Copied into each new task's place as its open flag, which is read at delivery. refreshPlace
     * clears it and resolvePlaceSync sets it.
     */
    private boolean refreshFlag = false;

    public PlaceResolver(Context context, PlaceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Clears the open flag and requests with deliverData true, so the callback gets the place and
     * nothing is saved.
     */
    public void refreshPlace(LatLng2 location) {
        refreshFlag = false;
        fetchPlace(location, true);
    }

    /**
     * Sets the open flag, so the resolved place goes to the callback and is also saved when a
     * callback exists.
     */
    public void resolvePlaceSync(LatLng2 latLng) {
        refreshFlag = true;
        fetchPlaceSync(latLng);
    }
    
    public void fetchPlaceSync(LatLng2 latLng) {
        VolleyClient volleyClient = null;
        try {
            volleyClient = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(new PlaceRequestTask(volleyClient, latLng, true)).run();
    }

    /**
     * With deliverData false the place is saved without a callback; with true it goes to the
     * callback. The open flag is whatever the last refreshPlace or resolvePlaceSync call left.
     */
    public void fetchPlace(LatLng2 latLng, boolean deliverData) {
        VolleyClient volleyClient = null;
        try {
            volleyClient = VolleyClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(new PlaceRequestTask(volleyClient, latLng, deliverData)).run();
    }

    private class PlaceRequestTask implements Runnable {
        private VolleyClient client;
        private LatLng2 location;
        private WeatherInfo place;
        /**
         * Holds the constructor's deliverData, which deliverPlace uses to choose between saving
         * and calling back.
         */
        private boolean refresh;

        private PlaceRequestTask(VolleyClient client, LatLng2 location, boolean deliverData) {
            this.client = client;
            this.location = location;
            place = new WeatherInfo();
            this.place.setCenter(this.location);
            // The flag is captured now, so later changes to refreshFlag don't affect this task.
            place.setOpen(refreshFlag);
            refresh = deliverData;
        }

        @Override
        public void run() {
            // With no callback, an offline device does not return early, and the request is still
            // queued.
            if (!NetworkUtil.isNetworkConnected(context) && callback != null) {
                callback.onNetworkUnavailable();
                return;
            }
            String placeUrl = ApiUrls.getPlaceUrl();
            String lang = AppUtil.getLanguageTag(context);
            HttpUrl.Builder builder = HttpUrl.parse(placeUrl).newBuilder();
            builder.addPathSegment(lang);
            // Longitude comes first: lat 31.2, lng 121.5 gives the segment "121.5,31.2".
            builder.addPathSegment((location.lng) + "," + location.lat);

            final Request<JSONObject> q = new JsonObjectRequest(builder.toString(), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String name;
                        // A non-ok status, or an empty or literal "null" name, falls back to the
                        // generic earth place string; a missing status key throws and ends in
                        // onPlaceError.
                        if (response.getString("status") != null && response.getString("status").equals("ok")) {
                            name = response.getString("placename");
                            if (name == null || "".equals(name) || "null".equals(name)) {
                                name = context.getString(R.string.earth_place);
                            } else {
                                // Keeps at most the first two comma parts: "A,B,C" becomes "A B",
                                // "A,B" becomes "A", and a single part stays unchanged.
                                if (name.split(",").length > 2) {
                                    name = name.split(",")[0] + " " + name.split(",")[1];
                                } else if (name.split(",").length > 1) {
                                    name = name.split(",")[0];
                                }
                                // Everything from the marker string on is cut off, keeping only
                                // the text before it.
                                if (name.contains("邮政编码")) {
                                    name = name.substring(0, name.indexOf("邮政编码"));
                                }
                            }
                        } else {
                            name = context.getString(R.string.earth_place);
                        }
                        
                        // A saved record for these coordinates wins over the service's name and
                        // supplies both title and detail.
                        WeatherRecord weatherRecord = AppSettings.getInstance().findWeatherRecord(location.lat, location.lng);
                        if(weatherRecord != null){
                            name = weatherRecord.getCityName();
                        }

                        if (weatherRecord != null) {
                            place.setTitle(weatherRecord.getCityName());
                            place.setDetail(weatherRecord.getDistrictName());
                        } else {
                            // Without a record, AddressUtil splits the name, and the code reads
                            // element 0 as the title and element 1 as the detail.
                            List<String> splitResult = AddressUtil.splitCoordinates(name);
                            place.setTitle(splitResult.get(0));
                            place.setDetail(splitResult.get(1));
                        }
                    } catch (JSONException e) {
                        Log.e(AppConstants.LOG_TAG, "get place  error :" + e.getMessage());
                        if (callback != null) {
                            callback.onPlaceError();
                        }
                        return;
                    }
                    // Not reached after a JSON error, so the place is delivered only when
                    // parsed.
                    deliverPlace();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(AppConstants.LOG_TAG, "get  place error for:" + error.getMessage());

                    if (callback != null) {
                        callback.onPlaceError();
                    }
                }
            });
            // One retry with a backoff multiplier of 1.0, using the timeout from app settings.
            q.setRetryPolicy(new DefaultRetryPolicy(AppUtil.getRequestTimeout(context), 1, 1.0f));
            client.getQueue().add(q);
        }

        /**
         * With refresh false, the place is saved and no callback is made. With refresh true, the
         * callback gets it, and it is saved only if the place's open flag is set and a callback exists.
         */
        private void deliverPlace() {
            if (!refresh) {
                LocationManager2.getInstance().saveLocation(context, place, place.isOpen());
            } else {
                if (callback != null) {
                    callback.onPlaceResolved(place);
                    if (place.isOpen()) {
                        LocationManager2.getInstance().saveLocation(context, place, place.isOpen());
                    }
                }
            }
        }
    }
}
