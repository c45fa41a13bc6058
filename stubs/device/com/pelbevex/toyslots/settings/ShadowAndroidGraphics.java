/*
 * Part of the device stand-in (see Device.java): Robolectric has no EGL, so the probe for
 * OpenGL ES 2.0 answers that the device has it.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
