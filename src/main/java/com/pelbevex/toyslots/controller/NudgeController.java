/*
 * Drives blinking indicator lamps: each entity with both a SpinState and a ColorSwapImage shows
 * its base image while its SpinState is active and its alternate image otherwise. Each frame
 * begin() advances two shared toggles, a slow one every half second and a fast one every tenth of
 * a second, and process() turns each entity's SpinState index into an active flag using them. The
 * public setters only write an index, plus a count for bouncing modes, onto tagged entities, so
 * changes show on the next processed frame.
 */
package com.pelbevex.toyslots.controller;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.managers.GroupManager;
import com.artemis.managers.TagManager;
import com.artemis.systems.EntityProcessingSystem;
import com.artemis.utils.ImmutableBag;
import com.pelbevex.toyslots.actors.ColorSwapImage;
import com.pelbevex.toyslots.actors.SpinState;

public class NudgeController extends EntityProcessingSystem {

	@com.artemis.annotations.Mapper ComponentMapper<SpinState> symbolStates;
	@com.artemis.annotations.Mapper ComponentMapper<ColorSwapImage> nudgeStates;

	private TagManager tagLookup;

	/**
	 * Both timers start at zero, so the first begin() flips both toggles to true together.
	 */
	private float nudgeTimer, bounceTimer;
	private boolean nudgeToggle, bounceToggle, nudgeChanged, bounceChanged;

	public NudgeController() {
		super(Aspect.getAspectForAll(ColorSwapImage.class, SpinState.class));
	}

	@Override
	protected final void initialize() {
		tagLookup = world.getManager(TagManager.class);
	}

	@Override
	protected final void begin() {
		// update change states and timers for slow and fast blinking
		nudgeChanged = false;
		// Leftover time is dropped: with delta 0.2 and timer 0.1 the timer reaches -0.1 and
		// restarts at 0.5, so a toggle flips at most once per frame.
		nudgeTimer -= world.delta;
		if(nudgeTimer <= 0f) {
			nudgeToggle = !nudgeToggle;
			nudgeTimer = .5f;
			nudgeChanged = true;
		}
		bounceChanged = false;
		bounceTimer -= world.delta;
		if(bounceTimer <= 0f) {
			bounceToggle = !bounceToggle;
			bounceTimer = .1f;
			bounceChanged = true;
		}
	}

	/**
	 * Indices outside 0 to 5 leave the active flag as it was.
	 */
	@Override
	protected final void process(final Entity e) {
		// get the state of the state image
		final SpinState l = symbolStates.get(e);
		// show the program based on the light state
		switch(l.getIndex()) {

		case 0: // not lit
			l.setActive(false);
			break;
		case 1: // lit no blink
			l.setActive(true);
			break;
		case 2: // blink slow
			l.setActive(nudgeToggle);
			break;
		case 3: // blink fast
			l.setActive(bounceToggle);
			break;
		// A bounce flashes count + 1 times and then stays lit. Each fast on-edge with count >= 0
		// lights the lamp and decrements the count, and each off phase darkens it. Count 2 gives
		// three flashes, after which the count is -1 and the last on-edge leaves the lamp lit.
		case 4:
		case 5: // bounce for our count times
			if(bounceToggle) {
				// if we're on the on cycle and the time has changed update the count
				if(bounceChanged) {
					if(l.getCount() >= 0) {
						l.setActive(true); l.setCount(l.getCount() - 1);
					}
				}
			}
			else {
				// if we're on the off cycle and we havent reached zero yet then turn off
				if(l.getCount() >= 0) l.setActive(false);
			}
			break;
		}

		// show the nudge button state
		final ColorSwapImage m = nudgeStates.get(e);
		if(l.isActive()) m.showBase();
		else m.showAlt();

	}

	/**
	 * Counts are left unchanged here.
	 */
	public final void clearLightingTags() {
		final ImmutableBag<Entity> b = world.getManager(GroupManager.class).getEntities("lightingtag");
		for(int i = 0; i < b.size(); i++) symbolStates.get(b.get(i)).setIndex(0);
	}

	/**
	 * Any value not listed, such as 3, changes nothing; a matching label bounces with index 5.
	 */
	public final void setMultiplierLabel(final int m) {
		final String s;
		switch(m) {
		case 1: s = "m1x"; break;
		case 2: s = "m2x"; break;
		case 4: s = "m4x"; break;
		case 6: s = "m6x"; break;
		case 8: s = "m8x"; break;
		case 10: s = "m10x"; break;
		case 20: s = "m20x"; break;
		case 50: s = "m50x"; break;
		case 100: s = "m100x"; break;
		case 1000: s = "m1000x"; break;
		default: s = null; break;
		}
		if(s != null) setNudgeTag(s, 5);
	}

	/**
	 * Lights the first n of four lamps steadily: n = 2 lights nudge1 and nudge2 and turns off the
	 * other two, and n <= 0 turns all of them off.
	 */
	public final void setNudgeCount(final int n) {
		setNudgeTag("nudge1", n > 0 ? 1 : 0);
		setNudgeTag("nudge2", n >= 2 ? 1 : 0);
		setNudgeTag("nudge3", n >= 3 ? 1 : 0);
		setNudgeTag("nudge4", n >= 4 ? 1 : 0);
	}

	private static final String[] NUDGE_NAMES = new String[] { "nudge1", "nudge2", "nudge3", "nudge4" };

	/**
	 * n is 1-based; values outside 1 to 4 are ignored.
	 */
	public final void setNudgeLevel(final int n, final int i) {
		if(n > 0 && n <= NUDGE_NAMES.length) setNudgeTag(NUDGE_NAMES[n - 1], i);
	}

	public final void showNudges() {
		setNudgeTag("nudges", 4);
	}

	public final void showStepBonus() {
		setNudgeTag("stepbonus", 4);
	}

	public final void showNudgeBanked() {
		setNudgeTag("nudgebanked", 4);
	}

	public final void setNudgeNow(final int i) {
		setNudgeTag("nudgenow", i);
	}

	public final void setNudgeGamble(final int i) {
		setNudgeTag("nudgegamble", i);
	}

	public final void setNudgeRepeat(final int i) {
		setNudgeTag("nudgerepeat", i);
	}

	/**
	 * nudge1 to nudge4 and trackheld are left untouched.
	 */
	public final void clearNudges() {
		setNudgeTag("nudgenow", 0);
		setNudgeTag("nudgebanked", 0);
		setNudgeTag("nudgerepeat", 0);
		setNudgeTag("nudgegamble", 0);
		setNudgeTag("nudges", 0);
	}

	/**
	 * Only indices 4 and 5 reset the count, to 2 and 5; any other index keeps the previous count.
	 */
	private void setNudgeTag(final String s, final int i) {
		final Entity e = tagLookup.getEntity(s);
		symbolStates.get(e).setIndex(i);
		// bouncing tags set a max count to control
		if(i == 4) symbolStates.get(e).setCount(2);
		else if(i == 5) symbolStates.get(e).setCount(5);
	}

	public final void setTrackHeld(final int i) {
		setNudgeTag("trackheld", i);
	}
}
