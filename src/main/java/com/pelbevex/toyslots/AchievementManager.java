/*
 * Unlocks Swarm achievements from stat thresholds. Each tier table pairs a minimum stat value with
 * an achievement id, and unlockTiers walks a table in order, passing each qualifying achievement
 * that is not yet unlocked to unlockAchievement. Both methods look ids up in the static
 * achievements map, which must be filled before anything can unlock; while it is null, nothing
 * happens.
 */
package com.pelbevex.toyslots;

import com.swarmconnect.SwarmAchievement;

import java.util.Map;

/**
 * Manages Swarm achievement unlocking based on game stats.
 */
public final class AchievementManager {

    public static Map<Integer, SwarmAchievement> achievements;

    public static final int[][] bankrollTiers = new int[][] {
        {1000, 5627}, {5000, 5629}, {10000, 5631}, {50000, 5633},
        {100000, 5635}, {500000, 5637}, {1000000, 5639}
    };

    public static final int[][] spinTiers = new int[][] {
        {10, 5655}, {50, 5657}, {100, 5659}, {500, 5661},
        {1000, 5663}, {5000, 5665}, {10000, 5667}
    };

    public static final int[][] winStreakTiers = new int[][] {
        {100, 5669}, {500, 5671}, {1000, 5673}, {5000, 5675},
        {10000, 5677}, {10000, 5679}
    };

    public static final int[][] multiplierTiers = new int[][] {
        {10, 5681}, {20, 5683}, {40, 5685}, {80, 5687}, {160, 5689}
    };

    public static final int[][] bonusTiers = new int[][] {
        {1, 5691}, {5, 5693}, {10, 5695}
    };

    public static final int[][] coinsWonTiers = new int[][] {
        {1000, 5641}, {5000, 5643}, {10000, 5645}, {50000, 5647},
        {100000, 5649}, {500000, 5651}, {1000000, 5653}
    };

    /**
     * Unlocks a single achievement by its Swarm ID.
     */
    public static void unlockAchievement(int achievementId) {
        if (achievements != null) {
            SwarmAchievement achievement = achievements.get(achievementId);
            // The unlocked flag keeps unlock from being called again on an achievement already
            // unlocked.
            if (achievement != null && !achievement.unlocked) {
                achievement.unlock();
            }
        }
    }

    /**
     * Unlocks achievements from a tier table that the player qualifies for.
     * Stops at the first tier the player doesn't qualify for (tiers are sorted ascending).
     */
    public static void unlockTiers(int[][] tiers, int statValue) {
        for (int i = 0; i < tiers.length; i++) {
            // The loop stops at the first threshold above the stat, so a table must be in
            // ascending order. For example, a spin count of 120 against spinTiers passes 10, 50
            // and 100, unlocking 5655, 5657 and 5659, and then stops at 500.
            if (statValue < tiers[i][0]) break;

            int achievementId = tiers[i][1];
            // Starts as true, so an id missing from the map, or a null map, is skipped instead of
            // being passed to unlockAchievement.
            boolean isUnlocked = true;
            if (achievements != null) {
                SwarmAchievement achievement = achievements.get(achievementId);
                if (achievement != null) {
                    isUnlocked = achievement.unlocked;
                }
            }

            if (!isUnlocked) {
                unlockAchievement(tiers[i][1]);
            }
        }
    }
}
