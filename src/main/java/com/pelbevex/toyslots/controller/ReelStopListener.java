/*
 * Tween callback that ignores every event code except 8. On that code it plays the thud, vibrates
 * for 50, and adds one to the owner's stoppedReelCount, which ReelSpinner reads to end a spin.
 */
package com.pelbevex.toyslots.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.pelbevex.game.Haptics;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;

final class ReelStopListener implements TweenCallback {
	final ReelSpinner owner;
	ReelStopListener(ReelSpinner owner) { this.owner = owner; }
	@Override
	public final void onEvent(final int what, final BaseTween<?> source) {
		if(what == 8) { // stop the effect and landing thud
			GameMain.getUpdater().play(GameAssets.thudSound);
			GameMain.getEffects();
			Haptics.vibrate(50);
			owner.stoppedReelCount += 1;
		}
	}
}
