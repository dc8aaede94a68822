/*
 * fetchLightnings turns two screen points into map coordinates, builds a query URL and runs a
 * LightningFetchTask. That task's callback refills the shared lightningData list and, when the
 * layer is on, calls drawLightnings. drawLightnings gives each point its own randomly phased
 * eight-frame animation and then trims surplus markers. The four icon bitmaps are loaded on first
 * use and kept for the life of the overlay.
 */
package app.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.alnenor.activity.R;
import com.alnenor.bean.Lightning;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConstants;
import geo.LatLng2;
import app.layer.HttpClient;
import app.map2.MapView2;
import app.util.AppUtil;
import app.util.BitmapUtils;
import app.util.DimensionUtils;
import app.util.PrefsUtils;
import com.alnenor.util.WeatherJsonParser;

/**
 * Fetches lightning positions for the visible map area and animates an icon at each. visible is
 * read from "show_lightning" at construction, and set when the user turns the layer on or off.
 */
public class LightningOverlay {

    private boolean visible;
    private View mapView;
    private MapView2 mapHelper;
    private Context context;
    private Lightning lightningData;
    private int iconSize;
    private Bitmap lightningBitmap1, lightningBitmap2, lightningBitmap3, lightningBitmap4;
    public LightningOverlay(Context context, MapView2 mapHelper) {
        this.context = context;
        this.mapView = mapHelper.getMapView();
        this.mapHelper = mapHelper;
        this.lightningData = new Lightning();
        // Icons are scaled to 14 dp wide, converted to pixels for this screen's density.
        this.iconSize = (int) DimensionUtils.dpToPx(context, 14f);

        // The preference value is cast to Boolean, so a stored "show_lightning" entry of another
        // type throws ClassCastException.
        visible = (Boolean) PrefsUtils.getPref(context, "show_lightning", false);
    }

