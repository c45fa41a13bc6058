/*
 * Tween callback that moves the owning MainScreen's splashSprite to x = 1000 when it receives
 * event id 8.
 */
package com.pelbevex.toyslots.settings;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

final class MoveOffscreenOn8Handler implements TweenCallback {
    final MainScreen screen;

    MoveOffscreenOn8Handler(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int eventId, BaseTween<?> data) {
        // The test is exact equality, so every other id is ignored.
        if (eventId == 8) {
            this.screen.splashSprite.setX(1000);
        }
    }
}
