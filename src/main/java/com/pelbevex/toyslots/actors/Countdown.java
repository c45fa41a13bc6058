/*
 * Tracks a remaining time that drops by each frame delta and never goes below zero; a new instance
 * starts at zero and so reads as expired until setRemaining is called.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;

public final class Countdown extends Component {

	private float remaining;

	public final void reduce(float delta) {
		this.remaining -= delta;
		if (remaining < 0.0f) {
			remaining = 0.0f;
		}
	}

	public final void setRemaining(float remaining) {
		this.remaining = remaining;
		if (this.remaining < 0.0f) {
			this.remaining = 0.0f;
		}
	}

	public final boolean isExpired() {
		return this.remaining <= 0.0f;
	}

	public final void reset() {
		this.remaining = 0;
	}

}
