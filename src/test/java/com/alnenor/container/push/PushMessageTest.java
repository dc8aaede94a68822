package com.alnenor.container.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alnenor.activity.AdWebviewActivity;
import com.alnenor.activity.AirActivity;
import com.alnenor.activity.R;
import com.alnenor.activity.SplashActivity;
import com.alnenor.activity.WeatherActivity;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.storage.AppStatusDao;

/** A push message handed to the messaging service, its notification, and where its tap leads. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aMorningPushIsShownAndItsTapOpensTheMorningCardsWithTheCalendar() throws Exception {
        Application app = Screens.device();
        new AppStatusDao().save("firstLaunch", "3");
        receive("{\"event_type_detail\":1,\"location\":\"116.4074,39.9042\",\"title\":\"Good morning\"}");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's title comes from the data's "title" (Morning), not from the extra's
        // "Good morning", which titles the details page below.
        assertEquals("Morning", shown.extras.getString(Notification.EXTRA_TITLE));
        // The data's "sound" key names a raw resource, which is set on the notification's channel
        // as an android.resource URI.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/rain_drops"),
                notifications.getNotificationChannel(shown.getChannelId()).getSound());

        shown.contentIntent.send();
        // Sending the content intent records the start on the application's shadow; that intent,
        // extras included, then builds the splash screen as a tap would.
        Intent tap = shadowOf(app).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Host.await(() -> Screens.find(splash.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view && v.isShown()) != null);
        Screens.find(splash.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view).performClick();
        Activity main = Screens.follow(splash);
        // The main screen starts the details page from the push by itself; the test waits for that
        // intent and builds the page from it.
        Host.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<PushDetailsActivity> details =
                Robolectric.buildActivity(PushDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PushDetailsActivity page = details.get();
        try {
            assertTrue(Host.await(() -> page.findViewById(R.id.push_current_weather_card).isShown()));
            assertTrue(page.findViewById(R.id.hourly_card).isShown());
            // For a type 1 push only the current-weather and hourly cards show, and these four
            // stay hidden.
            for (int other : new int[]{R.id.temperature_difference_card, R.id.life_index_card, R.id.wind_speed_card, R.id.pressure_card}) {
                assertFalse(page.findViewById(other).isShown());
            }
            assertEquals("Good morning", ((TextView) page.findViewById(R.id.titlebar_textview)).getText().toString());
            JSONObject calendar = new JSONObject(get("https://api.weatherapp.example/v1/calendar")).getJSONObject("calendar");
            TextView lunar = page.findViewById(R.id.lunar);
            String expected = calendar.getString("lunar");
            // The calendar arrives after the page shows, so the lunar text is awaited, then
            // compared with the server's own answer.
            assertTrue(Host.await(() -> lunar.getText().toString().equals(expected)));
            assertEquals(calendar.getString("yi_short"), ((TextView) page.findViewById(R.id.yi)).getText().toString());
        } finally {
            // The details screen is paused, stopped and destroyed even when an assertion fails.
            details.pause().stop().destroy();
        }
    }

    @Test
    public void aNewPushReplacesTheTapTargetAndKeepsApartFromTheWidgets() throws Exception {
        Application app = Screens.device();
        // Made before any push, with request code 0 and the splash screen as its target; Android
        // counts PendingIntents that differ only in extras as one, so push extras written into
        // such a match would show on this saved intent.
        PendingIntent widget = PendingIntent.getActivity(app, 0, new Intent(app, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        receive("{\"event_type_detail\":1,\"location\":\"116.4074,39.9042\"}");
        receive("{\"event_type_detail\":8,\"location\":\"121.4737,31.2304\"}");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The second push replaces the first: one notification remains, and its tap carries the
        // second extra's type 8 as a string.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        PendingIntent tap = shadowOf(notifications).getAllNotifications().get(0).contentIntent;
        assertEquals("8", shadowOf(tap).getSavedIntent().getStringExtra("event_type_detail"));
        assertFalse(shadowOf(widget).getSavedIntent().hasExtra("event_type_detail"));
    }

    @Test
    public void eachMessageTypeHasItsRoute() throws Exception {
        Application app = Screens.device();
        for (String type : new String[]{"0", "6", "7", "x"}) {
            assertEquals(WeatherActivity.class.getName(), route(app, type, null).getComponent().getClassName());
        }
        for (String type : new String[]{"1", "2", "3", "4", "8"}) {
            assertEquals(PushDetailsActivity.class.getName(), route(app, type, null).getComponent().getClassName());
        }
        // K is cleared first so the null checks show that these type 5 routes leave it unset; only
        // the web-page route sets it, to the same map object that was passed in.
        AlnenorApplicationLike.K = null;
        assertEquals(WeatherActivity.class.getName(), route(app, "5", "").getComponent().getClassName());
        assertNull(AlnenorApplicationLike.K);
        assertEquals(AirActivity.class.getName(), route(app, "5", "cy:route/page_aqi_view").getComponent().getClassName());
        assertNull(AlnenorApplicationLike.K);
        Map<String, String> page = Map.of("event_type_detail", "5", "target_url", "https://weatherapp.example/news.html?id=7&");
        assertEquals(AdWebviewActivity.class.getName(), PushIntentBuilder.buildPushIntent(app, page).getComponent().getClassName());
        assertSame(page, AlnenorApplicationLike.K);
    }

    @Test
    public void extrasThatAreNoPushOpenTheMainScreenAlone() throws Exception {
        // Cleared first, so the null check shows that a splash start carrying a widget's extra
        // instead of a push sets nothing.
        AlnenorApplicationLike.installInfoMap = null;
        Intent widgetTap = new Intent(Screens.device(), SplashActivity.class).putExtra("appWidgetId", "3");
        Robolectric.buildActivity(SplashActivity.class, widgetTap).setup();
        assertNull(AlnenorApplicationLike.installInfoMap);
    }

    /** The system hands the messaging service, built as it builds it, a data message. */
    private static void receive(String extra) {
        Map<String, String> data = Map.of("title", "Morning", "body", "Sunny, 3 to 12 °C", "sound", "rain_drops", "extra", extra);
        Robolectric.buildService(FCMService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
    }

    private static Intent route(Application app, String type, String url) {
        // Map.of takes no null values, so a missing URL gives a map without target_url rather than
        // one that holds null.
        Map<String, String> push = url == null ? Map.of("event_type_detail", type)
                : Map.of("event_type_detail", type, "target_url", url);
        return PushIntentBuilder.buildPushIntent(app, push);
    }

    private static String get(String url) throws Exception {
        // Reads the server's whole answer as UTF-8; the stream is closed even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
