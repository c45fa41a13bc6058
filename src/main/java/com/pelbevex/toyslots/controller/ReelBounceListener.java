package com.pelbevex.toyslots.controller;

import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.pelbevex.toyslots.actors.SymbolStrip;

final class ReelBounceListener implements TweenCallback {
	final ReelSpinner owner;
	ReelBounceListener(ReelSpinner owner) { this.owner = owner; }
	@Override
	public final void onEvent(final int what, final BaseTween<?> source) {
		// Acts only on COMPLETE; each landed tile either chains another step or finishes.
		if(what == TweenCallback.COMPLETE) {
			// get the reel helper
			final ReelTween th = (ReelTween) source.getUserData();
			// get the symbol strip that we're blurring
			final SymbolStrip ss = owner.reelSymbols.get(th.reel);
			// advance the icon position
			ss.advance();
			th.position.setFace(ss.getSymbol(ss.getPosition()).getFace());
			th.position.setBadge(ss.getSymbol(ss.getPosition()).getBadge());
			// if fading then move it to the top of the stack, scroll up and fade in and tween a final time to dead last position
			if(th.highlight.isExpired()) {
				// if the last piece has landed then move to dead last
				if(th.target.getAlpha() <= -96) {
					th.position.setYPosition(th.target.getYPosition() + 96);
					th.position.setAlpha(-48);
					Tween.to(th.position.getContainer(), 2, (th.position.getYPosition() - th.position.getAlpha()) / 1344f).ease(Linear.INOUT).target(th.position.getAlpha()).start(owner.tweenManager);
					// This is the last tween for this helper, so it goes back to the pool.
					owner.symbolPool.free(th);
				}
				// otherwise move up and fade in to prepare to move to last
				else {
					th.position.setYPosition(th.target.getYPosition() + 96);
					th.position.setAlpha(th.target.getAlpha() + 96);
					TweenCallback stopHandler = null; // only the symbol landing on the final row reports the reel stop
					// Only the tile landing at 240, which is 3 * 80, reports the stop; for example
					// exactly one tile per reel counts toward stoppedReelCount.
					if(th.position.getAlpha() == 3 * 80) stopHandler = owner.bounceEndHandler;
					Tween.to(th.position.getContainer(), 2, (th.position.getYPosition() - th.position.getAlpha()) / 1344f).ease(Linear.INOUT).target(th.position.getAlpha()).setCallback(stopHandler).start(owner.tweenManager);
					owner.symbolPool.free(th);
				}
			}
			// while still fading we only have to move up and fade into next position
			else {
				th.position.setYPosition(th.target.getYPosition() + 96);
				th.position.setAlpha(-96);
				// The same helper is reused as user data for the next step, so it is not freed
				// here.
				Tween.to(th.position.getContainer(), 2, (th.position.getYPosition() - th.position.getAlpha()) / 1344f).ease(Linear.INOUT).target(th.position.getAlpha()).setCallback(owner.landHandler).setUserData(th).start(owner.tweenManager);
			}
		}
	}
}
