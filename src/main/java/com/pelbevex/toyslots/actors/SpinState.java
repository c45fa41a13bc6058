/*
 * Plain component holding an active flag, an index and a count, which start as false, zero and
 * zero; it has no logic beyond its setters and getters.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;

public class SpinState extends Component {
	
	private boolean active;
	private int index;
	private int count;

	public final void setActive(boolean active) {
		this.active = active;
	}
	
	public final boolean isActive() {
		return active;
	}

	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final int getIndex() {
		return index;
	}

	public final void setCount(int count) {
		this.count = count;
	}
	
	public final int getCount() {
		return count;
	}

}
