/*
 * Counts a float time down by each tick's delta and clamps it at zero, so isExpired() stays true
 * until setTime() gives a positive value.
 */
package com.pelbevex.toyslots.controller;

// Ticks down time and checks expiration
public final class CountdownTimer {

	private float time;

	public final void tick(float deltaTime) {
		this.time -= deltaTime;
		if (this.time < 0.0f) {
			this.time = 0.0f;
		}
	}

	public final boolean isExpired() {
		return this.time <= 0.0f;
	}

	public final void setTime(float newTime) {
		this.time = newTime;
	}

	public final void reset() {
		this.time = 0.0f;
	}
}
