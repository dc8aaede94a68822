package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.view.MainTitleView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.layer.HttpClient;
import app.util.AppUtil;

/** Places of the history tagged Home, Company, Parents or with the user's own text, kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class FavoritePlacesTest {
    private static final String ADD = "POST /v1/favorite_place";

    @Test
    public void tagsReachTheServerShowOnTheNextOpeningAndUntaggingRemovesThem() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        // Adding Shanghai gives the list a second row; the lonlat check below shows that row 1 is
        // Shanghai.
        AddressActivityTest.visited(main, "Shanghai", 31.2304, 121.4737);
        Activity places = openPlaces(main);

        View window = openLabels(places, 1);
        window.findViewById(R.id.address_label_home).performClick();
        window.findViewById(R.id.address_label_confirm).performClick();
        assertTrue(Host.await(() -> "Home".equals(label(places, 1))));
        // Longitude comes first in lonlat: Shanghai, at latitude 31.2304 and longitude 121.4737,
        // is sent as "121.4737,31.2304".
        JSONObject sent = new JSONObject(Host.server().bodies().get(Host.server().requests().lastIndexOf(ADD)));
        // Choosing "Home" sends a tag code, not the text the row shows.
        assertEquals("TAG001", sent.getString("tag"));
        assertEquals("121.4737,31.2304", sent.getString("lonlat"));
        assertFalse(sent.getBoolean("is_receive_rain_push"));   // the row's own setting, handed back by the window

        window = openLabels(places, 0);
        ((EditText) window.findViewById(R.id.other_lable_edittext)).setText("Gym");
        window.findViewById(R.id.address_label_confirm).performClick();
        assertTrue(Host.await(() -> "Gym".equals(label(places, 0))));

        places.finish();
        Activity again = openPlaces(main);
        assertEquals("Gym", label(again, 0));
        assertEquals("Home", label(again, 1));

        // Counting the matching requests before the tap lets the wait below detect exactly one new
        // one.
        int deleted = Host.requests("GET /v1/favorite_place/").size();
        row(again, 1).findViewById(R.id.address_label_layout).performClick();
        // Tapping a tagged row's label area untags it, and the add icon shows again at once,
        // before the server has answered.
        assertTrue(row(again, 1).findViewById(R.id.address_label_im).isShown());
        assertTrue(Host.await(() -> Host.requests("GET /v1/favorite_place/").size() == deleted + 1));
        again.finish();
        Activity third = openPlaces(main);
        assertEquals("Gym", label(third, 0));
        assertNull(label(third, 1));
    }

    @Test
    public void theServerKeepsAtMostTenPlaces() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        for (int i = 0; i < 10; i++) {
            // Each of the ten places gets its own lonlat, 100,30 through 109,30. They are posted
            // through the app's HTTP client without the UI, and each response is closed.
            JSONObject place = new JSONObject().put("tag", "Place " + i).put("lonlat", (100 + i) + ",30").put("address_name", "Place " + i)
                    .put("formatted_address", "Somewhere").put("device_id", AppUtil.getDeviceId(main));
            HttpClient.getInstance().newPostJsonCall(api.ApiUrls.getBaseUrl(), place).execute().close();
        }
        Activity places = openPlaces(main);

        View window = openLabels(places, 0);
        window.findViewById(R.id.address_label_parent).performClick();
        window.findViewById(R.id.address_label_confirm).performClick();
        // The refusal shows up only as a toast, so the test waits for that exact text.
        assertTrue(Host.await(() -> "You cannot add more favourite places".equals(ShadowToast.getTextOfLatestToast())));
        // The refused tag leaves row 0 showing the add icon.
        assertNull(label(places, 0));
    }

    private static Activity openPlaces(Activity main) throws Exception {
        // The title view is found by its type in the decor view tree, and a tap on it starts the
        // places screen.
        Screens.find(main.getWindow().getDecorView(), v -> v instanceof MainTitleView).performClick();
        Activity places = Screens.follow(main);
        RecyclerView list = places.findViewById(R.id.address_collection_list);
        // The list fills asynchronously, so the test waits for an adapter and at least one
        // attached child before any row is looked up.
        assertTrue(Host.await(() -> list.getAdapter() != null && list.getChildCount() > 0));
        return places;
    }

    /** The label window of a row, as a tap on its label opens it. */
    private static View openLabels(Activity places, int position) {
        row(places, position).findViewById(R.id.address_label_layout).performClick();
        // The label window is found through a view it contains.
        View window = Screens.window(places, R.id.address_label_home_tv);
        assertTrue(window.isAttachedToWindow());
        List<String> choices = List.of(text(window, R.id.address_label_home_tv),
                text(window, R.id.address_label_company_tv), text(window, R.id.address_label_parent_tv));
        // The three preset texts, in order; the second reads "Work".
        assertEquals(List.of("Home", "Work", "Parents"), choices);
        return window;
    }

    private static View row(Activity places, int position) {
        // getChildAt counts attached children, which line up with list positions only while the
        // list stays at the top; nothing here scrolls it.
        return ((RecyclerView) places.findViewById(R.id.address_collection_list)).getChildAt(position);
    }

    /** The tag a row shows, or null when it shows the add-a-tag icon. */
    private static String label(Activity places, int position) {
        View row = row(places, position);
        // isShown is true only when the view and every ancestor are visible.
        return row.findViewById(R.id.address_label_text_layout).isShown() ? text(row, R.id.address_label_tv) : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
