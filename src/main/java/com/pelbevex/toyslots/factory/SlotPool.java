/*
 * Pool that makes new SlotHandle objects with no event; createSlot sets the event after obtaining
 * one.
 */
package com.pelbevex.toyslots.factory;

import com.badlogic.gdx.utils.Pool;
import com.pelbevex.toyslots.actors.SlotHandle;

final class SlotPool extends Pool {
	@Override
	protected Object newObject() {
		return new SlotHandle(null);
	}
}
