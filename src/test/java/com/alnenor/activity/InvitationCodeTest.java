package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnenor.popwindow.ShareSuccDialog;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.model.UserInfo;
import app.util.AccountManager;
import server.StandInServer;

/** An invitation code held by the main screen goes to the server at the next login, and the answer shows. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest {

    @After
    public void logOut() {
        AccountManager.getInstance().setAccount(null);
    }

    @Test
    public void aCodeHeldAtLoginReachesTheServerAndItsAcceptanceShows() throws Exception {
        Screens.device();
        int from = Host.server().requests().size();
        WeatherActivity main = Screens.openMain();
        UserInfo user = new UserInfo();
        user.setVipExpiredAt(1893499200L);   // 2030-01-01 12:00 UTC
        AccountManager.getInstance().setAccount(user);

        main.setInputInvitedCode("rain2026");
        main.sendBroadcast(new Intent("com.alnenor.activity.userlogin"));
        assertTrue(Host.await(() -> shown(main) != null));
        assertEquals("2030.01.01", ((TextView) shown(main).getView().findViewById(R.id.vip_time)).getText().toString());
        assertEquals(List.of("{\"app_name\":\"wt\",\"os_type\":\"android\",\"invitation_code\":\"rain2026\"}"), posted(from));
    }

    /** An empty code is not sent; a code the server never issued is refused. */
    @Test
    public void anEmptyCodeStaysHomeAndAnUnknownOneIsRefused() throws Exception {
        Screens.device();
        int from = Host.server().requests().size();
        WeatherActivity main = Screens.openMain();
        main.setInputInvitedCode("");
        main.sendBroadcast(new Intent("com.alnenor.activity.userlogin"));
        shadowOf(Looper.getMainLooper()).idle();

        main.setInputInvitedCode("NOSUCH1");
        main.sendBroadcast(new Intent("com.alnenor.activity.userlogin"));
        assertTrue(Host.await(() -> shown(main) != null));
        assertNull(shown(main).getView().findViewById(R.id.vip_time));
        assertNotNull(shown(main).getView().findViewById(R.id.close_button));
        assertEquals(1, posted(from).size());
        assertTrue(posted(from).get(0).contains("\"invitation_code\":\"NOSUCH1\""));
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
