/*
 * Opens the weather-alert screen two ways and checks its texts. The ticker on the located main
 * screen leads straight to it. The alert can also be reached through a push's wind-warning page,
 * set up by filling installInfoMap before the main screen starts. The share button sends a
 * screenshot, and the test follows the content URI back through the file provider to the file in
 * the cache directory.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/** A weather alert opened from the main screen's ticker or from the wind-warning card, and shared. */
@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

    @Test
    public void tickerOpensTheAlertAndShareSendsTheScreenshotThroughTheFileProvider() throws Exception {
        // Beijing lies inside the gale-warning area of the server's alerts.json
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        // The first visible view with the warning id is taken.
        View ticker = Screens.find(main.getWindow().getDecorView(), v -> v.getId() == R.id.weather_warning && v.isShown());
        ticker.performClick();
        Activity alert = Screens.follow(main);
        assertTrue(alert instanceof AlertActivity);
        List<String> texts = Screens.texts(alert);
        assertTrue(texts.toString(), texts.contains("Gale"));
        assertTrue(texts.toString(), texts.contains("Northwest winds of force 6 to 7, gusts of force 9, are expected within 12 hours. Secure outdoor objects and take care outdoors."));

        alert.findViewById(R.id.share_alert_button).performClick();
        // Sharing starts a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(alert).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read grant lets the chosen app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.alnenor.activity.fileprovider/cache/alnenor/alert_share.png", image.toString());
        // the provider's paths (res/xml/file_paths.xml) lead the URI back to the screenshot file
        File screenshot = new File(alert.getCacheDir(), "alnenor/alert_share.png");
        // The screenshot must have been written before the intent went out.
        assertTrue(screenshot.length() > 0);
        // The cursor is closed when the block ends; the provider answers with the file's display
        // name and size.
        try (Cursor file = alert.getContentResolver().query(image, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("alert_share.png", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(screenshot.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void windCardAlertOfAPushOpensTheForecastAlert() throws Exception {
        // a strong-wind push tapped: the splash keeps its extras, the main screen opens its page
        AlnenorApplicationLike.installInfoMap = new HashMap<>();
        // The push extras must be in place before the main screen starts, since it reads them
        // while opening.
        AlnenorApplicationLike.installInfoMap.put("event_type_detail", "8");
        // The location is longitude first, then latitude.
        AlnenorApplicationLike.installInfoMap.put("location", "116.4074,39.9042");
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        // The main screen opens the push's page on its own, which the test follows.
        Activity push = Screens.follow(main);
        RecyclerView windAlerts = push.findViewById(R.id.wind_waring_recycler);
        // Wind alerts arrive asynchronously, so the test polls until the list shows at least one
        // row.
        assertTrue(Host.await(() -> windAlerts.isShown() && windAlerts.getChildCount() > 0));
        windAlerts.getChildAt(0).performClick();
        Activity alert = Screens.follow(push);
        assertTrue(alert instanceof AlertActivity);
        List<String> texts = Screens.texts(alert);
        assertTrue(texts.toString(), texts.contains("Strong wind Yellow"));
        assertTrue(texts.toString(), texts.contains("Northwest winds of force 6 to 7, gusts of force 9, are expected within 12 hours. Secure outdoor objects and take care outdoors."));
    }
}
