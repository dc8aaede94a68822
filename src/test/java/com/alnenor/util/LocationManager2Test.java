/*
 * Checks how LocationManager2 finds a place for its listener: a platform fix when fine location is
 * granted, else the stored place, else a GeoIP lookup. Each test resets process state through
 * Host, installs Play services, starts the server and registers a listener that collects what
 * onLocated reports. It then calls startLocating(false) and waits with Host.await for the first
 * result.
 */
package com.alnenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.support.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model.WeatherInfo;
import app.storage.LocationDao;

/** The device is located and the place named; without a fix, the stored place, then GeoIP. */
@RunWith(RobolectricTestRunner.class)
public class LocationManager2Test {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Filled by the listener; tests read only its first entry, and only after Host.await has seen
     * it non-empty.
     */
    private final List<WeatherInfo> located = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.freshProcess();
        Host.installPlayServices();
        Host.server();
        // Failure and cancel are ignored, so a test that never locates fails only through
        // Host.await returning false.
        LocationManager2.getInstance().setListener(new LocationManager2.LocationListener2() {
            @Override
            public void onLocated(WeatherInfo location) {
                located.add(location);
            }

            @Override
            public void onFailure3() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Test
    public void aFixIsNamedByThePlaceServer() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.getInstance().startLocating(false);
        // the fused provider never answers here: after its timeout the platform providers are asked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        assertTrue(Host.await(() -> !located.isEmpty()));
        assertEquals("Shanghai", located.get(0).getTitle());
        // The named place is also kept as the manager's current location, equal to what the
        // listener got.
        assertEquals(located.get(0), LocationManager2.getInstance().getCurrentLocation());
    }

    @Test
    public void withoutPermissionTheStoredPlaceIsUsed() throws Exception {
        // No permission is granted here; the stored coordinates are longitude then latitude, as
        // the assertion on latitude 35.6895 below shows.
        new LocationDao().saveLocation("139.6917,35.6895", "Home", "Tokyo");
        LocationManager2.getInstance().startLocating(false);
        assertTrue(Host.await(() -> !located.isEmpty()));
        assertEquals("Home", located.get(0).getTitle());
        assertEquals(35.6895, located.get(0).getCenter().latitude, 1e-9);
    }

    @Test
    public void withoutPermissionOrStoredPlaceGeoIpLocates() throws Exception {
        // Neither permission nor a stored place exists, so the title must come from the GeoIP
        // answer.
        LocationManager2.getInstance().startLocating(false);
        assertTrue(Host.await(() -> !located.isEmpty()));
        assertEquals("Beijing", located.get(0).getTitle());
    }
}
