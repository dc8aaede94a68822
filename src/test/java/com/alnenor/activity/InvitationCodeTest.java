package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alnenor.popwindow.ShareSuccDialog;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.util.AccountManager;
import app.util.DatabaseHelper;
import server.StandInServer;

/** A code the user copied is held when the app comes to the front, goes to the server at the next login, and the answer shows. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest {

    @After
    public void logOut() {
        AccountManager.getInstance().setAccount(null);
    }

    /** Log out (which sends the login broadcast) posts the copied code; back on the main screen its acceptance shows. */
    @Test
    public void aCopiedCodeIsPostedAtLogOutAndItsAcceptanceShows() throws Exception {
        Screens.device();
        DatabaseHelper.getInstance().getWritableDatabase().execSQL(   // a user signed in on an earlier run
                "insert into cyuser (uuid, user_name, token, is_login) values (?, ?, ?, 1)", new Object[]{"u-1", "Li", "t-1"});
        int from = Host.server().requests().size();
        ActivityController<WeatherActivity> main = Screens.mainController();
        copyAndComeBack(main, "rain2026");

        Activity settings = Screens.settings(main.get());
        main.pause().stop();
        settings.findViewById(R.id.logout_btn).performClick();
        // the answer comes while the main screen is stopped under Settings
        assertTrue(Host.await(() -> main.get().getSupportFragmentManager().findFragmentByTag("invitation") != null));
        settings.finish();
        main.restart().resume();
        assertTrue(Host.await(() -> shown(main.get()) != null));
        assertTrue(shown(main.get()).getDialog().isShowing());
        // Log out cleared the account: no membership date, and the sentence reads whole
        assertEquals(List.of("Invitation accepted."), Screens.texts(shown(main.get()).getView()));
        main.recreate();   // the screen turns: the dialog comes back with its answer
        assertTrue(Host.await(() -> shown(main.get()) != null));
        assertEquals(List.of("Invitation accepted."), Screens.texts(shown(main.get()).getView()));
        assertEquals(List.of("{\"app_name\":\"wt\",\"os_type\":\"android\",\"invitation_code\":\"rain2026\"}"), posted(from));
    }

    /** With nothing copied no code is sent; a copied code the server never issued is refused. */
    @Test
    public void anEmptyClipboardSendsNothingAndAnUnknownCodeIsRefused() throws Exception {
        Screens.device();
        int from = Host.server().requests().size();
        ActivityController<WeatherActivity> main = Screens.mainController();
        main.pause().stop();
        main.restart().resume();
        main.get().sendBroadcast(new Intent("com.alnenor.activity.userlogin"));
        shadowOf(Looper.getMainLooper()).idle();

        copyAndComeBack(main, "NOSUCH1");
        main.get().sendBroadcast(new Intent("com.alnenor.activity.userlogin"));
        assertTrue(Host.await(() -> shown(main.get()) != null));
        assertNull(shown(main.get()).getView().findViewById(R.id.vip_time));
        assertNotNull(shown(main.get()).getView().findViewById(R.id.close_button));
        assertEquals(1, posted(from).size());
        assertTrue(posted(from).get(0).contains("\"invitation_code\":\"NOSUCH1\""));
    }

    /** The user leaves the app, copies the text elsewhere and brings the app to the front again. */
    private static void copyAndComeBack(ActivityController<WeatherActivity> main, String text) {
        main.pause().stop();
        ((ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", text));
        main.restart().resume();
    }

    /** The invitation dialog once it shows its answer, or null. */
    private static ShareSuccDialog shown(WeatherActivity main) {
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("invitation");
        return dialog instanceof ShareSuccDialog && dialog.getView() != null ? (ShareSuccDialog) dialog : null;
    }

    /** The bodies of the invitation requests from the given request on. */
    private static List<String> posted(int from) throws Exception {
        StandInServer server = Host.server();
        List<String> requests = server.requests();
        List<String> bodies = server.bodies();
        List<String> posted = new java.util.ArrayList<>();
        for (int i = from; i < requests.size(); i++) {
            if (requests.get(i).startsWith("POST /v1/invitation")) {
                posted.add(bodies.get(i));
            }
        }
        return posted;
    }
}
