/* Part of the Swarm SDK stand-in (see Swarm.java): leaderboards kept in memory. */
package com.swarmconnect;

import java.util.HashMap;
import java.util.Map;

public class SwarmLeaderboard {
    static final Map<Integer, SwarmLeaderboard> boards = new HashMap<Integer, SwarmLeaderboard>();

    public final int id;
    final Map<Integer, SwarmLeaderboardScore> scores = new HashMap<Integer, SwarmLeaderboardScore>();

    public static abstract class GotLeaderboardCB {
        public abstract void gotLeaderboard(SwarmLeaderboard leaderboard);
    }

    public static abstract class GotScoreCB {
        public abstract void gotScore(SwarmLeaderboardScore score);
    }

    SwarmLeaderboard(int id) {
        this.id = id;
    }

    public static void getLeaderboardById(int id, GotLeaderboardCB callback) {
        SwarmLeaderboard board = boards.get(id);
        if (board == null) {
            board = new SwarmLeaderboard(id);
            boards.put(id, board);
        }
        callback.gotLeaderboard(board);
    }

    /** Keeps the user's best score and tells the delegates of the submission. */
    public void submitScore(float score) {
        if (Swarm.user == null) {
            return;
        }
        SwarmLeaderboardScore best = scores.get(Swarm.user.userId);
        if (best == null || score > best.score) {
            scores.put(Swarm.user.userId, new SwarmLeaderboardScore(Swarm.user.userId, score));
        }
        Swarm.notifyDelegates(new NotificationLeaderboard(this, score));
    }

    public void getScoreForUser(int userId, GotScoreCB callback) {
        callback.gotScore(scores.get(userId));
    }
}
