package com.pelbevex.game;

/**
 * Bridge interface for platform-specific features (ads, online high scores).
 */
public interface PlatformBridge {
    /**
     * Implemented by MainActivity, which routes every call through its message handler instead of
     * acting directly.
     */
    void showAdBanner();
    void submitHighScore(int score);
    void showAds();
    void hideAds();
}
