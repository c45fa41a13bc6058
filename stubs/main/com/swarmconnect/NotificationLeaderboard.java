/* Part of the Swarm SDK stand-in (see Swarm.java): a score was submitted to a leaderboard. */
package com.swarmconnect;

public class NotificationLeaderboard extends SwarmNotification {
    NotificationLeaderboard(SwarmLeaderboard leaderboard, float score) {
        super("Score Submitted", "Leaderboard " + leaderboard.id + ": " + (int) score);
    }
}
