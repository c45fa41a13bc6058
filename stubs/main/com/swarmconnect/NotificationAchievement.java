/* Part of the Swarm SDK stand-in (see Swarm.java): an achievement was unlocked. */
package com.swarmconnect;

public class NotificationAchievement extends SwarmNotification {
    NotificationAchievement(SwarmAchievement achievement) {
        super("Achievement Unlocked!", achievement.title);
    }
}
