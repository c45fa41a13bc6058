package com.pelbevex.game;

import com.badlogic.gdx.Gdx;

/**
 * Static utility for haptic feedback.
 */
public final class Haptics {

    /**
     * Triggers a vibration if enabled and ads not disabled.
     */
    public static void vibrate(int milliseconds) {
        // Vibration requires both adsDisabled and vibrationEnabled to be false and true
        // respectively, so a build with ads disabled never vibrates.
        if (!AppConfig.adsDisabled && GameSettings.vibrationEnabled) {
            Gdx.input.vibrate(milliseconds);
        }
    }
}
