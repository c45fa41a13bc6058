/*
 * Part of the device stand-in (see Device.java): the GL thread that runs the events that libGDX
 * queues for it, such as the pause handshake of AndroidGraphics.
 */
package com.pelbevex.toyslots.settings;

import android.opengl.GLSurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
    @Implementation
    protected void queueEvent(Runnable event) {
        // Each event gets a new thread, unlike GLSurfaceView's single GL thread, so queued events
        // may not run in order.
        new Thread(event, "GLThread").start();
    }
}
