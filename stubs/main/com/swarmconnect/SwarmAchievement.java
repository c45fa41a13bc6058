/* Part of the Swarm SDK stand-in (see Swarm.java): achievements the game defines online. */
package com.swarmconnect;

import java.util.HashMap;
import java.util.Map;

public class SwarmAchievement {
    /** The achievements set up for the game on the server, by id. */
    public static final Map<Integer, SwarmAchievement> defined = new HashMap<Integer, SwarmAchievement>();

    public final int id;
    public final String title;
    public boolean unlocked;

    public static abstract class GotAchievementsMapCB {
        public abstract void gotMap(Map<Integer, SwarmAchievement> achievements);
    }

    public SwarmAchievement(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public static void getAchievementsMap(GotAchievementsMapCB callback) {
        callback.gotMap(new HashMap<Integer, SwarmAchievement>(defined));
    }

    public void unlock() {
        if (!unlocked) {
            unlocked = true;
            Swarm.notifyDelegates(new NotificationAchievement(this));
        }
    }
}
