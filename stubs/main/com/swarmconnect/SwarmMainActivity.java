/* Part of the Swarm SDK stand-in (see Swarm.java): Swarm's own activity. */
package com.swarmconnect;

import android.app.Activity;

public class SwarmMainActivity extends Activity {
}
