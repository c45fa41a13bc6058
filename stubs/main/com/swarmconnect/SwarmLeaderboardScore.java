/* Part of the Swarm SDK stand-in (see Swarm.java): one user's score on a leaderboard. */
package com.swarmconnect;

public class SwarmLeaderboardScore {
    public final int userId;
    public final float score;

    SwarmLeaderboardScore(int userId, float score) {
        this.userId = userId;
        this.score = score;
    }
}
