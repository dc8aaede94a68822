/*
 * Robolectric tests that drive the main screen's side menu. Each test builds the main screen at
 * fixed coordinates through Screens, opens the menu, taps an item, and then inspects the intent
 * that was started or the activity that follows. Whether the rate and feedback items start
 * anything depends on the activities registered in the shadow package manager, and `handles` must
 * register them before any tap. The About, privacy and help pages are checked by the URL their
 * WebView last loaded. Two tests set a locale qualifier to check which language parameter those
 * URLs carry.
 */
package com.alnenor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.activity.AboutActivity;
import com.alnenor.activity.HelpActivity;
import com.alnenor.activity.PrivacyActivity;
import com.alnenor.activity.R;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The side menu of the main screen: rate, feedback mail, About with the privacy page, Help. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    @Test
    public void rateOpensTheStoreAndFeedbackWritesAMailWithPlaceAndDevice() throws Exception {
        // The coordinates given here are the ones the feedback subject must echo back, within 0.01
        // degree.
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        // The store and mail handlers are registered before the taps. The next test shows that
        // without them `choose` returns null for both items.
        handles("store.app", Intent.ACTION_VIEW, "market");
        handles("mail.app", Intent.ACTION_SENDTO, "mailto");

        // `choose` peeks at the started intent, so it is left in the queue rather than consumed.
        Intent store = choose(main, R.id.support_menu_item);
        assertEquals("market://details?id=com.alnenor.activity", store.getDataString());

        Intent mail = choose(main, R.id.suggestion_menu_item);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@weather-app.example", mail.getDataString());
        // the place as the map shows it (shifted for China, within a kilometre)
        String[] subject = mail.getStringExtra(Intent.EXTRA_SUBJECT).split("lat:|_lon:");
        // Splitting on "lat:" or "_lon:" yields the prefix, the latitude and the longitude. For
        // example, "[Android]Feedback_lat:39.90_lon:116.40" splits into "[Android]Feedback_",
        // "39.90" and "116.40".
        assertEquals("[Android]Feedback_", subject[0]);
        assertEquals(39.9042, Double.parseDouble(subject[1]), 0.01);
        assertEquals(116.4074, Double.parseDouble(subject[2]), 0.01);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("app version:1.0.0\n"));
        // The three device lines must appear in this order, each ending in a newline, so
        // reordering them in the mail body fails the test.
        assertTrue(body, body.contains("android version:" + Build.VERSION.RELEASE + "\nmobile:" + Build.MODEL + "\nbrand:" + Build.BRAND + "\n"));
    }

    @Test
    public void withoutStoreOrMailAppNothingOpensAndTheMailToastShows() throws Exception {
        // No handlers are registered here, so both menu items find nothing to start.
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        assertNull(choose(main, R.id.support_menu_item));
        assertNull(choose(main, R.id.suggestion_menu_item));
        // Only the latest toast is read, so this checks that the mail tap's toast came last.
        assertEquals("No mail app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPage() throws Exception {
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        // The returned intent is ignored; `Screens.follow` takes the activity that main started.
        choose(main, R.id.about_menu_item);
        Activity about = Screens.follow(main);
        assertTrue(about instanceof AboutActivity);
        assertTrue(Screens.texts(about).contains("Version 1.0.0"));

        // The privacy view in About must start the privacy page as its next activity.
        about.findViewById(R.id.privacy).performClick();
        Activity privacy = Screens.follow(about);
        assertTrue(privacy instanceof PrivacyActivity);
        assertTrue(Screens.texts(privacy).contains("Privacy policy"));
        assertEquals("https://weatherapp.example/privacy.html?lang=en", loaded(privacy, R.id.privacy_webview));
        // The loaded URL is passed to `Screens.page`, and the returned text must carry the page
        // title.
        assertTrue(Screens.page(loaded(privacy, R.id.privacy_webview)).contains("<title>Privacy policy</title>"));
    }

    @Test
    public void helpLoadsTheHelpPage() throws Exception {
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        choose(main, R.id.help_menu_item);
        Activity help = Screens.follow(main);
        assertTrue(help instanceof HelpActivity);
        assertEquals("https://weather-help.example/weather/foreign/foreign_help.html?lang=en&terminal=android",
                loaded(help, R.id.help_webview));
        assertTrue(Screens.page(loaded(help, R.id.help_webview)).contains("<title>Help</title>"));
    }

    /** Traditional Chinese regions get the zh_tw pages; Malay and Indonesian get the English ones. */
    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseRegionsGetTheZhTwPages() throws Exception {
        // No main screen is opened here; the privacy and help pages are built directly instead of
        // through the menu.
        Screens.device();
        assertEquals("https://weatherapp.example/privacy.html?lang=zh_tw", loaded(privacyPage(), R.id.privacy_webview));
        // The title is looked up for the zh_tw URL directly, not for whatever the WebView loaded.
        assertTrue(Screens.page("https://weatherapp.example/privacy.html?lang=zh_tw").contains("<title>隐私政策</title>"));
        assertEquals("https://weather-help.example/weather/foreign/foreign_help.html?lang=zh_tw&terminal=android",
                loaded(Robolectric.setupActivity(HelpActivity.class), R.id.help_webview));
    }

    @Test
    @Config(qualifiers = "ms-rMY")
    public void malayGetsTheEnglishPages() {
        // Malay is not given a page of its own: the URL still carries lang=en.
        assertEquals("https://weatherapp.example/privacy.html?lang=en", loaded(privacyPage(), R.id.privacy_webview));
        assertEquals("https://weather-help.example/weather/foreign/foreign_help.html?lang=en&terminal=android",
                loaded(Robolectric.setupActivity(HelpActivity.class), R.id.help_webview));
    }

    /** The privacy page as About opens it. */
    private static Activity privacyPage() {
        // The extra "privacy_type" with value 1 is what selects the page. `setup()` runs the
        // activity through create, start and resume before its WebView is read.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrivacyActivity.class).putExtra("privacy_type", 1);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    /** Opens the menu from the title bar, taps an item and returns what it started after its delay. */
    private static Intent choose(Activity main, int item) {
        // The menu button opens the drawer, and idling the main looper for a second lets it settle
        // before the item is tapped.
        main.findViewById(R.id.menuButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(item).performClick();
        // The 300 ms idle covers the item's delay before it starts anything.
        // `peekNextStartedActivity` returns null when nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(main).peekNextStartedActivity();
    }

    private static String loaded(Activity page, int webView) {
        // The view must be a WebView; the shadow reports the last URL passed to it.
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    /** Installs an app whose activity handles the action for the scheme. */
    private static void handles(String app, String action, String scheme) {
        ShadowPackageManager pm = shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        // The component is named after the given app, for example "mail.app.Main".
        ComponentName component = new ComponentName(app, app + ".Main");
        // The activity is registered first so the intent filter has a component to attach to.
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity only resolve to filters carrying
        // CATEGORY_DEFAULT, so without it the handler would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(component, filter);
    }
}
