/*
 * Holds setters that write icon and state indices onto tagged button entities, using each entity's
 * SymbolButton icon and SpinState index. Because checkProcessing returns false, the framework
 * never runs process, and the system does no per-frame work. Every change comes from a caller
 * invoking a setter, which looks up entities by tag name.
 */
package com.pelbevex.toyslots.controller;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.managers.TagManager;
import com.artemis.systems.EntityProcessingSystem;
import com.pelbevex.toyslots.actors.SpinState;
import com.pelbevex.toyslots.actors.SymbolButton;

public class SelectController extends EntityProcessingSystem {

	@com.artemis.annotations.Mapper ComponentMapper<SymbolButton> buttonStates;
	@com.artemis.annotations.Mapper ComponentMapper<SpinState> buttonCounters;
	private TagManager tagLookup;

	public SelectController() {
		super(Aspect.getAspectForAll(SymbolButton.class));
	}

	@Override
	protected final void process(final Entity e) {}

	/**
	 * Returning false stops Artemis from iterating the entities, so the empty process() is never
	 * reached.
	 */
	@Override
	protected final boolean checkProcessing() { return false; }

	@Override
	protected final void initialize() {
		tagLookup = world.getManager(TagManager.class);
	}

	private static final String[] BUTTON_NAMES = new String[] { "reel1button", "reel2button", "reel3button" };

	/**
	 * i becomes the icon index and j the state index of the select button.
	 */
	public final void setSelectButtonValues(final int i, final int j) {
		final Entity e = tagLookup.getEntity("selectbutton");
		buttonStates.get(e).setIconIndex(i);
		buttonCounters.get(e).setIndex(j);
	}

	/**
	 * i picks reel button 0 to 2; values of 3 or more are ignored.
	 */
	public final void setReelButtonValue(final int i, final int j, final int k) {
		if (i < BUTTON_NAMES.length) {
			final Entity e = tagLookup.getEntity(BUTTON_NAMES[i]);
			buttonStates.get(e).setIconIndex(j);
			buttonCounters.get(e).setIndex(k);
		}
	}

	/**
	 * All three reel buttons get the same icon i and index j.
	 */
	public final void setReelButtonValues(final int i, final int j) {
		Entity e = tagLookup.getEntity("reel1button");
		buttonStates.get(e).setIconIndex(i);
		buttonCounters.get(e).setIndex(j);

		e = tagLookup.getEntity("reel2button");
		buttonStates.get(e).setIconIndex(i);
		buttonCounters.get(e).setIndex(j);

		e = tagLookup.getEntity("reel3button");
		buttonStates.get(e).setIconIndex(i);
		buttonCounters.get(e).setIndex(j);
	}

	/**
	 * Only the state index changes; peek icons stay as they were.
	 */
	public final void setPeekValues(final int i) {
		Entity e = tagLookup.getEntity("peek1");
		buttonCounters.get(e).setIndex(i);
		e = tagLookup.getEntity("peek2");
		buttonCounters.get(e).setIndex(i);
		e = tagLookup.getEntity("peek3");
		buttonCounters.get(e).setIndex(i);
	}

	/**
	 * Only the button matching i gets index 1: i = 5 lights bet5 and clears bet1 and bet10, and
	 * any other value, such as 2, clears all three.
	 */
	public final void setBetValues(final int i) {
		Entity e = tagLookup.getEntity("bet1");
		buttonCounters.get(e).setIndex(i == 1 ? 1 : 0);

		e = tagLookup.getEntity("bet5");
		buttonCounters.get(e).setIndex(i == 5 ? 1 : 0);

		e = tagLookup.getEntity("bet10");
		buttonCounters.get(e).setIndex(i == 10 ? 1 : 0);
	}
}