    private ArrayList<Bitmap> buildRandomLightningFrames() {
        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

        // Only the first bitmap is checked, because all four are assigned together on the first
        // call.
        if (null == lightningBitmap1) {
            lightningBitmap1 = BitmapUtils.scaleToWidth(mapHelper.loadBitmapResource(R.drawable.lighting1), iconSize);
            lightningBitmap2 = BitmapUtils.scaleToWidth(mapHelper.loadBitmapResource(R.drawable.lighting2), iconSize);
            lightningBitmap3 = BitmapUtils.scaleToWidth(mapHelper.loadBitmapResource(R.drawable.lighting3), iconSize);
            lightningBitmap4 = BitmapUtils.scaleToWidth(mapHelper.loadBitmapResource(R.drawable.lighting4), iconSize);
        }

        // index lies in [0, 6), and each branch below takes one unit of that range; e.g. 2.4 picks
        // the third list, which starts 3, 4.
        double index = Math.random() * 6d;

        // Every list is the same eight-frame cycle, five plain frames followed by frames 2, 3 and
        // 4, rotated to a different start, so markers drawn together tend to flash at different
        // moments.
        if (index <= 1) {
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap2);
            bitmapArrayList.add(lightningBitmap3);
            bitmapArrayList.add(lightningBitmap4);
        } else if (index <= 2) {
            bitmapArrayList.add(lightningBitmap4);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap2);
            bitmapArrayList.add(lightningBitmap3);
        } else if (index <= 3) {
            bitmapArrayList.add(lightningBitmap3);
            bitmapArrayList.add(lightningBitmap4);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap2);
        } else if (index <= 4) {
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap2);
            bitmapArrayList.add(lightningBitmap3);
            bitmapArrayList.add(lightningBitmap4);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
        } else if (index <= 5) {
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap2);
            bitmapArrayList.add(lightningBitmap3);
            bitmapArrayList.add(lightningBitmap4);
            bitmapArrayList.add(lightningBitmap1);
        } else {
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap2);
            bitmapArrayList.add(lightningBitmap3);
            bitmapArrayList.add(lightningBitmap4);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
            bitmapArrayList.add(lightningBitmap1);
        }

        return bitmapArrayList;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Turns the layer on or off; a fetch still under way draws nothing once it is off. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void drawLightnings() {
        // lightningData is set in the constructor, so only an empty list skips drawing. i serves
        // as the animation index; after the last point removeMarkersFrom gets the count, e.g. 3
        // points give removeMarkersFrom(3).
        if (lightningData != null && lightningData.getData().size() != 0) {
            for (int i = 0; i < lightningData.getData().size(); i++) {
                // A new frame list is built for every point, so each marker draws with its own
                // random phase.
                mapHelper.animateBitmaps(buildRandomLightningFrames(), i, new LatLng2(lightningData.getData().get(i).getLatitude(),
                        lightningData.getData().get(i).getLongitude()));
                if (i == lightningData.getData().size()-1) {
                    mapHelper.removeMarkersFrom(i+1);
                }
            }
        }
    }

    public void fetchLightnings() {
        // Despite the names, tl is the left edge 80 dp above the bottom of the view and br is the
        // top-right corner, so the bottom 80 dp strip is left out of the query.
        LatLng2 tl = mapHelper.fromScreenLocation(new Point(0, (int) (mapView
                .getHeight() - DimensionUtils.dpToPx(context, 80f))));
        LatLng2 br = mapHelper.fromScreenLocation(new Point(mapView
                .getWidth(), 0));
        SharedPreferences sp = AppUtil.getAppPreferences(context);

        String urlBase = sp.getString("weather_lighting", "https://api.weatherapp.example/v1/lightning?");
        String token = sp.getString(AppConstants.TOKEN_KEY, "Y2FpeXVuIGFuZHJpb2QgYXBp");

        // When both points convert to 0,0, no request is made.
        if (tl.getLatitude() == 0 && tl.getLongitude() == 0
                && br.getLatitude() == 0 && br.getLongitude() == 0) {
            return;
        }

        // Bounds are sent as the longitude and latitude of the first point, then of the second,
        // together with the current zoom and a fixed duration of 90.
        String url = urlBase + "bounds=" + tl.longitude + "," + tl.latitude +
                "," + br.longitude + "," + br.latitude + "&zoom=" + mapHelper.getZoomLevel() + "&duration=90" + "&token=" + token;

        // AsyncTask runs the GET on a background thread and onPostExecute on the main thread,
        // where the markers are drawn.
        LightningFetchTask task = new LightningFetchTask();
        task.execute(url);
    }

    private class LightningFetchTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return HttpClient.getInstance().get(params[0]);
        }

        @Override
        protected void onPostExecute(String jsonObject) {
            super.onPostExecute(jsonObject);

            // The list is cleared before the status check, so a failed or non-"ok" response leaves
            // it empty while markers already on the map stay.
            lightningData.getData().clear();

            if (TextUtils.equals(WeatherJsonParser.getJsonString(jsonObject, "status"), "ok")) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonObject);
                    JSONArray json = jsonObj.getJSONArray("data");

                    // An empty data array removes everything from the map through mapHelper.clear,
                    // because drawLightnings would only draw.
                    if (json == null || json.length() == 0) {
                        mapHelper.clear();
                        return;
                    }

                    for (int i = 0; i < json.length(); i++) {
                        JSONObject data = json.getJSONObject(i);
                        Lightning.LightningData lightning = new Lightning.LightningData();

                        // Coordinates arrive as strings and are parsed to doubles.
                        lightning.setLatitude(Double.parseDouble(data.getString("lat")));
                        lightning.setLongitude(Double.parseDouble(data.getString("lng")));
                        lightningData.getData().add(lightning);
                    }
                    // Data is kept even when the layer is off, and setVisible(true) alone does not
                    // draw it.
                    if (visible) {
                        drawLightnings();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
