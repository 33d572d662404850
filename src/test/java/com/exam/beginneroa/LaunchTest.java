/*
 * Checks where the splash screen routes on three launches in a row that share stored and server
 * state: with no stored user it goes to login, with a logged-in user it goes to main, and after
 * the server changes that agent's role it goes back to login with the user and token cleared.
 */
package com.exam.beginneroa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.exam.beginneroa.activity.LoginActivity;
import com.exam.beginneroa.activity.MainActivity;
import com.exam.beginneroa.utils.Tools;

import org.junit.Test;

public class LaunchTest extends AppTest {

    /** No user -> login; a user with a mobile -> pmemberinfo/ and main; a changed role -> logout. */
    @Test
    public void launcherRoutesByStoredUser() {
        Tools.getInstance().setFirstPrivacy(app(), true);
        launch(SplashActivity.class);
        open(LoginActivity.class);
        assertTrue(requested("ver/"));

        loginAs("13800000003");
        launch(SplashActivity.class);
        open(MainActivity.class);
        assertTrue(requested("pmemberinfo/"));

        // The role is changed in server.db under its lock before the third launch, so that launch
        // reads the new value.
        synchronized (server.db) {
            agent("102").addProperty("isoa", "2");
        }
        launch(SplashActivity.class);
        open(LoginActivity.class);
        assertNull(Tools.getInstance().getUserBean(app()));
        assertEquals("", Tools.getInstance().getUserToken());
    }
}
