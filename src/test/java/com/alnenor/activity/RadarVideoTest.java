/*
 * Drives the main screen's radar from a located start to a shared video. It opens the transfer
 * view, waits for the animation to leave preview with 12 frames loaded, makes the video and checks
 * the single .mp4 written to the camera folder. It then taps the share button in its popup window
 * and checks the send intent. The order matters: the share button only appears once the video
 * exists, so the file checks wait on it.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.overlay.AnimationManager;
import frames.FrameDownloader;

/** The radar video: the loaded frames composed into a video file, shared through the file provider. */
@RunWith(RobolectricTestRunner.class)
public class RadarVideoTest {

    @Test
    public void makeVideoComposesTheFramesIntoAVideoAndSharesIt() throws Exception {
        // the phone has a camera folder, where the video goes
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Passes whether the folder is made here or was already there; mkdirs alone is false for
        // an existing folder.
        assertTrue(camera.mkdirs() || camera.isDirectory());
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        main.findViewById(R.id.view_transfer_button).performClick();
        // Making the video before the frames are loaded would compose fewer than 12 frames, so the
        // test waits for both conditions.
        assertTrue(Host.await(() -> !AnimationManager.getInstance().isPreview() && FrameDownloader.getInstance().getFrames().size() == 12));

        main.findViewById(R.id.make_video).performClick();
        // The share button's appearance marks the end of the video work, so the folder is listed
        // only after it.
        assertTrue(Host.await(() -> shareButton(main) != null));
        File[] videos = camera.listFiles();
        // Exactly one file is expected, which also needs the camera folder to start empty in this
        // sandbox.
        assertEquals(1, videos.length);
        assertTrue(videos[0].getName().endsWith(".mp4"));
        assertTrue(videos[0].length() > 0);

        shareButton(main).performClick();
        // The started activity is a chooser; the send intent it offers rides in its EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri video = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alnenor.activity.fileprovider", video.getAuthority());
        // The shared uri comes from the file provider's authority, and its last segment names the
        // same file that was written.
        assertEquals(videos[0].getName(), video.getLastPathSegment());
    }

    /**
     * Returns null until the popup window holding the button exists, so Host.await can poll it.
     */
    private static View shareButton(WeatherActivity main) {
        View window = Screens.window(main, R.id.share_button);
        return window != null ? window.findViewById(R.id.share_button) : null;
    }
}
