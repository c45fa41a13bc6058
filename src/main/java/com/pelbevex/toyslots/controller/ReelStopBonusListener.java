/*
 * Reel-stop tween callback that reacts only to event code 8. It plays the stop sound, vibrates for
 * 50, and increments the owner's stoppedReelCount, which ReelSpinner compares to decide when a
 * spin is over.
 */
package com.pelbevex.toyslots.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.pelbevex.game.Haptics;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;

final class ReelStopBonusListener implements TweenCallback {
	final ReelSpinner owner;
	ReelStopBonusListener(ReelSpinner owner) { this.owner = owner; }
	@Override
	public final void onEvent(final int what, final BaseTween<?> source) {
		if(what == 8) {
			// stop the effect and landing thud
			GameMain.getUpdater().play(GameAssets.fruitStop2Sound);
			GameMain.getEffects();
			Haptics.vibrate(50);
			owner.stoppedReelCount++;
		}
	}
}
