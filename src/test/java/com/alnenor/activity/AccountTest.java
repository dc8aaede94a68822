/*
 * Tests a user already stored on the device: logging out from the settings screen, and the page
 * that edits the user name. storeUser writes a logged-in row straight into the database after
 * Screens.device(), before any screen opens, so the app reads it as a user from an earlier run.
 * Each test then acts on the views and checks the stored user, the requests recorded by
 * Host.server(), the latest toast and the broadcasts sent.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.storage.AppStatusDao;
import app.storage.UserDao;
import app.util.AccountManager;
import app.util.DatabaseHelper;
import server.StandInServer;

/** A user stored on the device: log out from the settings; the name page started as the system starts it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void loggingOutClearsTheUserUpdatesThePushTopicsAndTellsTheMainScreen() throws Exception {
        Screens.device();
        storeUser();
        Application app = ApplicationProvider.getApplicationContext();
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        Activity settings = Screens.settings(main);
        View logout = settings.findViewById(R.id.logout_btn);
        assertTrue(logout.isShown());
        assertTrue(Screens.texts(settings).contains("Log out"));

        StandInServer server = Host.server();
        // Only requests made after the click are searched, so earlier topic calls from start-up
        // cannot satisfy the check.
        int before = server.requests().size();
        logout.performClick();
        assertNull(new UserDao().getUser());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // Logging out also turns the stored notification switch off, saved as the string "0".
        assertEquals("0", new AppStatusDao().getByName("notification_switch").getValue());
        assertEquals(View.GONE, logout.getVisibility());
        // The toast and the topic request come later, so Host.await polls for them instead of
        // checking once.
        assertTrue(Host.await(() -> "You are logged out".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Host.await(() -> {
            List<String> requests = server.requests();
            return requests.subList(before, requests.size()).stream()
                    .anyMatch(r -> r.startsWith("GET /v1/topic?") && r.contains("rainNotify=0") && r.contains("regId=" + Host.PUSH_TOKEN));
        }));
        // get() throws if no broadcast with this action was sent, so the test fails there.
        Intent login = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.alnenor.activity.userlogin".equals(i.getAction())).findFirst().get();
        // The receiver is matched by class name: BaseMainActivity's nested UserLoginReceiver must
        // be registered for the logout broadcast.
        assertTrue(shadowOf(app).getReceiversForIntent(login).stream()
                .anyMatch(r -> r.getClass().getName().equals(BaseMainActivity.class.getName() + "$UserLoginReceiver")));
    }

    @Test
    public void theNamePageKeepsTwentyCharactersWhereverOneIsTyped() throws Exception {
        Screens.device();
        storeUser();
        UserNameActivity page = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        EditText name = page.findViewById(R.id.name_edittext);
        // The field starts full at twenty characters; with the cursor at 0 an inserted X makes
        // twenty-one, and the page keeps the first twenty, dropping the trailing t rather than
        // refusing the X.
        name.setText("abcdefghijklmnopqrst");
        name.setSelection(0);
        name.getText().insert(0, "X");
        assertEquals("Xabcdefghijklmnopqrs", name.getText().toString());
    }

    @Test
    public void theNamePageSendsTheNewNameAndShowsTheAnswer() throws Exception {
        Screens.device();
        storeUser();
        UserNameActivity page = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        EditText name = page.findViewById(R.id.name_edittext);
        // The field opens with the stored user_name.
        assertEquals("Li", name.getText().toString());
        assertTrue(Screens.texts(page).containsAll(List.of("Name", "Save")));

        name.setText("Wang Fang");
        page.findViewById(R.id.common_titlebar_right_tv).performClick();
        assertTrue(Host.await(page::isFinishing));
        assertEquals("Your name is changed", ShadowToast.getTextOfLatestToast());
        // The result intent hands the new name back to the caller under "user_name".
        assertEquals("Wang Fang", shadowOf(page).getResultIntent().getCharSequenceExtra("user_name").toString());
        StandInServer server = Host.server();
        // lastIndexOf finds the latest rename request, and the body is read at the same index, so
        // bodies() is expected to run parallel to requests().
        int sent = server.requests().lastIndexOf("POST /v2/u-1/username");
        assertEquals("{\"name\":\"Wang Fang\"}", server.bodies().get(sent));
    }

    @Test
    public void aNameLeftEmptyIsNotSentAndABlankOneIsRefused() throws Exception {
        Screens.device();
        storeUser();
        StandInServer server = Host.server();
        UserNameActivity page = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        // The clear button empties the field and hides itself while the field is empty.
        page.findViewById(R.id.clear_text).performClick();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.clear_text).getVisibility());
        page.findViewById(R.id.common_titlebar_right_tv).performClick();   // empty: not sent

        ((EditText) page.findViewById(R.id.name_edittext)).setText("   ");
        page.findViewById(R.id.common_titlebar_right_tv).performClick();   // blank: sent, refused
        assertTrue(Host.await(() -> "Could not change the name".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one rename reached the server, the blank one, so the empty name was never sent.
        assertEquals(1, server.requests().stream().filter("POST /v2/u-1/username"::equals).count());
        // A refused name leaves the page open.
        assertFalse(page.isFinishing());
    }

    /** The device's state: a user signed in on an earlier run. */
    private static void storeUser() {
        // The row has is_login set to 1, and its uuid u-1 is the id used in the rename path.
        DatabaseHelper.getInstance().getWritableDatabase().execSQL(
                "insert into cyuser (uuid, user_name, token, is_login) values (?, ?, ?, 1)", new Object[]{"u-1", "Li", "t-1"});
    }
}
