/*
 * Receives the achievements map that Swarm returns after login and publishes it through a static
 * AchievementManager field, replacing any earlier map.
 */
package com.pelbevex.toyslots;

import com.swarmconnect.SwarmAchievement;

import java.util.Map;

final class AchievementsCallback extends SwarmAchievement.GotAchievementsMapCB {
    final LoginHandler loginHandler;

    AchievementsCallback(final LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void gotMap(final Map<Integer, SwarmAchievement> achievementMap) {
        // Save Map
        AchievementManager.achievements = achievementMap;
    }
}
