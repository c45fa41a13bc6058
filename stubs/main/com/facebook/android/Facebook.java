/*
 * Stand-in for the Facebook client's session, as SwarmFacebook calls it (a sign-in service, not
 * rebuilt). Authorizing keeps the permissions asked for and completes with a local token.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {
    /** Told how a login ends. */
    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError error);

        void onError(DialogError error);

        void onCancel();
    }

    private final String appId;
    private String accessToken;
    private long accessExpires;
    private String[] permissions;

    public Facebook(String appId) {
        this.appId = appId;
    }

    /** Whether the session holds a token that has not expired. */
    public boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setAccessExpires(long expires) {
        accessExpires = expires;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void authorize(Activity activity, String[] perms, DialogListener listener) {
        authorize(activity, perms, 32665, listener);
    }

    /**
     * Unlike the real client, no login dialog opens: onComplete runs at once, with an empty
     * Bundle.
     */
    public void authorize(Activity activity, String[] perms, int activityCode, DialogListener listener) {
        permissions = perms;
        accessToken = appId + "-" + System.nanoTime();
        accessExpires = System.currentTimeMillis() + 3600000L;
        listener.onComplete(new Bundle());
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }
}
