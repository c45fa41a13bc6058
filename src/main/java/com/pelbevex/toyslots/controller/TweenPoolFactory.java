/*
 * Creates a fresh ReelTween bound to the owning ReelSpinner whenever the pool is empty.
 */
package com.pelbevex.toyslots.controller;

import com.badlogic.gdx.utils.Pool;

final class TweenPoolFactory extends Pool<ReelTween> {
	final ReelSpinner owner;
	TweenPoolFactory(ReelSpinner owner) { this.owner = owner; }
	@Override
	protected final ReelTween newObject() { return new ReelTween(owner); }
}
