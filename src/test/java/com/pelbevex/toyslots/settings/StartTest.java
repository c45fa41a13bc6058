/*
 * Starts the app through Device and checks the screen's texts with the tips panel up, then again
 * after tapping Dismiss, which removes the panel and leaves the options button first.
 */
package com.pelbevex.toyslots.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsThroughMainActivityToTheMainScreenUnderTheTips() {
        Device device = Device.start();
        String shown = device.texts();
        // Only the two ends are checked, so any tip text may sit between them.
        assertTrue(shown, shown.startsWith("Score | Bet | $0 | Touch start to begin! | Tips Menu | "));
        assertTrue(shown, shown.endsWith(" | Tips enabled | Next Tip | Dismiss"));

        assertTrue(device.step("Dismiss"));
        assertEquals("[options] | Score | Bet | $0 | Touch start to begin!", device.texts());
    }
}
