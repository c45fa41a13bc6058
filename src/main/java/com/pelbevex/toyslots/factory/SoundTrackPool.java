/*
 * Pool that makes empty SoundTrack objects for playSound to fill.
 */
package com.pelbevex.toyslots.factory;

import com.badlogic.gdx.utils.Pool;
import com.pelbevex.toyslots.actors.SoundTrack;

final class SoundTrackPool extends Pool {
	@Override
	protected Object newObject() {
		return new SoundTrack();
	}
}
