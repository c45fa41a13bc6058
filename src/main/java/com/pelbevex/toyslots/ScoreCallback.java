/*
 * Raises the local high score to the leaderboard score when that is higher: 200 locally and 350
 * remotely gives 350. It then marks preferences dirty so the next saveIfDirty() writes the new
 * value.
 */
package com.pelbevex.toyslots;

import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.SwarmLeaderboardScore;

final class ScoreCallback extends SwarmLeaderboard.GotScoreCB {
    final MainActivity activity;

    ScoreCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotScore(final SwarmLeaderboardScore score) {
        if ((score != null) && ((int) score.score > GamePrefs.highScore)) {
            GamePrefs.highScore = (int) score.score;
            GamePrefs.markDirty();
        }
    }
}
