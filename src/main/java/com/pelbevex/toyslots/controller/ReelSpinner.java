package com.pelbevex.toyslots.controller;

import aurelienribon.tweenengine.equations.Linear;
import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.managers.TagManager;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.actors.Countdown;
import com.pelbevex.toyslots.actors.SymbolSet;
import com.pelbevex.toyslots.actors.SymbolStrip;
import com.pelbevex.toyslots.actors.TableHolder;
import com.pelbevex.toyslots.factory.EffectFactory;
import com.pelbevex.toyslots.ui.SymbolTile;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

/**
 * Runs a four-state spin machine. A state requested by a setter takes effect on the next frame,
 * when begin() moves it into spinState.
 */
public class ReelSpinner extends EntityProcessingSystem {

	@com.artemis.annotations.Mapper ComponentMapper<SymbolSet> reels;
	@com.artemis.annotations.Mapper ComponentMapper<SymbolStrip> reelSymbols;
	@com.artemis.annotations.Mapper ComponentMapper<TableHolder> reelGraphics;
	@com.artemis.annotations.Mapper ComponentMapper<Countdown> reelHighlights;

	private TagManager tagLookup;

	private int spinState, nextSpinState, prevSpinState;

	private static final int spin_state_not_spinning = 0x0;
	private static final int spin_state_all_spinning = 0x1;
	private static final int spin_state_stop_one_reel = 0x2;
	private static final int spin_state_peek_one_reel = 0x3;

	/**
	 * Incremented by the stop callbacks, and compared with the number of reels expected to stop.
	 */
	int stoppedReelCount;

	private int stopTarget, peekTarget;

	private static final String[] REEL_NAMES = new String[] { "reel1", "reel2", "reel3" };

	/**
	 * Despite the name, a true flag means the reel will spin in this turn.
	 */
	private boolean reel1Stopped, reel2Stopped, reel3Stopped;

	private int bounceCount;
	private float speedOverride;

	public ReelSpinner(final TweenManager manager) {
		super(Aspect.getAspectForAll(SymbolSet.class));
		tweenManager = manager; // provided on creation
		symbolPool = new TweenPoolFactory(this); // make a pool
	}

	@Override
	protected final void initialize() {
		tagLookup = world.getManager(TagManager.class);
	}

	@Override
	protected final void begin() {
		// track the previous state so we know when to move in and out
		prevSpinState = spinState;
		// The one-frame lag lets prevSpinState != spinState mark the first frame of a new state.
		spinState = nextSpinState;
		// reset the bounce count so we can sequence the bounce effect
		bounceCount = 0;
	}

