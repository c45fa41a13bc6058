/*
 * The start command (see README): Robolectric brings up the app, Device plays the phone's part,
 * and the steps in the system property "steps" (separated by ';') are done one by one, the screen
 * printed after each.
 */
package com.pelbevex.toyslots.settings;

import com.pelbevex.toyslots.AchievementManager;
import com.swarmconnect.SwarmAchievement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        // What the game's maker sets up on Swarm's site: each achievement the game unlocks, titled by its id (5697 is game over).
        int[][][] tables = { AchievementManager.bankrollTiers, AchievementManager.spinTiers, AchievementManager.winStreakTiers,
                AchievementManager.multiplierTiers, AchievementManager.bonusTiers, AchievementManager.coinsWonTiers, { { 0, 5697 } } };
        for (int[][] table : tables) {
            for (int[] tier : table) SwarmAchievement.defined.put(tier[1], new SwarmAchievement(tier[1], String.valueOf(tier[1])));
        }
        Device device = Device.start();
        System.out.println("== start\n" + device.show());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            boolean done = device.step(step.trim());
            System.out.println("== " + step.trim() + (done ? "" : " (nothing on screen by that name)") + "\n" + device.show());
        }
    }
}
