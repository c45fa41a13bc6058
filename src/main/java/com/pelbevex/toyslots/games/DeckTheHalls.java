/*
 * Runs a bonus where a lit lamp hops at random among six step lamps, and a select-button press
 * awards a multiplier tied to the lamp lit at that moment. update advances the countdown timer
 * each frame. onEvent drives a three-stage state machine by writing nextState, which takes effect
 * only when the base class commitState is called.
 */
package com.pelbevex.toyslots.games;

import com.artemis.World;
import com.badlogic.gdx.math.MathUtils;
import com.pelbevex.game.Haptics;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.actors.SlotHandle;
import com.pelbevex.toyslots.controller.BonusTrack;
import com.pelbevex.toyslots.controller.CountdownTimer;
import com.pelbevex.toyslots.controller.NudgeController;
import com.pelbevex.toyslots.controller.ReelSpinner;
import com.pelbevex.toyslots.controller.ScoreController;
import com.pelbevex.toyslots.controller.SelectController;

public final class DeckTheHalls extends MiniGame {

	private static final int STATE_WIAT_FOR_BUTTON = 2;
	private static final int STATE_WAIT_TO_CONTINUE = 3;

	/**
	 * Index 0..5 of the lamp currently lit. The lamp number is lastChoice + 5 and the awarded
	 * multiplier is lastChoice + 1.
	 */
	private int lastChoice;
	private CountdownTimer timer = new CountdownTimer();
	private boolean toggle;
	
	public DeckTheHalls(World context, ReelSpinner reels, NudgeController score, SelectController panel,
			BonusTrack effectFrame, ScoreController slo) {
		super(context, reels, score, panel, effectFrame, slo);
	}
	
	@Override
	public void update(float delta) {
		timer.tick(delta);
	}
	
	@Override
	public void onEvent(SlotHandle b) {
		switch (state) {
		case STATE_INITIALIZE:
			nextState = STATE_WIAT_FOR_BUTTON;
			lastChoice = 0;
			timer.reset();
			panel.setReelButtonValues(0, 0);
			panel.setSelectButtonValues(6, 3);
			break;
		case STATE_WIAT_FOR_BUTTON:
			// The break inside this branch skips the lamp hop below, so a click freezes the lamp
			// that was lit. Example: lastChoice 3 lights lamp 8 and pays a multiplier of 4.
			if (b.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
				effectFrame.applyMultiplier(lastChoice + 1);
				nextState = STATE_WAIT_TO_CONTINUE;
				timer.setTime(0.5f);
				panel.setSelectButtonValues(0, 0);
				GameMain.getUpdater().play(GameAssets.bonusTickSound);
				GameMain.getEffects();
				Haptics.vibrate(25);
				break;
			}
			if (timer.isExpired()) {
				timer.setTime(0.5f);
				int choice;
				do {
					// random(5) returns 0..5 inclusive, and the loop redraws until the lamp
					// actually moves.
					choice = MathUtils.random(5);
				} while(choice == lastChoice);
				effectFrame.setStepLamp(lastChoice + 5, 0);
				effectFrame.setStepLamp(choice + 5, 1);
				lastChoice = choice;
				toggle = !toggle;
				if (toggle) {
					GameMain.getUpdater().play(GameAssets.tileHit1Sound);
				} else {
					GameMain.getUpdater().play(GameAssets.tileHit2Sound);
				}
			}
			break;
		case STATE_WAIT_TO_CONTINUE:
			// Holds for the 0.5 s set on the click before reporting idle.
			if (timer.isExpired()) {
				nextState = STATE_IDLE;
			}
			break;
		}
	}

	@Override
	public String getName() {
		return "Deck the Halls";
	}

}
