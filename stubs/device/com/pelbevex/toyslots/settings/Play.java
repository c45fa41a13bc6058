/*
 * The start command (see README): Robolectric brings up the app, Device plays the phone's part,
 * and the steps in the system property "steps" (separated by ';') are done one by one, the screen
 * printed after each.
 */
package com.pelbevex.toyslots.settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        Device device = Device.start();
        System.out.println("== start\n" + device.show());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            boolean done = device.step(step.trim());
            System.out.println("== " + step.trim() + (done ? "" : " (nothing on screen by that name)") + "\n" + device.show());
        }
    }
}
