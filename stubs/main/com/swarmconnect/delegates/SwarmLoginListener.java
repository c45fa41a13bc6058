/* Part of the Swarm SDK stand-in (see ../Swarm.java): told of login changes. */
package com.swarmconnect.delegates;

import com.swarmconnect.SwarmActiveUser;

public interface SwarmLoginListener {
    void loginStarted();

    void loginCanceled();

    void userLoggedIn(SwarmActiveUser user);

    void userLoggedOut();
}
