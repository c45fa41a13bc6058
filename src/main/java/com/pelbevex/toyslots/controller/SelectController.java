package com.pelbevex.toyslots.controller;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.managers.TagManager;
import com.artemis.systems.EntityProcessingSystem;
import com.pelbevex.toyslots.actors.SpinState;
import com.pelbevex.toyslots.actors.SymbolButton;

/**
 * Holds no per-frame logic; it only pushes icon and index values onto tagged button entities when
 * called.
 */
public class SelectController extends EntityProcessingSystem {

	@com.a.a.a_2 ComponentMapper<SymbolButton> buttonStates;
	@com.a.a.a_2 ComponentMapper<SpinState> buttonCounters;
	private TagManager tagLookup;

	public SelectController() {
		super(Aspect.a(SymbolButton.class));
	}

	@Override
	protected final void process(final Entity e) {}

	@Override
	protected final boolean checkProcessing() { return false; }

	@Override
	protected final void d() {
		// The tag lookup is only set here, so calling a setter before this runs fails.
		tagLookup = world.a(TagManager.class);
	}

	private static final String[] BUTTON_NAMES = new String[] { "reel1button", "reel2button", "reel3button" };

	public final void setSelectButtonValues(final int i, final int j) {
		final Entity e = tagLookup.getEntity("selectbutton");
		buttonStates.a(e).setIconIndex(i);
		buttonCounters.a(e).setIndex(j);
	}

	public final void setReelButtonValue(final int i, final int j, final int k) {
		// Indices 0 to 2 select reel1button to reel3button; larger indices are ignored, but a
		// negative index still throws.
		if (i < BUTTON_NAMES.length) {
			final Entity e = tagLookup.getEntity(BUTTON_NAMES[i]);
			buttonStates.a(e).setIconIndex(j);
			buttonCounters.a(e).setIndex(k);
		}
	}

	/**
	 * Gives all three reel buttons the same icon and index.
	 */
	public final void setReelButtonValues(final int i, final int j) {
		Entity e = tagLookup.getEntity("reel1button");
		buttonStates.a(e).setIconIndex(i);
		buttonCounters.a(e).setIndex(j);

		e = tagLookup.getEntity("reel2button");
		buttonStates.a(e).setIconIndex(i);
		buttonCounters.a(e).setIndex(j);

		e = tagLookup.getEntity("reel3button");
		buttonStates.a(e).setIconIndex(i);
		buttonCounters.a(e).setIndex(j);
	}

	public final void setPeekValues(final int i) {
		Entity e = tagLookup.getEntity("peek1");
		buttonCounters.a(e).setIndex(i);
		e = tagLookup.getEntity("peek2");
		buttonCounters.a(e).setIndex(i);
		e = tagLookup.getEntity("peek3");
		buttonCounters.a(e).setIndex(i);
	}

	/**
	 * Lights only the bet button whose value matches; for example i=5 gives bet1=0, bet5=1,
	 * bet10=0. Any other value clears all three.
	 */
	public final void setBetValues(final int i) {
		Entity e = tagLookup.getEntity("bet1");
		buttonCounters.a(e).setIndex(i == 1 ? 1 : 0);

		e = tagLookup.getEntity("bet5");
		buttonCounters.a(e).setIndex(i == 5 ? 1 : 0);

		e = tagLookup.getEntity("bet10");
		buttonCounters.a(e).setIndex(i == 10 ? 1 : 0);
	}
}
