/*
 * Runs a bonus that picks a random target value, then has the reel spinner act on each reel whose
 * value differs from it, one reel at a time, until all three reels match. onEvent loops through a
 * check, a wait for the spin to finish and a 0.25 s pause, using nextState. update only ticks the
 * timer for that pause. Both button groups are set to zero, so this game offers no buttons.
 */
package com.pelbevex.toyslots.games;

import com.artemis.World;
import com.badlogic.gdx.math.MathUtils;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.actors.SlotHandle;
import com.pelbevex.toyslots.controller.BonusTrack;
import com.pelbevex.toyslots.controller.CountdownTimer;
import com.pelbevex.toyslots.controller.NudgeController;
import com.pelbevex.toyslots.controller.ReelSpinner;
import com.pelbevex.toyslots.controller.ScoreController;
import com.pelbevex.toyslots.controller.SelectController;

public final class OnDasher extends MiniGame {

	private static final int STATE_WAIT_FOR_BUTTON = 2;
	private static final int STATE_WAIT = 3;
	private static final int STATE_WAIT_TO_CONTINUE = 4;

	/**
	 * Random value 0..2 inclusive that every reel must show before the game goes idle.
	 */
	private int target;
	private CountdownTimer timer = new CountdownTimer();
	
	public OnDasher(World context, ReelSpinner reels, NudgeController score, SelectController panel,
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
			panel.setReelButtonValues(0, 0);
			panel.setSelectButtonValues(0, 0);
			nextState = STATE_WAIT_FOR_BUTTON;
			timer.reset();
			target = MathUtils.random(0, 2);
			break;
		case STATE_WAIT_FOR_BUTTON:
			// Reels are checked in the order 0, 1, 2, and only the first mismatched one is passed
			// to setStopTarget, so each pass handles one reel.
			if (b.getSlot() == GameEvent.NONE) {
				if (reels.getReelValue(0) != target) {
					reels.setStopTarget(0);
					nextState = STATE_WAIT;
				} else if (reels.getReelValue(1) != target) {
					reels.setStopTarget(1);
					nextState = STATE_WAIT;
				} else if (reels.getReelValue(2) != target) {
					reels.setStopTarget(2);
					nextState = STATE_WAIT;
				} else {
					// All three reels match, so the game finishes without further spinning.
					nextState = STATE_IDLE;
				}
			}
			break;
		case STATE_WAIT:
			if (b.getSlot() == GameEvent.SPINNING_COMPLETE) {
				nextState = STATE_WAIT_TO_CONTINUE;
				// This short pause separates one reel's stop from the next check.
				timer.setTime(0.25f);
			}
			break;
		case STATE_WAIT_TO_CONTINUE:
			if (timer.isExpired()) {
				// Check the reels against the target again
				nextState = STATE_WAIT_FOR_BUTTON;
			}
			break;
		}
	}

	@Override
	public String getName() {
		return "On Dasher";
	}

}
