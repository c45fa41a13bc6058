/*
 * Reacts to Swarm login events for the activity. On login it may reset the high score and records
 * the user ID. It then requests the achievements map, the leaderboard and cloud data, whose
 * results arrive at the callbacks held here and by the activity. Logging out shows ads.
 */
package com.pelbevex.toyslots;

import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.delegates.SwarmLoginListener;

final class LoginHandler implements SwarmLoginListener {
    final MainActivity activity;
    SwarmAchievement.GotAchievementsMapCB achievementsCallback;

    LoginHandler(final MainActivity activity) {
        this.activity = activity;

        achievementsCallback = new AchievementsCallback(this);
    }

    @Override
    public void loginStarted() {
        // intentionally does nothing
    }

    @Override
    public void userLoggedIn(final SwarmActiveUser user) {
        // a different user logged in: drop the locally stored high score
        if ((user.userId != -1) && (GamePrefs.getLastUserId() != -1) && (user.userId != GamePrefs.getLastUserId())) {
            GamePrefs.highScore = 200;
        }

        GamePrefs.setLastUserId(user.userId);

        SwarmAchievement.getAchievementsMap(achievementsCallback);
        SwarmLeaderboard.getLeaderboardById(3863, activity.leaderboardCallback);

        activity.loadCloudData();
    }

    @Override
    public void userLoggedOut() {
        activity.showAds();
    }

    @Override
    public void loginCanceled() {
        // intentionally does nothing
    }
}
