/* Part of the Swarm SDK stand-in (see Swarm.java): a notification shown to the player. */
package com.swarmconnect;

public class SwarmNotification {
    private final String title;
    private final String message;

    public SwarmNotification(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
