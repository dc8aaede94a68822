package com.alnenor.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alnenor.support.Host;
import com.alnenor.support.Maps;
import com.alnenor.support.Screens;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

/** The lightning layer: turned on in the layer window, strikes in view as markers, fetched again as the map moves. */
@RunWith(RobolectricTestRunner.class)
public class LightningTest {

    @Test
    public void theLightningLayerShowsTheStrikesInViewAndFollowsTheMap() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        main.findViewById(R.id.view_transfer_button).performClick();
        List<Marker> before = Maps.held(main, "markers");

        toggleLightning(main);
        assertTrue(Host.await(() -> !strikes(main, before).isEmpty()));
        double[] bounds = lastBounds();
        for (Marker strike : strikes(main, before)) {
            LatLng at = strike.getPosition();
            assertTrue(at.longitude >= bounds[0] && at.latitude >= bounds[1] && at.longitude <= bounds[2] && at.latitude <= bounds[3]);
        }

        // the map moves: the strikes of the new view are fetched when it settles
        long fetches = lightningRequests().size();
        Maps.pan(main, new LatLng(40.1, 116.6));
        assertTrue(Host.await(() -> lightningRequests().size() > fetches));
        assertTrue(lastBounds()[3] > bounds[3]);

        // turned off, the strikes leave the map
        toggleLightning(main);
        assertTrue(Host.await(() -> strikes(main, before).isEmpty()));
        assertFalse(Maps.held(main, "markers").isEmpty());
    }

    /** Opens the layer window from the map's layer menu and taps the lightning item. */
    private static void toggleLightning(WeatherActivity main) throws Exception {
        main.findViewById(R.id.layer_more).performClick();
        View window = Screens.window(main, R.id.animation_lightning);
        assertTrue(window.isShown());
        window.findViewById(R.id.animation_lightning).performClick();
    }

    private static List<Marker> strikes(WeatherActivity main, List<Marker> before) {
        return Maps.<Marker>held(main, "markers").stream().filter(marker -> !before.contains(marker)).collect(Collectors.toList());
    }

    private static List<String> lightningRequests() {
        return Host.requests().stream().filter(r -> r.startsWith("GET /v1/lightning?bounds=")).collect(Collectors.toList());
    }

    /** lngSW, latSW, lngNE, latNE of the last lightning request. */
    private static double[] lastBounds() {
        List<String> requests = lightningRequests();
        String query = URLDecoder.decode(requests.get(requests.size() - 1), StandardCharsets.UTF_8);
        String[] parts = query.substring(query.indexOf("bounds=") + 7, query.indexOf('&')).split(",");
        double[] bounds = new double[4];
        for (int i = 0; i < 4; i++) {
            bounds[i] = Double.parseDouble(parts[i]);
        }
        return bounds;
    }
}
