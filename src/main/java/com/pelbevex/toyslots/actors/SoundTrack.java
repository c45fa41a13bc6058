/*
 * Component recording which sound an entity plays, at what volume, whether it loops and its sound
 * id. The no-argument constructor fills every field with empty values, so the pool can create
 * instances that setSound later fills.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.pelbevex.game.SoundEffect;

public class SoundTrack extends Component {
	
	private SoundEffect sound;
	private boolean looping;
	private float volume;
	private int soundId;

	public SoundTrack() {
		setSound(null, 0.0f, false, 0);
	}

	public final void setSound(SoundEffect sound, float volume, boolean looping, int soundId) {
		this.sound = sound;
		this.looping = looping;
		this.volume = volume;
		this.soundId = soundId;
	}

	public final SoundEffect getSound() {
		return sound;
	}

	public final boolean isLooping() {
		return looping;
	}

	public final float getVolume() {
		return volume;
	}

	public final int getSoundId() {
		return soundId;
	}

	
}
