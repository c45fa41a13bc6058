/*
 * Shows Swarm notifications as toasts with custom views and returns true when a notice was shown
 * or counted. Achievement notices appear at the top left using the activity's shared toast views.
 * Leaderboard notices appear at the top right but are throttled by MainActivity.spinLimit. A null
 * notification or any other type is logged and returns false.
 */
package com.pelbevex.toyslots;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.swarmconnect.NotificationAchievement;
import com.swarmconnect.NotificationLeaderboard;
import com.swarmconnect.SwarmNotification;
import com.swarmconnect.delegates.SwarmNotificationDelegate;

final class SwarmNotificationHandler implements SwarmNotificationDelegate {
    final MainActivity activity;

    SwarmNotificationHandler(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean gotNotification(final SwarmNotification notification) {
        boolean success = true;
        if (notification != null) {
            // The toast views are static and reused, so each toast sets the view and then
            // overwrites its text, title and icon.
            if (notification instanceof NotificationAchievement) {
                final Context context = activity.getApplicationContext();
                final Toast toast = new Toast(context);
                // The offsets of 20 keep the toast away from the screen corner.
                toast.setGravity(Gravity.TOP | Gravity.LEFT, 20, 20);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(MainActivity.toastView);
                MainActivity.toastText.setText(notification.getMessage());
                MainActivity.toastTitle.setText(notification.getTitle());
                MainActivity.toastIcon.setImageResource(R.drawable.swarm_trophy_gold);
                toast.show();
            } else if (notification instanceof NotificationLeaderboard) {
                // While spinLimit is above zero, a notice only decrements it: with spinLimit 2,
                // two notices count it down to 0, the third is shown, and resetSpinLimit() then
                // restores the count.
                if (MainActivity.spinLimit <= 0) {
                    final Context context = activity.getApplicationContext();
                    final Toast toast = new Toast(context);
                    toast.setGravity(Gravity.TOP | Gravity.RIGHT, 20, 20);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(MainActivity.pendingToastView);
                    MainActivity.pendingToastText.setText(notification.getMessage());
                    MainActivity.pendingToastTitle.setText(notification.getTitle());
                    MainActivity.pendingToastIcon.setImageResource(R.drawable.swarm_leaderboards);
                    toast.show();

                    MainActivity.resetSpinLimit();
                } else {
                    MainActivity.spinLimit--;
                }
            } else {
                Gdx.app.log("com.pelbevex.toyslots", "Unknown instanceof notification!!!");
                success = false;
            }
        } else {
            Gdx.app.log("com.pelbevex.toyslots", "Null notification!!!");
            success = false;
        }

        return success;
    }
}
