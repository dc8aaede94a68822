/*
 * A single Robolectric test opens the main screen at Shanghai, taps the title bar's share button
 * and unwraps the chooser to check the plain-text share it carries.
 */
package com.alnenor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnenor.activity.R;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The title bar's share button shares the place with a link to its weather animation. */
@RunWith(RobolectricTestRunner.class)
public class ShareWeatherTest {

    @Test
    public void shareButtonSharesThePlaceAndItsAnimationLink() throws Exception {
        Activity main = Screens.mainScreen(31.2304, 121.4737);
        main.findViewById(R.id.shareButton).performClick();
        // `getNextStartedActivity` consumes the intent, taking the first activity started since
        // the screen opened.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The split removes the link prefix (any zoom digits, type=rain) and the comma, which
        // leaves the sentence, the latitude and the longitude in that order.
        String[] link = text.split("https://weatherapp.example/share/index.html\\?zoom=\\d+&type=rain/|,");
        // The full text is the failure message, so a mismatch shows the whole shared string.
        assertEquals(text, "I am in Shanghai. See the weather animation here: ", link[0]);
        assertEquals(31.2304, Double.parseDouble(link[1]), 0.01);
        assertEquals(121.4737, Double.parseDouble(link[2]), 0.01);
    }
}
