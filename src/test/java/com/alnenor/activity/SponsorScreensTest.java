/*
 * Opens the sponsor screen from the remove-ads page and visits its three tabs. After each tab the
 * helper idles the main looper, then checks the heading, the list's row count and a text the
 * screen shows. The back control must finish the sponsor screen.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The sponsor screen, opened from the remove-ads page: three tabs, each with its list. */
@RunWith(RobolectricTestRunner.class)
public class SponsorScreensTest {

    @Test
    public void sponsorDetailsOpenFromThePageAndEachTabShowsItsList() throws Exception {
        Application app = Screens.device();
        Activity page = Robolectric.buildActivity(PayNoADActivity.class, new Intent(app, PayNoADActivity.class)).setup().get();
        page.findViewById(R.id.show_sponsor_detail).performClick();
        Activity sponsors = Screens.follow(page);
        assertTrue(sponsors instanceof SponsorDetailActivity);

        // My sponsorship is the tab checked when the screen opens, so its list is checked before
        // any tab is tapped.
        assertTrue(((RadioButton) sponsors.findViewById(R.id.my_sponsor)).isChecked());
        assertList(sponsors, "我的赞助", 2, "留言：晴空加油！");
        sponsors.findViewById(R.id.sponsor_lead).performClick();
        // Tapping a tab switches the title and the list in place, on the same screen.
        assertList(sponsors, "赞助排行榜", 4, "您的排名：第3名");
        sponsors.findViewById(R.id.latest_sponsor).performClick();
        // The latest tab has no rows, yet "Latest" must still appear among the shown texts.
        assertList(sponsors, "最新赞助", 0, "Latest");

        sponsors.findViewById(R.id.sponsor_detail_back).performClick();
        assertTrue(sponsors.isFinishing());
    }

    private static void assertList(Activity sponsors, String title, int rows, String shown) {
        // 100 ms of idle time lets the tab's list load and lay out before its heading and count
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(title, ((TextView) sponsors.findViewById(R.id.sponsor_view_title)).getText().toString());
        assertEquals(rows, ((ListView) sponsors.findViewById(R.id.sponsor_list)).getCount());
        // The assertion message lists every shown text when the expected one is absent.
        assertTrue(Screens.texts(sponsors).toString(), Screens.texts(sponsors).contains(shown));
    }
}
