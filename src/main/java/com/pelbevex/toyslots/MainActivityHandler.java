/*
 * Runs activity work posted as Message codes in msg.what: ad visibility, login toasts, the Swarm
 * dashboard, score submission and cloud saves. The implicit no-argument Handler constructor binds
 * it to the creating thread's Looper, so these view and toast calls run on that thread. Codes
 * without a case fall to default and are ignored.
 */
package com.pelbevex.toyslots;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.swarmconnect.Swarm;

final class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: //hide ads
                activity.adView.setVisibility(View.GONE);
                break;
            case 1: //show ads
                activity.adView.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (Swarm.isLoggedIn()) {
                    Toast.makeText(activity.getApplicationContext(), "Logged in: " + Swarm.user.username, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                Toast.makeText(activity.getApplicationContext(), "Logged out", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                if (Swarm.isInitialized()) {
                    Swarm.showDashboard();
                } else {
                    // The first request initialises Swarm and hands it the activity's login
                    // listener, and once Swarm is initialised a request opens the dashboard
                    // instead.
                    Swarm.init(activity, 2155, "YOUR_SWARM_APP_KEY", activity.loginListener);
                }
                break;
            case 6:
                if (Swarm.isEnabled() && !Swarm.isLoggedIn()) {
                    activity.hideAds();
                }
                break;
            case 7:
                if (MainActivity.leaderboard != null){
                    // arg1 carries the score, and nothing is sent until a leaderboard has been
                    // fetched.
                    MainActivity.leaderboard.submitScore(msg.arg1);
                }
                break;
            case 9:
                if (Swarm.isLoggedIn()) {
                    // Saves the activity's static lastMessage under "LEVEL_HIGH_SCORES", but only
                    // for a logged-in user.
                    Swarm.user.saveCloudData("LEVEL_HIGH_SCORES", MainActivity.lastMessage);
                }
                break;
            default:
                break;
        }
    }
}
