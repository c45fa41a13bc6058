/*
 * Stand-in for unknown outside code that MainActivity starts only for installs that came from the
 * Play store: it takes the four calls made on it and does nothing.
 */
package com.c.a;

import android.app.Activity;

public class a_2 {
    public a_2(Activity activity) {
    }

    public a_2 a() {
        return this;
    }

    public a_2 b() {
        return this;
    }

    public a_2 c() {
        return this;
    }

    public void d() {
    }
}
