/*
 * Runs a bonus where one of five step lamps, numbered 8 to 12, is lit at random every 0.5 s, and a
 * select-button press pays a multiplier of 4 to 8 for the lit lamp. update ticks the timer.
 * onEvent moves through nextState from setup, to the hopping stage, to a short pause before
 * reporting idle.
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

public final class OhBoyToyJoy extends MiniGame {

	private static final int STATE_WIAT_FOR_BUTTON = 2;
	private static final int STATE_WAIT_TO_CONTINUE = 3;

	/**
	 * Index 0..4 of the lit lamp, giving lamp lastChoice + 8 and multiplier lastChoice + 4.
	 * STATE_INITIALIZE leaves it as it was.
	 */
	private int lastChoice;
	private CountdownTimer timer = new CountdownTimer();
	private boolean toggle;
	
	public OhBoyToyJoy(World context, ReelSpinner reels, NudgeController score, SelectController panel,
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
			timer.reset();
			panel.setReelButtonValues(0, 0);
			panel.setSelectButtonValues(6, 3);
			break;
		case STATE_WIAT_FOR_BUTTON:
			if (b.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
				// Example: lastChoice 2 (lamp 10) pays a multiplier of 6. The break skips the hop
				// below, so the paid lamp stays lit.
				effectFrame.applyMultiplier(lastChoice + 4);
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
					// random(4) returns 0..4 inclusive. The loop redraws until a different lamp is
					// chosen, so each tick visibly moves the light.
					choice = MathUtils.random(4);
				} while(choice == lastChoice);
				effectFrame.setStepLamp(lastChoice + 8, 0);
				effectFrame.setStepLamp(choice + 8, 1);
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
			// Waits out the 0.5 s set on the click before finishing.
			if (timer.isExpired()) {
				nextState = STATE_IDLE;
			}
			break;
		}
	}

	@Override
	public String getName() {
		return "Oh Boy, Toy Joy";
	}

}
