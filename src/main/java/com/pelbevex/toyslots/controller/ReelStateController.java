/*
 * Each frame, handles every SlotHandle entity. Its switch has only a default case, so no slot
 * value triggers any action, and each entity is then released through EffectFactory.
 */
package com.pelbevex.toyslots.controller;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.systems.EntityProcessingSystem;
import com.pelbevex.toyslots.actors.SlotHandle;
import com.pelbevex.toyslots.factory.EffectFactory;

public final class ReelStateController extends EntityProcessingSystem {

	@com.artemis.annotations.Mapper private ComponentMapper<SlotHandle> stateLookup;

	public ReelStateController() {
		super(Aspect.getAspectForAll(SlotHandle.class));
	}

	@Override
	protected final void process(final Entity e) {
		final SlotHandle s = stateLookup.get(e);
		// no event needs handling here, the slot is only released
		switch(s.getSlot()) {
		default: break;
		}
		EffectFactory.releaseSlot(e);
	}
}
