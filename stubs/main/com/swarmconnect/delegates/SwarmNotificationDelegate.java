/* Part of the Swarm SDK stand-in (see ../Swarm.java): told of each notification. */
package com.swarmconnect.delegates;

import com.swarmconnect.SwarmNotification;

public interface SwarmNotificationDelegate {
    boolean gotNotification(SwarmNotification notification);
}
