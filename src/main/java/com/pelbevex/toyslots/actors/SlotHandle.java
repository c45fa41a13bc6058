/*
 * Component that carries one GameEvent; pooled instances start with no event and get one through
 * setSlot when handed out.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.pelbevex.toyslots.GameEvent;

public class SlotHandle extends Component {
	
	private GameEvent slot;
	private String tag;

	public SlotHandle(final GameEvent slot) {
		this.slot = slot;
		this.tag = null;
	}

	public final void setSlot(final GameEvent slot) {
		this.slot = slot;
	}

	public final GameEvent getSlot() {
		return slot;
	}
}
