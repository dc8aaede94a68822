package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppStatusDao;

/** The ongoing notification with the weather of where the device is, switched in Settings. */
@RunWith(RobolectricTestRunner.class)
public class OngoingNotificationTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void theSettingsSwitchShowsTheCurrentWeatherInTheNotificationBarAndTakesItAway() throws Exception {
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        String weather = text(main, R.id.temperature) + "° " + text(main, R.id.skycon_desc);

        Activity settings = Screens.settings(main);
        View toggle = settings.findViewById(R.id.staybar_switch_btn);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Notification bar = shadowOf(notifications).getNotification(1);
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(weather, shown(bar, R.id.notification_sky_temp));
        assertEquals("1", new AppStatusDao().getByName("notification_bar_switch").getValue());

        toggle.performClick();
        assertNull(shadowOf(notifications).getNotification(1));
        assertEquals("0", new AppStatusDao().getByName("notification_bar_switch").getValue());
    }

    @Test
    public void switchedOnFromSettingsTheNotificationIsRefreshedByThePeriodicFetch() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        Activity settings = Screens.settings(main);
        // °F first: the weather the notification starts with was fetched before, in °C
        String celsius = text(main, R.id.temperature);
        settings.findViewById(R.id.temperature_unit_layout).performClick();
        Activity units = Screens.follow(settings);
        units.findViewById(R.id.fahrenheit_item).performClick();
        units.findViewById(R.id.common_titlebar_leftbutton).performClick();
        shadowOf(settings).receiveResult(units.getIntent(), shadowOf(units).getResultCode(), null);
        assertTrue(Host.await(() -> !celsius.equals(text(main, R.id.temperature))));

        settings.findViewById(R.id.staybar_switch_btn).performClick();
        // the periodic fetch (its first run 5 s later) fills the summary line and brings the new unit
        assertTrue(Host.await(() -> !shown(shadowOf(notifications).getNotification(1), R.id.notification_onehour_desc).isEmpty()));
        String temperature = shown(shadowOf(notifications).getNotification(1), R.id.notification_sky_temp);
        // within a degree, as the server's weather may move on between the main screen's fetch and this one
        assertEquals(Integer.parseInt(text(main, R.id.temperature)), Integer.parseInt(temperature.substring(0, temperature.indexOf('°'))), 1);
    }

    @Test
    public void withTheSwitchStoredOnThePeriodicFetchBringsTheNotificationAtTheNextStart() throws Exception {
        Screens.device();
        new AppStatusDao().save("notification_bar_switch", "1");
        int asked = Host.server().requests().size();
        WeatherActivity main = Screens.openMain();
        Screens.locate(39.9042, 116.4074);
        assertTrue(Screens.awaitForecast(main));

        // the periodic fetch (its first run 5 s after the place is known) asks for the realtime
        // weather and the forecast, and its answers refresh the notification
        assertTrue(Host.await(() -> shadowOf(notifications).getNotification(1) != null
                && !shown(shadowOf(notifications).getNotification(1), R.id.notification_onehour_desc).isEmpty()));
        Notification bar = shadowOf(notifications).getNotification(1);
        assertTrue(Host.server().requests().subList(asked, Host.server().requests().size()).stream()
                .anyMatch(r -> r.matches("GET /v2/\\w+/116\\.4\\d*,39\\.9\\d*/realtime\\?lang=.*")));
        assertFalse(shown(bar, R.id.notification_sky_temp).isEmpty());
        assertTrue(shown(bar, R.id.notification_publish_time).length() > 0);
    }

    /** The text the notification's own view shows in the given view. */
    private String shown(Notification notification, int id) {
        View view = notification.contentView.apply(context, new FrameLayout(context));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
