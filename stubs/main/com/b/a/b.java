/*
 * Stand-in for the Facebook client's session, as SwarmFacebook calls it (a sign-in service, not
 * rebuilt). Authorizing keeps the permissions asked for and completes with a local token.
 */
package com.b.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class b {
    private final String appId;
    private String accessToken;
    private long accessExpires;
    private String[] permissions;

    public b(String appId) {
        this.appId = appId;
    }

    /** Whether the session holds a token that has not expired. */
    public boolean a() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public void a(String token) {
        accessToken = token;
    }

    public void a(long expires) {
        accessExpires = expires;
    }

    public String b() {
        return accessToken;
    }

    public long c() {
        return accessExpires;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void a(Activity activity, String[] perms, d listener) {
        a(activity, perms, 32665, listener);
    }

    public void a(Activity activity, String[] perms, int activityCode, d listener) {
        permissions = perms;
        accessToken = appId + "-" + System.nanoTime();
        accessExpires = System.currentTimeMillis() + 3600000L;
        listener.onComplete(new Bundle());
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
