package com.alnenor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.support.Host;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import app.layer.VolleyClient;
import app.overlay.ActionReporter;
import app.storage.AppStatusDao;
import server.StandInServer;

/**
 * The application is created first, with its start-up work done. It is created once the earlier
 * tests are settled, as a new process starts with nothing of theirs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AlnenorApplicationLikeTest {

    @Before
    public void settleEarlierTests() throws Exception {
        Host.freshProcess();
    }

    @Test
    public void startUpWorkIsDone() throws Exception {
        Object app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof AlnenorApplicationLike);
        assertSame(app, AlnenorApplicationLike.getAppContext());
        assertSame(Looper.getMainLooper(), AlnenorApplicationLike.mainHandler.getLooper());
        assertNotNull(VolleyClient.getInstance().getQueue());
        assertNotNull(FirebaseApp.getInstance());
        assertEquals("0", new AppStatusDao().getByName("temperature_unit").getValue());
        assertTrue(((AlnenorApplicationLike) app).getTracker() != null);

        // the reporter was handed its context: a report reaches the server
        StandInServer server = Host.server();
        int before = server.requests().size();
        ActionReporter.getInstance().report("launch");
        assertTrue(Host.await(() -> server.requests().subList(before, server.requests().size())
                .stream().anyMatch(r -> r.startsWith("POST /v1/action"))));
    }

    @Test
    public void theAppIsInTheForegroundWhileAScreenIsStarted() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        assertFalse(AlnenorApplicationLike.isAppInForeground());
        screen.start();
        assertTrue(AlnenorApplicationLike.isAppInForeground());
        screen.stop();
        assertFalse(AlnenorApplicationLike.isAppInForeground());
    }
}
