package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.BannerAdBase;
import ads.BannerAdManager;
import ads.popup.PopupAdManager;

/**
 * The main screen's ad slots: the bottom banner and the native cards of the bottom sheet fetch
 * their list, ask its network, report its "no ad" and give way.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    @Test
    public void theBottomBannerAsksItsNetworkAndHidesWhenItHasNoAd() throws Exception {
        Screens.device();
        int from = Host.server().requests().size();
        WeatherActivity main = Screens.openMain();
        View banner = main.findViewById(R.id.flAdContentView);
        assertTrue(Host.await(() -> banner.getVisibility() == View.GONE));
        assertTrue(Host.requested(from, "GET /v1/ads?", "type_id=2080"));
        assertTrue(Host.await(() -> Host.reported(from, "channel=topon", "type_id=2080", "pos_id=sdk-banner-2080", "timeout=1")));
        assertTrue(Host.await(() -> Host.reported(from, "channel=cy", "type_id=2080", "timeout=1")));
    }

    @Test
    public void theNativeCardsOfTheSheetAskTheirNetworkAndHideWhenItHasNoAd() throws Exception {
        Screens.device();
        int from = Host.server().requests().size();
        WeatherActivity main = Screens.openMain();
        Screens.locate(39.9042, 116.4074);
        assertTrue(Screens.awaitForecast(main));
        for (String typeId : new String[] {"2020", "2021", "2022"}) {
            assertTrue(typeId, Host.await(() -> Host.reported(from, "channel=topon", "type_id=" + typeId, "pos_id=sdk-native-" + typeId, "timeout=1")));
            assertTrue(Host.requested(from, "GET /v1/ads?", "type_id=" + typeId));
        }
        for (int card : new int[] {R.id.ad_card1, R.id.ad_card2, R.id.ad_card3}) {
            assertTrue(Host.await(() -> main.findViewById(card).getVisibility() == View.GONE));
        }
    }

    /** A list without ads ends the chain as "no ad" does, on the main thread, for a banner slot and a popup slot. */
    @Test
    public void anEmptyAdListEndsTheChainAsNoAd() throws Exception {
        Application app = Screens.device();
        // the server has no slot for this type id and answers an empty list
        List<String> heard = bannerEvents(app, "2050");
        assertTrue(Host.await(() -> heard.contains("no ad")));
        assertEquals(List.of("list", "no ad"), heard);

        heard.clear();
        new PopupAdManager(new JSONObject("{\"interstitial_once\":3,\"ads\":[]}"), app, "2042", 2, new PopupAdManager.PopupAdManagerListener() {
            @Override
            public void onAdAllowed() {
                heard.add("allowed");
            }

            @Override
            public void onAllAdsFailed() {
                heard.add("no ad");
            }
        });
        assertEquals(List.of("allowed", "no ad"), heard);
    }

    /** A loaded banner: a tap on its body reaches the ad; its small close button opens the member panel. */
    @Test
    public void aTapOnTheBannerReachesTheAdAndItsCloseButtonOpensTheMemberPanel() throws Exception {
        Screens.device();
        WeatherActivity main = Screens.openMain();
        FrameLayout slot = main.findViewById(R.id.flAdContentView);
        assertTrue(Host.await(() -> slot.getVisibility() == View.GONE));   // the SDK's "no ad" has come and gone
        slot.setVisibility(View.VISIBLE);
        List<String> heard = new ArrayList<>();
        View ad = new View(main);
        ad.setOnClickListener(v -> heard.add("ad"));
        new BannerAdBase(main, slot, "topon", "2080", "Remove ads", "Go ad-free", 0, 0, null) {{
            addCustomView(ad, new ViewGroup.LayoutParams(-1, -1), true);   // as the SDK's banner is added once loaded
        }};
        assertTrue(Host.await(() -> ad.getHeight() > 0));
        tap(slot, slot.getWidth() / 2, slot.getHeight() / 2);
        assertEquals(List.of("ad"), heard);
        assertNull(main.findViewById(R.id.ad_close));
        View close = main.findViewById(R.id.ad_close_button);
        tap(slot, close.getLeft() + close.getWidth() / 2, close.getTop() + close.getHeight() / 2);
        assertTrue(main.findViewById(R.id.ad_close).isShown());
    }

    private static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a banner slot's ad manager of this type id tells its listener, in order: "list", "no ad", "closed". */
    static List<String> bannerEvents(Context context, String typeId) {
        List<String> heard = new ArrayList<>();
        new BannerAdManager(context, new FrameLayout(context), typeId, 2, true, new BannerAdManager.BannerAdManagerListener() {
            @Override
            public void onAdLoaded() {
                heard.add("list");
            }

            @Override
            public void onAdFailed() {
                heard.add("no ad");
            }

            @Override
            public void onClose() {
                heard.add("closed");
            }
        });
        return heard;
    }
}
