/*
 * Runs a bonus where, every 0.5 s, a random step lamp numbered 8 to 14 lights along with one
 * highlighted reel button. Pressing the highlighted button locks in the lit lamp. The multiplier,
 * the lamp number minus 4, is paid on the next NONE event before the game goes idle. update ticks
 * the timer, and onEvent sets nextState for each stage.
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

public final class SugarPlumDreams extends MiniGame {

	private static final int STATE_WAIT_FOR_BUTTON = 2;
	private static final int STATE_WAIT_TO_CONTINUE = 3;

	private CountdownTimer timer = new CountdownTimer();
	/**
	 * Step lamp currently lit: 0 before the first tick, then 8..14.
	 */
	private int targetSymbol;
	private boolean blink;
	/**
	 * Index 0..2 of the reel button currently highlighted. Only the REEL_BUTTON event that matches
	 * it counts as a hit.
	 */
	private int leftReel;
	
	public SugarPlumDreams(World context, ReelSpinner reels, NudgeController score, SelectController panel,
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
			leftReel = 0;
			timer.reset();
			targetSymbol = 0;
			break;
		case STATE_WAIT_FOR_BUTTON:
			// The break below skips the tick, so the lamp lit at the moment of the click is the
			// one paid.
			if ((b.getSlot() == GameEvent.REEL_BUTTON_1_CLICKED && leftReel == 0) ||
				(b.getSlot() == GameEvent.REEL_BUTTON_2_CLICKED && leftReel == 1) ||
				(b.getSlot() == GameEvent.REEL_BUTTON_3_CLICKED && leftReel == 2)) {
				GameMain.getUpdater().play(GameAssets.reelTickSound);
				GameMain.getEffects();
				Haptics.vibrate(25);
				nextState = STATE_WAIT_TO_CONTINUE;
				break;
			}
			if (timer.isExpired()) {
				blink = !blink;
				if (blink) {
					GameMain.getUpdater().play(GameAssets.tileHit1Sound);
				} else {
					GameMain.getUpdater().play(GameAssets.tileHit2Sound);
				}
				timer.setTime(0.5f);
				int newSymbol;
				// MathUtils.random() is in [0, 1), so nine times in ten the lamp is drawn from
				// 8..11 and otherwise from the wider 8..14, which makes the higher multipliers
				// rarer. Each loop avoids repeating the current lamp.
				if (MathUtils.random() < 0.9f) {
					do {
						newSymbol = MathUtils.random(8, 11);
					} while(targetSymbol == newSymbol);
				} else {
					do {
						newSymbol = MathUtils.random(8, 14);
					} while(targetSymbol == newSymbol);
				}
				// The old lamp is turned off before targetSymbol is replaced, because afterwards
				// its number is no longer known.
				effectFrame.setStepLamp(targetSymbol, 0);
				targetSymbol = newSymbol;
				
				int newReel;
				// The highlight always moves to a different reel button on each tick.
				do {
					newReel = MathUtils.random(0, 2);
				} while (newReel == leftReel);
				panel.setReelButtonValue(leftReel, 0, 0);
				leftReel = newReel;
				panel.setReelButtonValue(leftReel, 6, 1);
				effectFrame.setStepLamp(targetSymbol, 1);
			}
			break;
		case STATE_WAIT_TO_CONTINUE:
			if (b.getSlot() == GameEvent.NONE) {
				// Example: lamp 11 pays a multiplier of 7, and lamp 14 pays 10.
				effectFrame.applyMultiplier(targetSymbol - 4);
				nextState = STATE_IDLE;
			}
			break;
		}
	}

	@Override
	public String getName() {
		return "Sugar Plum Dreams";
	}

}
