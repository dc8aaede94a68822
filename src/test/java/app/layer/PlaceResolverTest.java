/*
 * Runs PlaceResolver against the Host server and checks that a resolved place takes its title from
 * the server and keeps the coordinates asked for, while coordinates the server knows no place for
 * are titled with the earth_place string.
 */
package app.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.activity.R;
import com.alnenor.support.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.WeatherInfo;
import geo.LatLng2;

/** A place is named from its coordinates; a place the server doesn't know is "the earth". */
@RunWith(RobolectricTestRunner.class)
public class PlaceResolverTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Each call starts Host over and waits for the first onPlaceResolved; the error and offline
     * callbacks do nothing, so a failure shows only as the await assertion failing.
     */
    private WeatherInfo resolve(LatLng2 where) throws Exception {
        Host.freshProcess();
        Host.server();
        List<WeatherInfo> places = new ArrayList<>();
        new PlaceResolver(context, new PlaceResolver.PlaceCallback() {
            @Override
            public void onPlaceResolved(WeatherInfo place) {
                places.add(place);
            }

            @Override
            public void onPlaceError() {
            }

            @Override
            public void onNetworkUnavailable() {
            }
        }).refreshPlace(where);
        assertTrue(Host.await(() -> !places.isEmpty()));
        return places.get(0);
    }

    @Test
    public void aKnownPlaceIsNamedAndAnUnknownOneIsTheEarth() throws Exception {
        WeatherInfo paris = resolve(new LatLng2(48.8566, 2.3522));
        assertEquals("Paris Ile-de-France", paris.getTitle());
        // The resolved place keeps the coordinates that were asked for.
        assertEquals(new LatLng2(48.8566, 2.3522), paris.getCenter());
        // This point has no named place, so the title falls back to the earth_place string.
        assertEquals(context.getString(R.string.earth_place), resolve(new LatLng2(-40, -140)).getTitle());
    }
}
