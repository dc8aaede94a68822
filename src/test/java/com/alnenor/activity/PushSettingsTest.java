/*
 * Tests open the push settings pages, change switches, times and sounds, and check what the Host
 * server received. That means GET /v1/topic queries carrying this device's push token, plus POSTs
 * for the subscribe times and the sound choice. A fresh instance of each page is then built to
 * check that the change is read back. subscribePage places the device in Beijing through
 * Screens.mainScreen and follows the settings row to the all-in-one page. topicSent scans every
 * request the server has recorded, not only the ones after a mark. A ShadowMediaPlayer info
 * provider records each source handed to a media player, which lets the sound preview be counted.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alnenor.adapter.CSoundAdaptor;
import com.alnenor.container.subscribe.SubscribeWeatherNotifySettingsActivity;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.view.MainTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;

import java.util.ArrayList;
import java.util.List;

import app.storage.AppStatusDao;
import app.util.AudioPlayer;

/** The push settings send their topics, times and sounds to the push host, and read them back. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    @Test
    public void theSubscribePageSendsTheSwitchesAndTheTimesTheServerThenHolds() throws Exception {
        Activity page = subscribePage();
        // The time section appears only after loading; its defaults are 07:00 for day and 19:00
        // for night.
        assertTrue(Host.await(() -> page.findViewById(R.id.weather_notification_ll).isShown()));
        assertEquals("07:00", text(page, R.id.weather_notification_day_data));
        assertEquals("19:00", text(page, R.id.weather_notification_night_data));

        for (int id : new int[]{R.id.tb_rain_notify_switch_btn, R.id.tb_alert_notify_switch_btn, R.id.tb_wind_notify_switch_btn,
                R.id.tb_temperature_notify_switch_btn, R.id.tb_typhoon_notify_switch_btn}) {
            // In the query the test then expects, each of these five switches is 0 while
            // weatherRemind stays 1.
            page.findViewById(id).performClick();
        }
        assertTrue(Host.await(() -> topicSent("rainNotify=0&weatherRemind=1&alertNotify=0&windNotify=0&tmpNotify=0&typhNotify=0")));

        page.findViewById(R.id.weather_notification_day_data).performClick();
        // The day-time row opens an AlertDialog; picker1 holds the hour and picker2 the minute, so
        // 6 and 45 give 06:45.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.findViewById(R.id.picker1)).setValue(6);
        ((NumberPicker) picker.findViewById(R.id.picker2)).setValue(45);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(() -> "06:45".equals(text(page, R.id.weather_notification_day_data))));
        // Host.received is awaited for the subscribe POST that the confirmed time triggers.
        assertTrue(Host.await(() -> Host.received("POST /v1/subscribe")));

        // A new instance of the page must also show 06:45, so the chosen time outlives the first
        // page. The night time keeps its 19:00.
        Activity again = Robolectric.buildActivity(SubscribeWeatherNotifySettingsActivity.class).setup().get();
        assertTrue(Host.await(() -> "06:45".equals(text(again, R.id.weather_notification_day_data))));
        assertEquals("19:00", text(again, R.id.weather_notification_night_data));
    }

    @Test
    public void theMorningEveningPageRunsFromItsIntent() throws Exception {
        Screens.mainScreen(39.9042, 116.4074);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);  // the user allows notifications
        new AppStatusDao().save("day_notification_switch", "1");  // and has the daily weather on
        Intent start = new Intent(app, WeatherNotifySettingsActivity.class);
        // The page is built straight from an explicit intent, without going through Settings.
        Activity page = Robolectric.buildActivity(WeatherNotifySettingsActivity.class, start).setup().get();
        assertTrue(Host.await(() -> page.findViewById(R.id.weather_notification_day_data).isShown()));
        assertEquals("19:00", text(page, R.id.weather_notification_night_data));
        assertTrue(page.findViewById(R.id.weather_notify_sound).isShown());

        page.findViewById(R.id.weather_notify_switch_btn).performClick();
        // Turning the daily weather off hides the time-period row.
        assertFalse(page.findViewById(R.id.weather_notification_period).isShown());
        // The & on both sides confines the match to the whole weatherRemind parameter.
        assertTrue(Host.await(() -> topicSent("&weatherRemind=0&")));
    }

    @Test
    public void aChosenSoundIsSentAndPreviewed() throws Exception {
        List<Object> played = new ArrayList<>();
        // Each data source handed to a media player is recorded. It is given 300 ms of duration
        // and no preparation delay, so playback can start without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        Activity subscribe = subscribePage();
        subscribe.findViewById(R.id.cl_rain_notify_sound).performClick();
        Activity sounds = Screens.follow(subscribe);
        RecyclerView list = sounds.findViewById(R.id.sound_setting_list);
        // The list holds three sounds, and the current choice starts as the one with id system.
        assertTrue(Host.await(() -> list.getChildCount() == 3));
        assertEquals("system", ((CSoundAdaptor) list.getAdapter()).getChooseSound().getId());
        assertTrue(Screens.texts(sounds).contains("Rain drops"));

        // Row index 1 is the one the later checks show as Rain drops, with id drops.
        View drops = list.getChildAt(1);
        drops.performClick();
        drops.findViewById(R.id.sound_play_icon).performClick();
        // Only the play icon's tap starts playback, so exactly one source is recorded.
        assertEquals(1, played.size());
        new AudioPlayer().play(sounds, 0, null, null);  // a sound the app lacks plays nothing

        sounds.findViewById(R.id.common_titlebar_leftbutton).performClick();
        assertTrue(Host.await(() -> Host.received("POST /v1/push_sounds/use")));
        // Robolectric does not pass results between activities by itself, so the sound page's
        // result code and intent are delivered to the subscribe page by hand.
        shadowOf(subscribe).receiveResult(sounds.getIntent(), shadowOf(sounds).getResultCode(), shadowOf(sounds).getResultIntent());
        assertEquals("Rain drops", text(subscribe, R.id.tv_rain_notify_sound_data));

        // The sound page is reopened with its original intent; its current choice must now be
        // drops.
        Activity reopened = Robolectric.buildActivity(SoundSettingActivity.class, sounds.getIntent()).setup().get();
        RecyclerView list2 = reopened.findViewById(R.id.sound_setting_list);
        assertTrue(Host.await(() -> list2.getChildCount() == 3));
        assertEquals("drops", ((CSoundAdaptor) list2.getAdapter()).getChooseSound().getId());
    }

    /** With every push off, Places offers the remind sheet; its "daily weather only" turns that one on and the rest stay off. */
    @Test
    public void theRemindSheetsWeatherOnlyChoiceTurnsOnTheDailyWeatherAlone() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        // Every push switch is stored as off, which the method comment gives as the condition for
        // Places to offer the sheet.
        for (String key : new String[]{"notification_switch", "day_notification_switch", "wind_notify_switch", "tmp_notify_switch", "typh_notify_switch"}) {
            new AppStatusDao().save(key, "0");
        }
        // offered the day before by the app's clock
        new AppStatusDao().save("KEY_LAST_ADDRESS_RESUME_NOTI_REMINDER_TIME", String.valueOf(ShadowSystem.currentTimeMillis() - DateUtils.DAY_IN_MILLIS));
        int from = Host.requests().size();
        // The title view is found by type in the decor view; its click opens Places, and the sheet
        // then shows as the latest dialog.
        Screens.find(main.getWindow().getDecorView(), v -> v instanceof MainTitleView).performClick();
        Screens.follow(main);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The "daily weather only" option is preselected, so confirming applies it without a
        // further tap.
        assertTrue(sheet.findViewById(R.id.cl_only_subscribe_weather).isSelected());
        sheet.findViewById(R.id.tv_confirm).performClick();
        // The two checks match separate stretches of the same topic query: rain off with
        // weatherRemind on, then wind, temperature and typhoon off.
        assertTrue(Host.await(() -> Host.requested(from, "GET /v1/topic?", "rainNotify=0&weatherRemind=1&")));
        assertTrue(Host.requested(from, "GET /v1/topic?", "windNotify=0&tmpNotify=0&typhNotify=0&"));
    }

    /** The all-in-one subscribe page as the settings row opens it, the device located in Beijing. */
    private static Activity subscribePage() throws Exception {
        Screens.mainScreen(39.9042, 116.4074);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.morning_evening_push).performClick();
        return Screens.follow(settings);
    }

    /** Whether the push host got a topic query of this device containing the given text. */
    private static boolean topicSent(String part) {
        try {
            return Host.server().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /v1/topic?") && r.contains("regId=" + Host.PUSH_TOKEN) && r.contains(part));
        } catch (Exception e) {
            // Any exception from reading the requests is rethrown unchecked, so topicSent needs no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
