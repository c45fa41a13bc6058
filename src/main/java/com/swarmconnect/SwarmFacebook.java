/*
 * Keeps one static Facebook SDK session for the process and persists its access token and expiry
 * in the private "facebook-session" shared preferences. initialize creates the session once and
 * restores the saved token. login reuses a valid session or starts SDK authorization, saving the
 * token on success, and authorizeCallback must receive the activity result for that authorization
 * to finish. While appId equals the placeholder literal, getSession returns null and restore and
 * save return false.
 */
package com.swarmconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class SwarmFacebook {
    private static String appId = "";
    static Facebook session;
    /**
     * Chooses which authorize overload login uses; enableSingleSignOn sets it and nothing here
     * clears it.
     */
    private static boolean singleSignOn = false;

    public static abstract class FacebookLoginCB {
        public abstract void loginError(String error);

        public abstract void loginSuccess(Facebook session);
    }

    public static void authorizeCallback(int requestCode, int resultCode, Intent data) {
        // Calls are ignored until initialize has created a session.
        if (session != null) {
            session.authorizeCallback(requestCode, resultCode, data);
        }
    }

    private static boolean isDefaultAppId() {
        return "YOUR_FACEBOOK_APP_ID".equals(appId);
    }

    public static void clear(Context context) {
        // Only the stored token and expiry are wiped; the in-memory session keeps its token.
        SharedPreferences.Editor editor = context.getSharedPreferences("facebook-session", 0).edit();
        editor.clear();
        editor.commit();
    }

    public static void enableSingleSignOn() {
        singleSignOn = true;
    }

    public static Facebook getSession() {
        if (isDefaultAppId()) {
            return null;
        }
        return session;
    }

    public static void initialize(Context context, String aid) {
        // This runs only while no session exists and aid differs from the stored id, so once a
        // session exists, later calls do nothing even with a new id.
        if (aid != null && context != null && session == null && !aid.equals(appId)) {
            appId = aid;
            session = new Facebook(appId);
            restore(context);
        }
    }

    public static boolean isValid() {
        return session != null && session.isSessionValid();
    }

    public static void log(String msg) {
        Swarm.c("Facebook: " + msg);
    }

    public static void login(Activity from, FacebookLoginCB callback) {
        login(from, null, callback);
    }

    public static void login(final Activity from, String[] dPerms, final FacebookLoginCB callback) {
        boolean hasEmail = false;
        log("call to login... " + isDefaultAppId() + " && " + (!(from instanceof SwarmMainActivity)));
        // The placeholder id is accepted only when the caller is a SwarmMainActivity.
        if (!isDefaultAppId() || (from instanceof SwarmMainActivity)) {
            // A missing session or callback reports an error, but only when a callback exists to
            // receive it.
            if (session == null || callback == null) {
                if (callback != null) {
                    callback.loginError("Missing parameters");
                }
            } else if (session.isSessionValid()) {
                // A still-valid session succeeds at once, without opening a dialog.
                callback.loginSuccess(session);
            } else {
                if (dPerms == null) {
                    dPerms = new String[]{"email"};
                }
                for (String perm : dPerms) {
                    if (perm.equals("email")) {
                        hasEmail = true;
                        break;
                    }
                }
                // The email permission is always requested
                if (!hasEmail) {
                    String[] temp = dPerms;
                    // A two-entry array grows to three, with email appended last.
                    dPerms = new String[(dPerms.length + 1)];
                    System.arraycopy(temp, 0, dPerms, 0, temp.length);
                    dPerms[temp.length] = "email";
                }
                Facebook.DialogListener listener = new Facebook.DialogListener() {
                    @Override
                    public void onComplete(Bundle values) {
                        // The new token is saved before success is reported, so a later restore
                        // can reuse it.
                        SwarmFacebook.save(from);
                        callback.loginSuccess(SwarmFacebook.session);
                    }

                    @Override
                    public void onFacebookError(FacebookError e) {
                        callback.loginError("FB Login FacebookError: " + e);
                    }

                    @Override
                    public void onError(DialogError e) {
                        callback.loginError("FB Login Error: " + e);
                    }

                    @Override
                    public void onCancel() {
                        callback.loginError("Login Canceled");
                    }
                };
                if (singleSignOn) {
                    session.authorize(from, dPerms, listener);
                } else {
                    // Passing -1 as the activity code makes the SDK skip single sign-on and use
                    // its login dialog.
                    session.authorize(from, dPerms, -1, listener);
                }
            }
        } else {
            callback.loginError("Invalid Application Context");
        }
    }

    public static boolean restore(Context context) {
        // initialize must already have built the session.
        if (session == null || isDefaultAppId()) {
            return false;
        }
        SharedPreferences savedSession = context.getSharedPreferences("facebook-session", 0);
        session.setAccessToken(savedSession.getString("access_token", null));
        // A missing entry is read as null token and 0 expiry; the return value then depends on
        // session.isSessionValid().
        session.setAccessExpires(savedSession.getLong("expires_in", 0));
        return session.isSessionValid();
    }

    public static boolean save(Context context) {
        boolean z = false;
        if (session != null && !isDefaultAppId()) {
            SharedPreferences.Editor editor = context.getSharedPreferences("facebook-session", 0).edit();
            editor.putString("access_token", session.getAccessToken());
            editor.putLong("expires_in", session.getAccessExpires());
            // Returns the result of commit; it is false as well when no session exists or the id
            // is the placeholder.
            z = editor.commit();
        }
        return z;
    }
}