	@Override
	protected final void process(final Entity reelEntity) {
		// spin according to the current state
		switch(spinState) {
		case spin_state_not_spinning:
			break;
		case spin_state_all_spinning:
			// starting new spin
			if(prevSpinState != spinState) {
				// on each reel
				if(reelEntity == tagLookup.getEntity("reel1")) {
					// only a reel flagged to spin gets started
					if(!reel1Stopped) break;
					// start the bounce
					startReelBounce(reelEntity);
				}
				else if(reelEntity == tagLookup.getEntity("reel2")) {
					// only a reel flagged to spin gets started
					if(!reel2Stopped) break;
					// start the bounce
					startReelBounce(reelEntity);
				}
				else if(reelEntity == tagLookup.getEntity("reel3")) {
					// only a reel flagged to spin gets started
					if(!reel3Stopped) break;
					// start the bounce
					startReelBounce(reelEntity);
				}
			}
			// continue scrolling
			else {
				// decrease the fading count
				reelHighlights.get(reelEntity).reduce(world.delta);
				// if all the reels stopped then update the state
				if(stoppedReelCount == 3) {
					stoppedReelCount = 0;
					nextSpinState = spin_state_not_spinning;
					EffectFactory.createSlot(world, GameEvent.SPINNING_COMPLETE);
				}
			}
			break;
		case spin_state_stop_one_reel:
			// starting new spin
			if(prevSpinState != spinState) {
				// based on the target
				switch(stopTarget) {
				case 0:
					if(reelEntity == world.getManager(TagManager.class).getEntity("reel1")) {
						settleReel(reelEntity); // this will trigger callback
					}
					break;
				case 1:
					if(reelEntity == world.getManager(TagManager.class).getEntity("reel2")) {
						settleReel(reelEntity); // this will trigger callback
					}
					break;
				case 2:
					if(reelEntity == world.getManager(TagManager.class).getEntity("reel3")) {
						settleReel(reelEntity); // this will trigger callback
					}
					break;
				}
			}
			else {
				// decrease the fading count
				reelHighlights.get(reelEntity).reduce(world.delta);
				// if we stopped one symbol
				if(stoppedReelCount == 1) {
					stoppedReelCount = 0;
					nextSpinState = spin_state_not_spinning;
					EffectFactory.createSlot(world, GameEvent.SPINNING_COMPLETE);
				}
			}
			break;
		case spin_state_peek_one_reel:
			if(prevSpinState != spinState) {
				// The count is cleared, so exactly one stop callback finishes the peek.
				stoppedReelCount = 0;
				// based on the target
				if(peekTarget == 0 && reelEntity == tagLookup.getEntity("reel1") || peekTarget == 1 && reelEntity == tagLookup.getEntity("reel2")
						|| peekTarget == 2 && reelEntity == tagLookup.getEntity("reel3")) {
					// The peek reports its stop through stepHandler when the tween completes.
					Tween.to(reelGraphics.get(reelEntity).getTable(), 2, .25f).ease(Linear.INOUT).target(-96).setCallback(stepHandler).start(tweenManager);
				}
			}
			else {
				if(stoppedReelCount == 1) {
					stoppedReelCount = 0;
					nextSpinState = spin_state_not_spinning;
					EffectFactory.createSlot(world, GameEvent.PEEK_COMPLETE);
				}
			}
			break;
		}
	}

	private final TweenCallback stepHandler = new ReelStopListener(this);

	final TweenCallback bounceEndHandler = new ReelStopBonusListener(this);

	final TweenCallback landHandler = new ReelBounceListener(this);

	final TweenManager tweenManager;

	final Pool<ReelTween> symbolPool;

	private void startReelBounce(final Entity reelEntity) {
		// start the fade
		final Countdown c = reelHighlights.get(reelEntity);
		if(speedOverride > 0) c.setRemaining(speedOverride);
		else c.setRemaining(1.3f + (bounceCount * .5f));
		bounceCount++;
		// randomize position of strip and reset position of all chars
		final SymbolSet g = reels.get(reelEntity);
		// The strip starts at a random position from 0 to 29 inclusive.
		reelSymbols.get(reelEntity).setPosition(MathUtils.random(0, 29));
		for(int i = 0; i < 4; i++) {
			// get this symbol
			final SymbolTile p = g.getSymbol(i);
			p.setAlpha(-96);
			// create a helper for the stack
			final ReelTween rh = symbolPool.obtain();
			rh.position = p;
			// The & 3 wraps the target tile so the four tiles form a ring; tile 3 targets tile 0.
			rh.target = g.getSymbol((i + 1) & 3);
			rh.highlight = c;
			rh.reel = reelEntity;
			// move each to above and fade it out with a callback
			Tween.to(p.getContainer(), 2, (p.getYPosition() + 96) / 1344f).ease(Linear.INOUT).target(p.getAlpha()).setCallback(landHandler).setUserData(rh)
			.start(tweenManager);
		}
	}

