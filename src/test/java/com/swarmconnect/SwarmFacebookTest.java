/*
 * Checks SwarmFacebook's login cycle against the Facebook stub: login adds email to the asked
 * permissions and reports the token, a valid session logs in again at once, restore reloads the
 * saved token, clear removes it, and login without a session reports an error. Every step shares
 * the static session, so their order matters.
 */
package com.swarmconnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.facebook.android.Facebook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwarmFacebookTest {
    /**
     * The anonymous callback writes here, and each call overwrites it, so each assert reads the
     * last outcome.
     */
    private final String[] result = new String[1];

    private final SwarmFacebook.FacebookLoginCB callback = new SwarmFacebook.FacebookLoginCB() {
        @Override
        public void loginError(String error) {
            result[0] = error;
        }

        @Override
        public void loginSuccess(Facebook session) {
            // The prefix tells a success apart from an error message.
            result[0] = "ok " + session.getAccessToken();
        }
    };

    @Test
    public void loginAsksForEmailAndTheSessionIsSavedRestoredAndCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwarmFacebook.session = null;
        SwarmFacebook.initialize(activity, "4242");
        assertFalse(SwarmFacebook.isValid());

        SwarmFacebook.login(activity, new String[] { "publish_stream" }, callback);
        assertArrayEquals(new String[] { "publish_stream", "email" }, SwarmFacebook.getSession().getPermissions());
        String token = SwarmFacebook.getSession().getAccessToken();
        // The stub's token holds a nanoTime, so it is read back rather than written out.
        assertEquals("ok " + token, result[0]);
        assertTrue(SwarmFacebook.isValid());

        // a valid session logs in at once
        SwarmFacebook.login(activity, callback);
        assertEquals("ok " + token, result[0]);

        // A fresh session has no token, so the check below passes only if restore loads one.
        SwarmFacebook.session = new Facebook("4242");
        assertTrue(SwarmFacebook.restore(activity));
        assertEquals(token, SwarmFacebook.getSession().getAccessToken());

        SwarmFacebook.clear(activity);
        assertFalse(SwarmFacebook.restore(activity));
        assertNull(SwarmFacebook.getSession().getAccessToken());

        SwarmFacebook.session = null;
        SwarmFacebook.login(activity, callback);
        assertEquals("Missing parameters", result[0]);
    }
}
