package com.pelbevex.game;

/**
 * Bridge interface for platform-specific features (notifications, ads, haptics).
 */
public interface PlatformBridge {
    /**
     * Implemented by MainActivity, which routes every call through its message handler instead of
     * acting directly.
     */
    void showNotification();
    void vibrate(int ms);
    void showAds();
    void hideAds();
}
