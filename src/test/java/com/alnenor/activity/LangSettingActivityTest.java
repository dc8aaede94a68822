/*
 * Two tests check the language setting. The first goes from settings to the language list, picks
 * Japanese, leaves the list and follows the restart by hand. It hands the started intent to the
 * running main screen, drives that screen's pause, stop and destroy, and takes the splash launch
 * intent out of the scheduled alarm. It then builds the splash from that intent, skips its ad and
 * checks that the main screen's forecast and labels are in Japanese. The second test stores "2",
 * runs the application's onCreate again and checks that a new settings screen uses zh-TW.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.view.card.WeatherHourRainCard;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.layer.ForecastDataService;
import app.storage.AppStatusDao;

/** The language chosen in the settings: the app restarts into it, and every start applies it. */
@RunWith(RobolectricTestRunner.class)
public class LangSettingActivityTest {


    @Test
    public void choosingJapaneseRestartsTheAppIntoAJapaneseMainScreen() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        new AppStatusDao().save("firstLaunch", "3");   // the guide was seen
        Activity settings = Screens.settings(main);
        settings.findViewById(R.id.language_layout).performClick();
        // Screens.follow gives the activity that settings started; settings finishing shows the
        // list took its place.
        Activity languages = Screens.follow(settings);
        assertTrue(languages instanceof LangSettingActivity);
        assertTrue(settings.isFinishing());
        assertTrue(Screens.texts(languages).containsAll(List.of("简体中文", "繁體中文", "English", "日本語")));

        languages.findViewById(R.id.japanese_row_item).performClick();
        assertEquals(View.VISIBLE, languages.findViewById(R.id.japanese_row_checked).getVisibility());
        assertEquals(View.INVISIBLE, languages.findViewById(R.id.english_row_checked).getVisibility());
        // The click stores "4" at once, before the page is left.
        assertEquals("4", new AppStatusDao().getByName("app_language").getValue());
        languages.findViewById(R.id.common_titlebar_leftbutton).performClick();

        // the running main screen (single task) gets the restart, sets a 300 ms alarm and is closed
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("restart", false));
        // The restart intent reaches the existing main screen only through this direct onNewIntent
        // call, and it makes that screen finish.
        main.onNewIntent(restart);
        assertTrue(main.isFinishing());
        // The rest of the lifecycle is driven by the test after finish, so the alarm is read only
        // once the main screen has been destroyed.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        system.callActivityOnDestroy(main);
        Application app = ApplicationProvider.getApplicationContext();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The alarm holds a PendingIntent; its shadow gives back the saved Intent, whose component
        // must be the splash.
        Intent launch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // the alarm starts the app again: splash, its ad skipped, then the main screen in Japanese
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // skip returns nothing until the skip view is shown, so the test waits for the ad to come
        // up.
        assertTrue(Host.await(() -> skip(splash) != null));
        skip(splash).performClick();
        WeatherActivity japanese = (WeatherActivity) Screens.follow(splash);
        Screens.locate(39.9042, 116.4074);
        // the forecast asked in Japanese, its texts shown
        WeatherHourRainCard rain = japanese.findViewById(R.id.hour_rain_card);
        // The wait ends only when the forecast came back in "ja" and the rain card's hint equals
        // its minutely description, which ties the shown text to the Japanese reply.
        assertTrue(Host.await(() -> {
            JSONObject data = ForecastDataService.getInstance().getData();
            return data != null && "ja".equals(data.optString("lang"))
                    && data.optJSONObject("result").optJSONObject("minutely").optString("description").equals(String.valueOf(rain.weatherHint()));
        }));
        // The hint itself is the failure message.
        assertTrue(rain.weatherHint().toString(), rain.weatherHint().toString().matches(".*(今後2時間|分後に).*"));
        assertTrue(Screens.texts(japanese).containsAll(List.of("体感", "風")));
    }

    @Test
    public void theStoredLanguageIsAppliedWhenTheAppStarts() throws Exception {
        Screens.device();
        new AppStatusDao().save("app_language", "2");
        // the process starts again: the application first, then a screen
        ((Application) ApplicationProvider.getApplicationContext()).onCreate();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("zh-TW", app.util.AppUtil.getLanguageTag(settings));
        assertTrue(Screens.texts(settings).containsAll(List.of("設定", "語言", "溫度單位", "攝氏（°C）")));
    }

    /**
     * Searches the whole window for the skip view, counting it only while it is shown, so callers
     * can wait on a non-null result.
     */
    private static View skip(Activity splash) {
        return Screens.find(splash.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view && v.isShown());
    }
}
