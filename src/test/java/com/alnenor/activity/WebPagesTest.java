package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.util.AppUtil;

/** The pages the app shows in a web view, served in the app's language (privacy and help: DrawerMenuTest; ad pages: PopupAdsTest). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void theAgreementPageRunsFromTheIntentTheSystemStartsItWith() throws Exception {
        Application app = Screens.device();
        // setup() runs create, start, post-create and resume, so the page has been loaded by the
        // time the URL is read.
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, new Intent(app, AgreementActivity.class)).setup().get();
        assertTrue(Screens.texts(agreement).contains("User agreement"));
        String url = shadowOf((WebView) agreement.findViewById(R.id.help_webview)).getLastLoadedUrl();
        assertEquals("https://weather-app.example/weather/agreement/vipprotocal.html?lang=en", url);
        assertTrue(Screens.page(url).contains("<title>User agreement for members</title>"));
        agreement.findViewById(R.id.common_titlebar_leftbutton).performClick();
        assertTrue(agreement.isFinishing());
    }

    /** A pushed page gets the app's marker after a separator; a Back key after the back button finds the page closing. */
    @Test
    public void aPushedAdPageLoadsWithItsMarkerAndClosesOnce() throws Exception {
        Application app = Screens.device();
        // A new map for each test, so entries an earlier test left in this static field cannot
        // reach this page.
        AlnenorApplicationLike.K = new HashMap<>();
        AlnenorApplicationLike.K.put("target_url", "https://weatherapp.example/ads/offer.html?lang=zh");
        AlnenorApplicationLike.K.put("title", "分钟级降雨提醒");
        AdWebviewActivity page = Robolectric.buildActivity(AdWebviewActivity.class, new Intent(app, AdWebviewActivity.class)).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        // The marker follows the query already there: "?lang=zh" becomes "?lang=zh&type=android".
        assertEquals("https://weatherapp.example/ads/offer.html?lang=zh&type=android", url);
        assertTrue(Screens.page(url).contains("<title>分钟级降雨提醒</title>"));

        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
        // The Back key, pressed once the screen is already finishing, is still consumed (true) and
        // starts the main screen.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(WeatherActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so this null shows that only one
        // screen was started across the back button and the Back key.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** The page's bridge tells the app's own pages who the user is; a page of another site that a link leads to gets nothing. */
    @Test
    public void theBridgeAnswersTheAppsOwnPagesOnly() throws Exception {
        Application app = Screens.device();
        AlnenorApplicationLike.K = new HashMap<>();
        AlnenorApplicationLike.K.put("target_url", "https://weatherapp.example/ads/offer.html");
        AdWebviewActivity page = Robolectric.buildActivity(AdWebviewActivity.class, new Intent(app, AdWebviewActivity.class)).setup().get();
        WebView view = page.findViewById(R.id.wv);
        // The object the page registered under the JavaScript name "js", called here directly, as
        // a page script would call it.
        AdWebviewActivity.JsBridge bridge = (AdWebviewActivity.JsBridge) shadowOf(view).getJavascriptInterface("js");
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.doUpdateVisitedHistory(view, shadowOf(view).getLastLoadedUrl(), false);   // the web view shows the page
        // The expected text matches the bridge's exact formatting, with a space after the colon.
        assertTrue(bridge.getUser().contains("\"deviceId\": \"" + AppUtil.getDeviceId(page) + "\""));

        // The host is shop.example and the app's host appears only in the path, so this page must
        // not get the user.
        client.doUpdateVisitedHistory(view, "https://shop.example/weatherapp.example/offer.html", false);
        assertEquals("{}", bridge.getUser());
    }
}
