package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alnenor.bean.Typhoon;
import com.alnenor.support.Host;
import com.alnenor.support.Maps;
import com.alnenor.support.Screens;
import com.alnenor.util.WeatherJsonParser;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.layer.HttpClient;

/** Typhoon tracks: the card of a typhoon near the place, its path on the map, a tap on its icon. */
@RunWith(RobolectricTestRunner.class)
public class TyphoonTest {
    /** Where the server's typhoon is now. */
    private static final LatLng CURRENT = new LatLng(26.0, 125.5);

    @Test
    public void aTyphoonNearThePlaceShowsItsCardAndItsPathOnTheMap() throws Exception {
        // Shanghai lies about 700 km from the typhoon
        WeatherActivity main = Screens.mainScreen(31.2304, 121.4737);
        View card = main.findViewById(R.id.typhoon_card_list);
        assertTrue(Host.await(card::isShown));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.contains("Haikui"));
        // the card's lines in the app's language: the wind force, the distance and the movement
        assertTrue(texts.contains("Level 13"));
        assertTrue(texts.stream().anyMatch(line -> line.matches("About \\d+ km from you, moving at 20 km/h")));
        // the lines turn (every 3 s) to the description of where the typhoon is now
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(Screens.texts(main).contains("Over the sea east of Taiwan, moving north-west at 20 km/h"));

        // its path: the map shows the track, observed and forecast (14 points, the forecast starting where the typhoon is)
        main.findViewById(R.id.tv_show_tyhoon).performClick();
        assertTrue(main.findViewById(R.id.main_map_view).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Host.await(() -> Maps.held(main, "polylines").size() == 12 && typhoonIcon(main) != null));
        // the camera goes to where the typhoon is now, not to the end of its forecast
        assertEquals(CURRENT.latitude, Maps.of(main).getCameraPosition().target.latitude, 1e-6);
        assertEquals(CURRENT.longitude, Maps.of(main).getCameraPosition().target.longitude, 1e-6);

        // closed, the card comes back at the top of the sheet with a tap on the typhoon's icon
        Screens.find(card, v -> v.getId() == R.id.ll_close && v.isShown()).performClick();
        assertTrue(Host.await(() -> card.getVisibility() == View.GONE));
        assertEquals("Typhoon card closed", ShadowToast.getTextOfLatestToast());
        Maps.pan(main, CURRENT);
        Maps.tap(main, CURRENT);
        assertTrue(Host.await(card::isShown));
        assertEquals(1, ((ViewGroup) card.getParent()).indexOfChild(card));
        assertTrue(Screens.texts(main).contains("Haikui"));
    }

    @Test
    public void theLayerWindowShowsAndHidesTheTyphoonPath() throws Exception {
        WeatherActivity main = Screens.mainScreen(31.2304, 121.4737);
        assertTrue(Host.await(main.findViewById(R.id.typhoon_card_list)::isShown));
        main.findViewById(R.id.view_transfer_button).performClick();

        View typhoonItem = layerWindow(main).findViewById(R.id.animation_typhoon);
        assertTrue(typhoonItem.isShown());
        typhoonItem.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Host.await(() -> Maps.held(main, "polylines").size() == 12 && typhoonIcon(main) != null));

        // opened again, the item shows the path on; a tap takes it off the map
        layerWindow(main).findViewById(R.id.animation_typhoon).performClick();
        assertTrue(Host.await(() -> Maps.held(main, "polylines").isEmpty() && typhoonIcon(main) == null));
    }

    /** The layer window opened from the map's layer menu; its items without a job are not shown. */
    private static View layerWindow(WeatherActivity main) {
        main.findViewById(R.id.layer_more).performClick();
        // by its items: the main screen's entrance popup may come up over it
        View window = Screens.window(main, R.id.animation_typhoon);
        assertTrue(window.isShown());
        assertFalse(window.findViewById(R.id.map_type).isShown());
        assertFalse(window.findViewById(R.id.layer_explain).isShown());
        return window;
    }

    @Test
    public void theParserKeepsTheObservedTrackThenTheForecast() throws Exception {
        Screens.device();
        String near = HttpClient.getInstance().get("https://api.weatherapp.example/v2/token/121.4737,31.2304/typhoon");
        List<Typhoon> typhoons = WeatherJsonParser.parseTyphoons(new JSONObject(near));
        assertEquals(1, typhoons.size());
        Typhoon typhoon = typhoons.get(0);
        assertEquals("Haikui", typhoon.getName());
        assertEquals("Zhejiang coast", typhoon.getLandPlace());
        assertEquals("sea anemone(China)", typhoon.getWarning());
        assertEquals(9, typhoon.getTrackPoints().size());
        assertEquals(14, typhoon.getPoints().size());
        for (int i = 0; i < 14; i++) {
            assertEquals(i >= 9, typhoon.getPoints().get(i).isTraceable());
        }
        assertEquals(typhoon.getTrackPoints().get(8), typhoon.getPoints().get(8));
        assertEquals("26.0", typhoon.getPoints().get(9).getLatitude());

        String far = HttpClient.getInstance().get("https://api.weatherapp.example/v2/token/116.4074,39.9042/typhoon");
        assertTrue(WeatherJsonParser.parseTyphoons(new JSONObject(far)).isEmpty());
    }

    /** The typhoon's icon: the marker where the typhoon is now. */
    private static Marker typhoonIcon(WeatherActivity main) {
        List<Marker> markers = Maps.held(main, "markers");
        for (Marker marker : markers) {
            if (marker.getPosition().latitude == CURRENT.latitude && marker.getPosition().longitude == CURRENT.longitude) {
                return marker;
            }
        }
        return null;
    }
}
