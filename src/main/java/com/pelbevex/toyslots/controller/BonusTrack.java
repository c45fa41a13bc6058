/*
 * Drives the bonus-track lamps. After applyMultiplier raises the target index and startBonus
 * requests state 1, each frame may light one more step, a quarter second apart, until the lit
 * count reaches the target. It then emits a completion slot event and returns to idle. Lamp
 * entities are found by tag through TagManager and switched through their SpinState index.
 * MULTIPLIERS and STEP_NAMES are parallel arrays indexed by the same step, and a state requested
 * during a frame takes effect only at the next begin().
 */
package com.pelbevex.toyslots.controller;

import com.artemis.Entity;
import com.artemis.managers.TagManager;
import com.artemis.systems.VoidEntitySystem;
import com.artemis.ComponentMapper;
import com.pelbevex.game.Haptics;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.actors.SpinState;
import com.pelbevex.toyslots.factory.EffectFactory;

public class BonusTrack extends VoidEntitySystem {

	/**
	 * Parallel to STEP_NAMES: entry i is the multiplier for step i, and it is zero for the eight
	 * lead steps.
	 */
	private static final int[] MULTIPLIERS = { 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 4, 6, 8, 10, 20, 50, 100, 1000 };
	private static final String[] STEP_NAMES = { "leadin", "step1", "step2", "step3", "stepbonus", "step5", "step6",
			"step7", "m1x", "m2x", "m4x", "m6x", "m8x", "m10x", "m20x", "m50x", "m100x", "m1000x" };

	@com.artemis.annotations.Mapper
	ComponentMapper<SpinState> stepLamps;

	private CountdownTimer timer = new CountdownTimer();

	private TagManager tagManager;

	// Current step on the bonus track
	private int stepsCleared;

	// Index of the reached multiplier on the track, raised by applyMultiplier.
	private int multiplierIndex;

	/**
	 * State 0 is idle and 1 is advancing; nextState holds the requested state, and prevState lets
	 * state 1 spot its first frame, where it only arms the timer.
	 */
	private int state;
	private int nextState;
	private int prevState;

	private boolean multiplierHit;

	@Override
	protected final void initialize() {
		tagManager = world.getManager(TagManager.class);
	}

	@Override
	protected final boolean checkProcessing() {
		return true;
	}

	@Override
	protected final void begin() {
		timer.tick(world.delta);

		prevState = state;
		state = nextState;
	}

	@Override
	protected final void processSystem() {
		switch (state) {
		case 1:
			// Lights one more step per timer tick until the multiplier is reached
			if (prevState == state) {
				// This is checked before the timer, so once the target is reached the completion
				// event fires on the next frame; e.g. target 3 from 0 lights three steps about
				// 0.25 s apart, then completes.
				if (stepsCleared == multiplierIndex) {
					// All steps up to the multiplier are lit
					EffectFactory.createSlot(world, GameEvent.BONUS_TRACK_ADVANCE_COMPLETE);
					nextState = 0;
					break;
				}

				// A running timer also skips the re-arm below, so it keeps counting down.
				if (!timer.isExpired()) {
					break;
				}

				stepsCleared++;
				syncStepLamps();

				// Only a final step at index 4 gets the jewel sound; every other step gets the
				// magic sound.
				if (stepsCleared == multiplierIndex && stepsCleared == 4) {
					GameMain.getUpdater().play(GameAssets.pickupJewelSound);
					GameMain.getEffects();
					Haptics.vibrate(25);
				} else {
					GameMain.getUpdater().play(GameAssets.pickupMagicSound);
					GameMain.getEffects();
					Haptics.vibrate(25);
				}
			}

			// Entering the state or lighting a step arms the timer again
			timer.setTime(0.25f);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the lit steps and the multiplier of the bonus track.
	 */
	public final void reset() {
		stepsCleared = 0;
		multiplierIndex = 0;

		syncStepLamps();
	}

	public final void applyMultiplier(int val) {
		// The flag reflects only the latest call; a value of zero or less clears it and leaves the
		// index unchanged, while a positive value adds to the index, clamped to the last entry of
		// GameConfig.bonusTrackValues.
		multiplierHit = false;

		if (val > 0) {
			multiplierHit = true;
			multiplierIndex += val;

			if (multiplierIndex >= GameConfig.bonusTrackValues.length) {
				multiplierIndex = GameConfig.bonusTrackValues.length - 1;
			}
		}
	}

	public static int getStepCount() {
		return STEP_NAMES.length;
	}

	public final void startBonus() {
		nextState = 1;
	}

	public final int getMultiplierIndex() {
		return multiplierIndex;
	}

	public final boolean isMultiplierHit() {
		return multiplierHit;
	}

	public final int getMultiplierValue() {
		return MULTIPLIERS[multiplierIndex];
	}

	private void syncStepLamps() {
		int steps = stepsCleared;

		// With stepsCleared at 1, both leadin and step1 light, since lamp 0 needs steps > 0 and
		// lamp i needs steps >= i.
		setLampState(STEP_NAMES[0], steps > 0 ? 1 : 0);

		for (int i = 1; i < STEP_NAMES.length; i++) {
			setLampState(STEP_NAMES[i], steps >= i ? 1 : 0);
		}
	}

	private void setLampState(String key, int val) {
		Entity ref = tagManager.getEntity(key);
		stepLamps.get(ref).setIndex(val);
	}

	public final void setStepLamp(int id, int val) {
		// Ids at or beyond the step count are ignored.
		if (id < STEP_NAMES.length) {
			setLampState(STEP_NAMES[id], val);
		}
	}
}
