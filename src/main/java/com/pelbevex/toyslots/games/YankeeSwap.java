/*
 * Runs a bonus in two phases. First, a highlight bounces across reel buttons 0, 1, 2, 1, 0 every
 * 0.25 s until select is pressed, which fixes position. Then up to eight tiers follow. Each tier
 * asks the reel spinner to act on that position, shows a countdown label, waits for the spin to
 * finish, and then opens a 0.5 s window in which select ends the game and pays the reel's stop
 * count at position. update ticks the one timer that paces every stage.
 */
package com.pelbevex.toyslots.games;

import com.artemis.World;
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

public final class YankeeSwap extends MiniGame {

	private static final int STATE_TIER = 2;
	private static final int STATE_WAIT = 3;
	private static final int STATE_WIAT_FOR_BUTTON = 4;
	private static final int STATE_FLASH = 5;
	private static final int STATE_INCREASE = 6;

	/**
	 * Labels for tiers 8 down to 1. remaining indexes them from the end.
	 */
	private static final String[] LABELS = new String[] {
		"- 1 -", "-- 2 --", "--- 3 ---", "---- 4 ----",
		"----- 5 -----", "------ 6 ------", "------- 7 -------", "-------- 8 --------",
	};

	private CountdownTimer timer = new CountdownTimer();
	private boolean flashOn;
	private int remaining;
	private int position;
	/**
	 * Records a select click that arrives during STATE_TIER or STATE_WAIT, so the next
	 * STATE_WIAT_FOR_BUTTON ends the game as if the click had come there.
	 */
	private boolean stopPressed = false;
	private boolean ascending;
	
	public YankeeSwap(World context, ReelSpinner reels, NudgeController payoutScreen, SelectController panel,
			BonusTrack effectFrame, ScoreController slo) {
		super(context, reels, payoutScreen, panel, effectFrame, slo);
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
			// A zero time lets STATE_FLASH advance as soon as the timer is checked.
			timer.setTime(0.0f);
			nextState = STATE_FLASH;
			remaining = LABELS.length;
			position = 0;
			stopPressed = false;
			break;
		case STATE_TIER:
			if (b.getSlot() == GameEvent.NONE) {
				reels.setStopTarget(position);
				nextState = STATE_WAIT;
				// Pre-decrement: with remaining at 8 this shows LABELS[7], the 8 label, and leaves
				// 7. After eight tiers remaining is 0.
				messageBox.showMessageInstant(LABELS[--remaining]);
			} else if (b.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
				// We got a very, very quick click.
				stopPressed = true;
			}
			break;
		case STATE_WAIT:
			if (b.getSlot() == GameEvent.SPINNING_COMPLETE) {
				nextState = STATE_WIAT_FOR_BUTTON;
				timer.setTime(0.5f);
			} else if (b.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
				// We got a very, very quick click.
				stopPressed = true;
			}
			break;
		case STATE_WIAT_FOR_BUTTON:
			if (timer.isExpired()) {
				nextState = STATE_TIER;
			}
			// Checked after the timeout, so a click, the last tier or an earlier recorded click
			// overrides the move to STATE_TIER.
			if (b.getSlot() == GameEvent.SELECT_BUTTON_CLICKED || remaining == 0 || stopPressed) {
				nextState = STATE_IDLE;
				// Pays the stop count of the reel at the position fixed in the first phase.
				effectFrame.applyMultiplier(reels.getReelStopCount(position));
				messageBox.showMessage("Done!");
				GameMain.getUpdater().play(GameAssets.bonusTickSound);
				GameMain.getEffects();
				Haptics.vibrate(25);
			}
			break;
		case STATE_FLASH:
			if (timer.isExpired()) {
				nextState = STATE_INCREASE;
				timer.setTime(0.25f);
				panel.setSelectButtonValues(6, 3);
				panel.setReelButtonValue(position, 0, 1);
			}
			break;
		case STATE_INCREASE:
			if (b.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
				timer.setTime(0.5f);
				messageBox.showMessageInstant("Now your chance to STOP!");
				nextState = STATE_WIAT_FOR_BUTTON;
				GameMain.getUpdater().play(GameAssets.bonusTickSound);
				GameMain.getEffects();
				Haptics.vibrate(25);
			} else if (timer.isExpired()) {
				timer.setTime(0.25f);
				// Reversing at the ends makes position bounce: at 0 ascending becomes true, giving
				// 1, then 2, and at 2 it turns back to 1 and then 0.
				if (position == 2) ascending = false;
				else if (position == 0) ascending = true;
				if (ascending) position++;
				else position--;
				// Clears all reel buttons before lighting the one at position, so only one stays
				// highlighted.
				panel.setReelButtonValues(0, 0);
				panel.setReelButtonValue(position, 0, 1);
				flashOn = !flashOn;
				if (flashOn) {
					GameMain.getUpdater().play(GameAssets.tileHit1Sound);
				} else {
					GameMain.getUpdater().play(GameAssets.tileHit2Sound);
				}
			}
			break;
		}
	}

	@Override
	public String getName() {
		return "Yankee Swap";
	}

}
