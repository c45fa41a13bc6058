/*
 * Runs a climbing bonus where two adjacent step lamps, row and row + 1, blink alternately at an
 * interval that shortens with each climb. Pressing select while the lower lamp is lit stops and
 * pays for that row. Pressing while the upper lamp is lit climbs one row, unless the top is near,
 * in which case it stops and pays for the upper lamp. update ticks the timer, and onEvent drives
 * the states through nextState.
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

public final class NawHumbug extends MiniGame {

	private static final int STATE_WIAT_FOR_BUTTON = 2;
	private static final int STATE_WAIT_TO_CONTINUE = 3;

	private CountdownTimer timer = new CountdownTimer();
	/**
	 * 0 when the lamp at row is lit, 1 when the lamp at row + 1 is lit.
	 */
	private int offset;
	private int row;
	private float speed;
	private boolean blink;
	
	public NawHumbug(World context, ReelSpinner reels, NudgeController score, SelectController panel,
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
			panel.setSelectButtonValues(6, 3);
			nextState = STATE_WIAT_FOR_BUTTON;
			row = 5;
			offset = 0;
			speed = 0.25f;
			timer.reset();
			break;
		case STATE_WIAT_FOR_BUTTON:
			if (b.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
				GameMain.getUpdater().play(GameAssets.bonusTickSound);
				GameMain.getEffects();
				Haptics.vibrate(25);
				if (offset == 0) {
					nextState = STATE_WAIT_TO_CONTINUE;
					// With the lower lamp lit the multiplier is row - 4, so row 5 pays 1 and row 7
					// pays 3.
					effectFrame.applyMultiplier(row - 5 + 1);
				} else {
					// Stops once row + 2 reaches three below BonusTrack.getStepCount(), paying row
					// - 3 for the upper lamp. Otherwise the climb continues.
					if (row + 2 >= BonusTrack.getStepCount() - 3) {
						nextState = STATE_WAIT_TO_CONTINUE;
						effectFrame.applyMultiplier(row - 5 + 2);
					} else {
						// Each climb shortens the blink interval by 0.01 s, from 0.25 s at row 5
						// to 0.24 s at row 6, and picks a random starting lamp in the new pair.
						speed -= 0.01f;
						row++;
						offset = MathUtils.random(0, 1);
						effectFrame.setStepLamp(row, offset == 0 ? 1 : 0);
						effectFrame.setStepLamp(row + 1, offset == 1 ? 1 : 0);
					}
				}
			} else if (timer.isExpired()) {
				timer.setTime(speed);
				offset++;
				// Masking with 1 keeps offset at 0 or 1, so the lit lamp flips on each tick.
				offset = offset & 0x01;
				effectFrame.setStepLamp(row, offset == 0 ? 1 : 0);
				effectFrame.setStepLamp(row + 1, offset == 1 ? 1 : 0);
				blink = !blink;
				if (blink) {
					GameMain.getUpdater().play(GameAssets.pickupDot1Sound);
				} else {
					GameMain.getUpdater().play(GameAssets.pickupDot2Sound);
				}
			}
			break;
		case STATE_WAIT_TO_CONTINUE:
			// Finishes on the next NONE event rather than after a timed pause.
			if (b.getSlot() == GameEvent.NONE) {
				nextState = STATE_IDLE;
			}
			break;
		}
	}

	@Override
	public String getName() {
		return "Naw, Humbug";
	}

}
