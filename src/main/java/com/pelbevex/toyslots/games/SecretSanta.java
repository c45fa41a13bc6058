/*
 * Runs a bonus where all three reels spin quickly while a looping sound plays, and the player
 * stops each reel with its own button. When the spinner reports the spin complete, the multiplier
 * is the reels' stop-count sum and the sound is stopped. There is no timer. onEvent alone moves
 * the game from setup to waiting to idle through nextState.
 */
package com.pelbevex.toyslots.games;

import com.artemis.World;
import com.artemis.Entity;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.actors.SlotHandle;
import com.pelbevex.toyslots.controller.BonusTrack;
import com.pelbevex.toyslots.controller.NudgeController;
import com.pelbevex.toyslots.controller.ReelSpinner;
import com.pelbevex.toyslots.controller.ScoreController;
import com.pelbevex.toyslots.controller.SelectController;
import com.pelbevex.toyslots.factory.EffectFactory;

public final class SecretSanta extends MiniGame {

	private static final int STATE_WAIT = 2;

	/**
	 * One flag per reel button. Clearing a flag makes later clicks on that button ignored, so each
	 * reel is stopped at most once.
	 */
	private boolean reelOneArmed, reelTwoArmed, reelThreeArmed;
	/**
	 * Handle for the looping sound, kept so the sound can be stopped when the spin completes. It
	 * is set to null once stopped.
	 */
	private Entity soundHandle;
	
	public SecretSanta(World context, ReelSpinner reels, NudgeController score, SelectController panel,
			BonusTrack effectFrame, ScoreController slo) {
		super(context, reels, score, panel, effectFrame, slo);
	}

	@Override
	public void onEvent(SlotHandle b) {
		switch (state) {
		case STATE_INITIALIZE:
			nextState=STATE_WAIT;
			panel.setReelButtonValues(6, 3);
			panel.setSelectButtonValues(0, 0);
			reelOneArmed = true;
			reelTwoArmed = true;
			reelThreeArmed = true;
			reels.startQuickSpin();
			soundHandle = EffectFactory.playSound(context, GameAssets.loopBuggySound, 0);
			break;
			
		case STATE_WAIT:
			// Completion is tested before the buttons, so a completion event is never treated as a
			// reel click.
			if (b.getSlot() == GameEvent.SPINNING_COMPLETE) {
				nextState = STATE_IDLE;
				effectFrame.applyMultiplier(reels.getStopCountSum());
				if (soundHandle != null) {
					EffectFactory.stopSound(soundHandle);
					soundHandle = null;
				}
				break;
			}
			// Each branch breaks, so one event stops at most one reel.
			if (reelOneArmed && b.getSlot() == GameEvent.REEL_BUTTON_1_CLICKED) {
				reelOneArmed = false;
				panel.setReelButtonValue(0, 0, 0);
				reels.stopReel(0);
				break;
			}
			if (reelTwoArmed && b.getSlot() == GameEvent.REEL_BUTTON_2_CLICKED) {
				reelTwoArmed = false;
				panel.setReelButtonValue(1, 0, 0);
				reels.stopReel(1);
				break;
			}
			if (reelThreeArmed && b.getSlot() == GameEvent.REEL_BUTTON_3_CLICKED) {
				reelThreeArmed = false;
				panel.setReelButtonValue(2, 0, 0);
				reels.stopReel(2);
				break;
			}
			break;
		}
	}

	@Override
	public String getName() {
		return "Secret Santa";
	}

}
