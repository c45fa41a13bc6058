/* Part of the Swarm SDK stand-in (see Swarm.java): the logged-in user and its cloud data. */
package com.swarmconnect;

import java.util.HashMap;
import java.util.Map;

public class SwarmActiveUser {
    static final Map<String, String> cloudData = new HashMap<String, String>();

    public final int userId;
    public final String username;

    public static abstract class GotCloudDataCB {
        public abstract void gotData(String data);
    }

    SwarmActiveUser(int userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    public void saveCloudData(String key, String data) {
        cloudData.put(userId + "/" + key, data);
    }

    public void getCloudData(String key, GotCloudDataCB callback) {
        callback.gotData(cloudData.get(userId + "/" + key));
    }
}
