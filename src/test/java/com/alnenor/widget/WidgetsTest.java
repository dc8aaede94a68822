/*
 * Robolectric tests for the home-screen widgets. `addWidget` binds a provider through the shadow
 * AppWidgetManager and, when the provider declares a configure screen, runs and leaves that
 * screen. After that, the tests idle the main looper for the refresh delay and wait through
 * `Host.await` for new forecast requests and redrawn widget views. `widgetRequests` filters the
 * local server's request log, and `answer` fetches the same request again, so the expected
 * temperatures and sky texts are derived from the server's own reply instead of being fixed.
 * `updated` decides whether a widget shows server weather.
 */
package com.alnenor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnenor.activity.R;
import com.alnenor.activity.SplashActivity;
import com.alnenor.activity.Widget4X1SettingActivity;
import com.alnenor.activity.Widget4X2SettingActivity;
import com.alnenor.activity.WidgetSettingListActivity;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.util.LocationManager2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.storage.AppStatusDao;
import app.util.WeatherUtils;

/** The home-screen widgets: added by the launcher, drawn from the server's forecast, tapped, set up, refreshed. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /** A forecast request for Beijing (longitude first, shifted to the map datum used in China). */
    private static final String BEIJING = "GET /v2/\\w+/116\\.4\\d*,39\\.9\\d*/weather\\?.*";

    @Test
    public void aWidgetAddedByTheLauncherShowsTheForecastOpensTheAppAndRefreshes() throws Exception {
        Screens.mainScreen(39.9042, 116.4074);
        // Requests logged before the widget is added are counted so that the wait below only
        // accepts a new one.
        int asked = widgetRequests().size();
        int id = addWidget(AppWidget_4x2.class, R.xml.widget_4x2_info);

        // after the relocation delay, the forecast of where the device is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The condition needs both a new request and an updated widget.
        assertTrue(Host.await(() -> widgetRequests().size() > asked && updated(id)));
        View widget = widgetView(id);
        String request = lastWidgetRequest();
        assertTrue(request, request.matches(BEIJING));
        // `answer` repeats the logged request, so this assumes the server answers the same request
        // the same way twice.
        JSONObject realtime = answer(request).getJSONObject("result").getJSONObject("realtime");
        assertEquals("Beijing", text(widget, R.id.widget_address));
        // The int cast truncates: a temperature of 23.7 is expected as "23° ", with the trailing
        // space.
        assertEquals((int) realtime.getDouble("temperature") + "° ", text(widget, R.id.widget_temperature));
        assertEquals(WeatherUtils.getSkyText(widget.getContext(), realtime.getString("skycon")), text(widget, R.id.widget_weather));
        // Only non-empty is checked, because the hourly text is not derived from the reply here.
        assertFalse(text(widget, R.id.widget_oneHour_weather).isEmpty());

        // a tap on the weather opens the app
        widget.findViewById(R.id.widget_top).performClick();
        // The widget's click opens the app through the application context, so the started intent
        // is read from the application's shadow.
        Intent opened = shadowOf(application()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());

        // the refresh button fetches again and the widget is drawn anew
        int before = widgetRequests().size();
        widget.findViewById(R.id.widget_refresh_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // `addWidget` makes every update recreate the views, so a different View object proves the
        // widget was redrawn, not just left as it was.
        assertTrue(Host.await(() -> widgetRequests().size() > before && widgetView(id) != widget && updated(id)));
        assertEquals("Beijing", text(widgetView(id), R.id.widget_address));
    }

    @Test
    public void eachSizeDrawsItsOwnWidgetsWithTheirLayout() throws Exception {
        Screens.mainScreen(39.9042, 116.4074);
        // Each provider is paired with its own info XML, which supplies the initial layout and the
        // configure screen.
        int x41 = addWidget(AppWidget_4x1.class, R.xml.widget_4x1_info);
        int x51 = addWidget(AppWidget_5x1.class, R.xml.widget_5x1_info);
        int x42 = addWidget(AppWidget_4x2.class, R.xml.widget_4x2_info);
        int x52 = addWidget(AppWidget_5x2.class, R.xml.widget_5x2_info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Host.await(() -> List.of(x41, x51, x42, x52).stream().allMatch(WidgetsTest::updated)));

        // All four widgets share one forecast, so the sky text from the last request applies to
        // each of them.
        String sky = WeatherUtils.getSkyText(application(), answer(lastWidgetRequest())
                .getJSONObject("result").getJSONObject("realtime").getString("skycon"));
        // one-row widgets with the clock: temperature and sky in one line, no place
        for (int id : new int[]{x41, x51}) {
            assertNotNull(widgetView(id).findViewById(R.id.widget_time));
            assertNull(widgetView(id).findViewById(R.id.widget_address));
            // Temperature and sky are joined in one text ending in "°" and the sky text; for
            // example, a sky text "Cloudy" requires the text to end in "°Cloudy".
            assertTrue(text(widgetView(id), R.id.widget_temperature).endsWith("°" + sky));
        }
        // The 4x1 and 5x1 layouts differ in the view `ll`: only the 5x1 one has it.
        assertNull(widgetView(x41).findViewById(R.id.ll));
        assertNotNull(widgetView(x51).findViewById(R.id.ll));
        // two-row widgets: the place, and the sky on its own
        for (int id : new int[]{x42, x52}) {
            assertEquals("Beijing", text(widgetView(id), R.id.widget_address));
            assertEquals(sky, text(widgetView(id), R.id.widget_weather));
        }
    }

    @Test
    public void withNoLocationYetTheWidgetShowsItsFailureViewAndATapThereRefreshes() throws Exception {
        // Only `Screens.device()` is called and no main screen is opened, so there is no location
        // yet.
        Screens.device();
        int asked = widgetRequests().size();
        int id = addWidget(AppWidget_4x1.class, R.xml.widget_4x1_info);
        // "Updating…" is read before any looper idling.
        assertEquals("Updating…", text(widgetView(id), R.id.widget_oneHour_weather));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Tap to try again", text(widgetView(id), R.id.widget_oneHour_weather));
        assertEquals("Update failed", text(widgetView(id), R.id.widget_publish_time));
        // The failure came without any forecast request being made.
        assertEquals(asked, widgetRequests().size());

        // the device finds where it is; a tap on the failure view's refresh (sent to this provider) fetches its forecast
        Screens.locate(39.9042, 116.4074);
        // The location must be stored before the tap; otherwise the refresh would fail the same
        // way again.
        assertTrue(Host.await(() -> LocationManager2.getInstance().getLastLocation() != null));
        widgetView(id).findViewById(R.id.widget_refresh_layout).performClick();
        List<Intent> sent = shadowOf(application()).getBroadcastIntents();
        // The last broadcast is addressed explicitly to the 4x1 provider.
        assertEquals(AppWidget_4x1.class.getName(), sent.get(sent.size() - 1).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Host.await(() -> updated(id)));
        assertTrue(lastWidgetRequest().matches(BEIJING));
    }

    @Test
    public void theWidgetSettingsFromSettingsChangeWhatTheWidgetsShow() throws Exception {
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        int oneRow = addWidget(AppWidget_4x1.class, R.xml.widget_4x1_info);
        int twoRows = addWidget(AppWidget_5x2.class, R.xml.widget_5x2_info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Both widgets must first show server weather before their default layouts are checked.
        assertTrue(Host.await(() -> updated(oneRow) && updated(twoRows)));
        // By default, the one-row widget has no place and the two-row widget has no day columns.
        assertNull(widgetView(oneRow).findViewById(R.id.widget_address));
        assertNull(widgetView(twoRows).findViewById(R.id.widget_d2));

        // both row kinds are placed: the Settings row opens the list of widget kinds
        Activity settings = Screens.settings(main);
        settings.findViewById(R.id.widget_setting).performClick();
        Activity list = Screens.follow(settings);
        assertTrue(list instanceof WidgetSettingListActivity);

        // one-row widgets without the clock show the place
        list.findViewById(R.id.widget_set_x1).performClick();
        Activity x1 = Screens.follow(list);
        assertTrue(x1 instanceof Widget4X1SettingActivity);
        x1.findViewById(R.id.widget_clock_switch_btn).performClick();
        // This is checked right after the switch's click, with no looper idling or waiting in
        // between.
        assertEquals("Beijing", text(widgetView(oneRow), R.id.widget_address));
        assertNull(widgetView(oneRow).findViewById(R.id.widget_time));

        // two-row widgets with the coming days show four day columns from the daily forecast
        list.findViewById(R.id.widget_set_x2).performClick();
        Activity x2 = Screens.follow(list);
        assertTrue(x2 instanceof Widget4X2SettingActivity);
        x2.findViewById(R.id.widget_days_switch_btn).performClick();
        JSONObject today = answer(lastWidgetRequest())
                .getJSONObject("result").getJSONObject("daily").getJSONArray("temperature").getJSONObject(0);
        // Day columns read "min°~max°" with each value truncated; for example, a min of 3.8 and a
        // max of 12.4 give "3°~12°".
        assertEquals((int) today.getDouble("min") + "°~" + (int) today.getDouble("max") + "°", text(widgetView(twoRows), R.id.widget_temperature_d2));
        // The switch is persisted under "widget_x2_days" as the string "1".
        assertEquals("1", new AppStatusDao().getByName("widget_x2_days").getValue());

        // when a refresh fails, the failure view keeps the chosen layouts
        Host.stopServer();
        try {
            // One refresh tap on the one-row widget must put both widgets into their failure
            // views.
            widgetView(oneRow).findViewById(R.id.widget_refresh_layout).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(Host.await(() -> "Update failed".equals(text(widgetView(twoRows), R.id.widget_publish_time))
                    && "Tap to try again".equals(text(widgetView(oneRow), R.id.widget_oneHour_weather))));
            assertNull(widgetView(oneRow).findViewById(R.id.widget_time));
            assertNotNull(widgetView(twoRows).findViewById(R.id.widget_d2));
        } finally {
            // `Host.server()` is called in finally, after `stopServer`, so it runs even when an
            // assertion above fails.
            Host.server();
        }
    }

    @Test
    public void inFahrenheitTheDayColumnsShowTheDaysAsTheMainScreenDoes() throws Exception {
        // a place whose decimal degrees, cut to whole ones before the conversion, give other °F values on these days
        double[] place = Stream.of(new double[]{41.8781, -87.6298}, new double[]{40.7128, -74.0060},
                new double[]{34.0522, -118.2437}, new double[]{25.7617, -80.1918}).filter(WidgetsTest::cutFirstShowsOtherDegrees)
                .findFirst().orElseThrow();
        // The main screen is opened at the first candidate place that passes
        // `cutFirstShowsOtherDegrees`; the stream throws when none does.
        Activity main = Screens.mainScreen(place[0], place[1]);
        int id = addWidget(AppWidget_4x2.class, R.xml.widget_4x2_info);
        Activity settings = Screens.settings(main);
        settings.findViewById(R.id.widget_setting).performClick();
        // The settings row's next activity is the widget list, and its days switch turns on the
        // day columns.
        Screens.follow(settings).findViewById(R.id.widget_days_switch_btn).performClick();
        settings.findViewById(R.id.temperature_unit_layout).performClick();
        Activity units = Screens.follow(settings);
        units.findViewById(R.id.fahrenheit_item).performClick();
        units.findViewById(R.id.common_titlebar_leftbutton).performClick();
        // The unit screen's result is handed to settings by hand, with the unit screen's own
        // intent and result code.
        shadowOf(settings).receiveResult(units.getIntent(), shadowOf(units).getResultCode(), null);
        // The wait only proceeds once the main screen shows the °F unit.
        assertTrue(Host.await(() -> ((TextView) main.findViewById(R.id.day2_temperature)).getText().toString().endsWith("°F")));

        int asked = widgetRequests().size();
        widgetView(id).findViewById(R.id.widget_refresh_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Host.await(() -> widgetRequests().size() > asked));
        JSONArray days = answer(lastWidgetRequest()).getJSONObject("result").getJSONObject("daily").getJSONArray("temperature");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each expected column converts the raw value before truncating. For example, a min of
            // 20.6 gives 69.08, which becomes 69, while cutting to 20 first would give 68.
            expected.add(fahrenheit(days.getJSONObject(i).getDouble("min")) + "°~" + fahrenheit(days.getJSONObject(i).getDouble("max")) + "°");
        }
        // today and tomorrow as the main screen's 3-day card shows them (its first day is yesterday)
        assertEquals(((TextView) main.findViewById(R.id.day2_temperature)).getText().toString(), expected.get(0) + "F");
        assertEquals(((TextView) main.findViewById(R.id.day3_temperature)).getText().toString(), expected.get(1) + "F");
        // The wait's result is not asserted; the assertEquals below reports the difference if it
        // ran out.
        Host.await(() -> expected.equals(dayColumns(id)));
        assertEquals(expected, dayColumns(id));
    }

    @Test
    public void afterABootTheWidgetsShowTheStoredPlacesForecastAndTheOngoingNotificationComesBack() throws Exception {
        Screens.mainScreen(39.9042, 116.4074);
        int id = addWidget(AppWidget_5x1.class, R.xml.widget_5x1_info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Host.await(() -> updated(id)));
        // The notification switch is stored directly as "1" before the simulated restart.
        new AppStatusDao().save("notification_bar_switch", "1");

        // the device starts again: a new process, no notification, the launcher still holds the widget
        Host.freshProcess();
        NotificationManager notifications = (NotificationManager) application().getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications are cleared so the check below only passes for a notification posted
        // after the boot.
        notifications.cancelAll();
        View before = widgetView(id);
        int asked = widgetRequests().size();
        // The boot broadcast has to bring about a new request and a redrawn view for the widget
        // that was already bound.
        application().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Host.await(() -> widgetRequests().size() > asked && widgetView(id) != before && updated(id)));
        assertTrue(lastWidgetRequest().matches(BEIJING));
        // the periodic fetch, started by the stored switch, brings the notification back
        assertTrue(Host.await(() -> shadowOf(notifications).getNotification(1) != null));
    }

    /** Whether one of the place's next four days has a max or min that, cut before the °F conversion, shows another number. */
    private static boolean cutFirstShowsOtherDegrees(double[] place) {
        try {
            // The server is obtained here because this check runs in the stream filter before any
            // main screen exists.
            Host.server();
            // The path puts longitude before latitude, matching the widgets' requests.
            JSONArray days = answer("GET /v2/token/" + place[1] + "," + place[0] + "/weather?unit=imperial")
                    .getJSONObject("result").getJSONObject("daily").getJSONArray("temperature");
            for (int i = 0; i < 4; i++) {
                for (String key : new String[]{"max", "min"}) {
                    double celsius = days.getJSONObject(i).getDouble(key);
                    // For example, 20.6 converts to 69 but the truncated 20 converts to 68, so the
                    // place qualifies. A value that is already whole never differs.
                    if (fahrenheit(celsius) != fahrenheit((int) celsius)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            // Checked exceptions are wrapped because this method is used as a stream predicate.
            throw new IllegalStateException(e);
        }
    }

    private static int fahrenheit(double celsius) {
        // The cast truncates toward zero, so -0.5 gives 31.1, which becomes 31.
        return (int) (celsius * 1.8 + 32);
    }

    /** The four day columns of a two-row widget, each "min°~max°". */
    private static List<String> dayColumns(int id) {
        // The columns are read in order d2 to d5, each with a fresh widget view lookup.
        return Stream.of(R.id.widget_temperature_d2, R.id.widget_temperature_d3, R.id.widget_temperature_d4, R.id.widget_temperature_d5)
                .map(column -> text(widgetView(id), column)).collect(Collectors.toList());
    }

    /**
     * Adds a widget as a launcher does: the system binds it (the provider is enabled and updated),
     * then the provider's configure screen opens with the widget's id; leaving it confirms the widget.
     */
    static int addWidget(Class<? extends AppWidgetProvider> provider, int info) throws Exception {
        Application app = application();
        XmlResourceParser xml = app.getResources().getXml(info);
        // The parser starts at the document start, where the name is null, so it advances until
        // the appwidget-provider start tag.
        while (xml.getName() == null || !xml.getName().equals("appwidget-provider")) {
            xml.next();
        }
        String android = "http://schemas.android.com/apk/res/android";
        // Without an initialLayout attribute, the layout resource is 0.
        int layout = xml.getAttributeResourceValue(android, "initialLayout", 0);
        // `configure` is null when the provider declares no configure screen, and then the widget
        // is returned right after binding.
        String configure = xml.getAttributeValue(android, "configure");
        // Views are recreated on every update; the tests rely on this to detect redraws by
        // comparing identity.
        widgets().setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets().createWidget(provider, layout);
        if (configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(configure).asSubclass(Activity.class), intent).setup();
            // The title bar's left button is the way out of the configure screen; it must set
            // RESULT_OK with the same widget id.
            screen.get().findViewById(R.id.common_titlebar_leftbutton).performClick();
            ShadowActivity shadow = shadowOf(screen.get());
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            assertEquals(id, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
            // The screen is taken through pause, stop and destroy so its lifecycle finishes before
            // the id is returned.
            screen.pause().stop().destroy();
        }
        return id;
    }

    static ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(application()));
    }

    static View widgetView(int id) {
        return widgets().getViewFor(id);
    }

    static String text(View widget, int id) {
        TextView view = widget.findViewById(id);
        // Returns null when the layout lacks the view; the assertNull checks on missing layout
        // parts rely on this.
        return view == null ? null : view.getText().toString();
    }

    static Application application() {
        return (Application) androidx.test.core.app.ApplicationProvider.getApplicationContext();
    }

    /** Whether the widget shows weather the server sent (its update time). */
    static boolean updated(int id) {
        String time = text(widgetView(id), R.id.widget_publish_time);
        // Layouts with a publish time must end in " updated". Layouts without one fall back to a
        // non-empty temperature.
        return time != null ? time.endsWith(" updated") : !text(widgetView(id), R.id.widget_temperature).isEmpty();
    }

    /** The widgets' forecast requests the server has answered so far. */
    /** The last forecast request so far (read once, as requests may still arrive). */
    private static String lastWidgetRequest() {
        // The list is read once so its size and the get agree. At least one widget request must
        // already be logged.
        List<String> requests = widgetRequests();
        return requests.get(requests.size() - 1);
    }

    static List<String> widgetRequests() {
        try {
            // Only requests under /v2/ that carry both lang and device_id parameters count as
            // widget requests.
            return Host.server().requests().stream().filter(r -> r.startsWith("GET /v2/") && r.contains("/weather?lang=")
                    && r.contains("&device_id=")).collect(Collectors.toList());
        } catch (Exception e) {
            // The checked exception is wrapped so this can be called inside the lambdas given to
            // `Host.await`.
            throw new IllegalStateException(e);
        }
    }

    /** The server's answer to the given request, asked again. */
    static JSONObject answer(String request) throws Exception {
        // "GET " is stripped from the logged line and the rest is used as the path on the API
        // host.
        URL url = new URL("https://api.weatherapp.example" + request.substring("GET ".length()));
        try (InputStream in = url.openStream()) {
            // The reply is decoded as UTF-8 and must be a JSON object.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
