package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
        List<String> heard = new ArrayList<>();
        // the server has no slot for this type id and answers an empty list
        new BannerAdManager(app, new FrameLayout(app), "2050", 2, true, new BannerAdManager.BannerAdManagerListener() {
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
}
