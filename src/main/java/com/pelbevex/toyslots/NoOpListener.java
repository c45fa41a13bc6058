package com.pelbevex.toyslots;

import com.pelbevex.game.PlatformBridge;

/**
 * Default bridge used by the no-argument constructor, so callers of getPlatformListener() get a
 * listener that ignores every request.
 */
final class NoOpListener implements PlatformBridge {

    @Override
    public void showAdBanner() {
        // intentionally does nothing

    }

    @Override
    public void submitHighScore(final int score) {
        // intentionally does nothing

    }

    @Override
    public void showAds() {
        // intentionally does nothing

    }

    @Override
    public void hideAds() {
        // intentionally does nothing

    }

}
