/*
 * Stores the fetched leaderboard for later score submission, then, if a user ID was recorded,
 * requests that user's score, which arrives at the activity's scoreCallback.
 */
package com.pelbevex.toyslots;

import com.swarmconnect.SwarmLeaderboard;

final class LeaderboardCallback extends SwarmLeaderboard.GotLeaderboardCB {
    final MainActivity activity;

    LeaderboardCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotLeaderboard(final SwarmLeaderboard leaderboard) {
        MainActivity.leaderboard = leaderboard;

        if ((GamePrefs.getLastUserId() != -1) && (MainActivity.leaderboard != null)) {
            MainActivity.leaderboard.getScoreForUser(GamePrefs.getLastUserId(), activity.scoreCallback);
        }
    }
}
