/*
 * Swarm hands requested cloud data to gotData as a string, and the callback keeps the MainActivity
 * it was built for.
 */
package com.pelbevex.toyslots;

import com.swarmconnect.SwarmActiveUser;

final class CloudDataCallback extends SwarmActiveUser.GotCloudDataCB {
    final MainActivity activity;

    CloudDataCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotData(final String data) {
        // received cloud data is not used
        if (data == null || data.length() != 0) {
        }
    }
}