	private void settleReel(final Entity reelEntity) {
		// settleReel is used for a single stop, so the count restarts from zero.
		stoppedReelCount = 0;
		// end the fade
		final Countdown c = reelHighlights.get(reelEntity);
		c.setRemaining(0);
		// reset position of all chars
		final SymbolSet g = reels.get(reelEntity);
		for(int i = 0; i < 4; i++) {
			// get this symbol
			final SymbolTile p = g.getSymbol(i);
			p.setAlpha(p.getContainer().getY() - 96);
			// check if the symbol is fading out
			if(p.getAlpha() <= -96) {
				// create a helper for the stack
				final ReelTween rh = symbolPool.obtain();
				rh.position = p;
				rh.target = g.getSymbol((i + 1) & 3);
				rh.highlight = c;
				rh.reel = reelEntity;
				// move each to just above and fade it out with a callback
				Tween.to(p.getContainer(), 2, .25f).ease(Linear.INOUT).target(p.getAlpha()).setUserData(rh).setCallback(landHandler).start(tweenManager);
			}
			else Tween.to(p.getContainer(), 2, .25f).ease(Linear.INOUT).target(p.getAlpha()).start(tweenManager);
		}
	}

	public final void startSpin(final boolean on1, final boolean on2, final boolean on3) {
		// starting in the spinning state
		nextSpinState = spin_state_all_spinning;
		// set the flags that dictate how the reels respond
		reel1Stopped = on1;
		reel2Stopped = on2;
		reel3Stopped = on3;
		// track the stopping so we know when we settle
		stoppedReelCount = 0;
		// Reels that are not spinning count as already stopped; for example
		// startSpin(true,false,false) starts the count at 2.
		if(!reel1Stopped) stoppedReelCount++;
		if(!reel2Stopped) stoppedReelCount++;
		if(!reel3Stopped) stoppedReelCount++;
		// make sure the quick spin override is off
		speedOverride = 0;
	}

	public final void startQuickSpin() {
		startSpin(true, true, true);
		// A positive override replaces the staggered countdown for every reel.
		speedOverride = 12 * 10;
	}

	public final void setStopTarget(final int t) {
		stopTarget = t;
		nextSpinState = spin_state_stop_one_reel;
	}

	public final void setPeekTarget(final int t) {
		peekTarget = t;
		nextSpinState = spin_state_peek_one_reel;
	}

	public final int getStopCountSum() {
		return getReelStopCount(0) + getReelStopCount(1) + getReelStopCount(2);
	}

	public final int getReelStopCount(final int i) {
		final String reelName;
		switch(i) {
		case 0: reelName  = "reel1"; break;
		case 1: reelName  = "reel2"; break;
		case 2: reelName  = "reel3"; break;
		default: reelName = null;
		}
		// Indices outside 0 to 2 pass a null tag to the lookup.
		return reelSymbols.get(tagLookup.getEntity(reelName)).getLowerValue();
	}

	public final void stopReel(final int n) {
		// Indices from 3 up are ignored, but a negative index throws.
		if(n < REEL_NAMES.length) {
			final Entity e = tagLookup.getEntity(REEL_NAMES[n]);
			// cancel the timing on this bounce so it stops bouncing
			reelHighlights.get(e).reset();
		}
	}

	public final int getReelValue(final int n) {
		int v = 0;
		if(n < REEL_NAMES.length) {
			final Entity e = tagLookup.getEntity(REEL_NAMES[n]);
			v = reelSymbols.get(e).getUpperValue();
		}
		return v;
	}

	public final int evaluateWin() {
		Entity e = tagLookup.getEntity("reel1");
		final int s1 = reelSymbols.get(e).getUpperValue();
		e = tagLookup.getEntity("reel2");
		final int s2 = reelSymbols.get(e).getUpperValue();
		e = tagLookup.getEntity("reel3");
		final int s3 = reelSymbols.get(e).getUpperValue();
		int w = 0;
		// three of a kind pays a certain amount
		if(s1 == s2 && s2 == s3) w = GameConfig.payoutAmounts[s1];
		else if((s1 == 2 || s1 == 7) && (s2  == 2 || s2 == 7) && (s3 == 2 || s3 == 7)) w = 2;
		return w;
	}
}
