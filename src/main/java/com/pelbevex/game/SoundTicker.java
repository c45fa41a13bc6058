package com.pelbevex.game;

import com.badlogic.gdx.utils.Array;

/**
 * Plays a tick sound periodically.
 */
public final class SoundTicker {

    /**
     * Holds the most recently constructed ticker, which replaces any earlier one.
     */
    static SoundTicker instance = null;

    private Array<SoundEffect> sounds = new Array<SoundEffect>();
    private int lockCount = 0;
    private SoundEffect tickSound;
    private float timeLeft;

    public SoundTicker() {
        instance = this;
    }

    public final void setTickSound(SoundEffect effect) {
        tickSound = effect;
    }

    /**
     * A nonzero lockCount silences all effects routed through here.
     */
    public final void play(SoundEffect effect) {
        if (GameSettings.soundEnabled && lockCount == 0) {
            effect.play();
        }
    }

    /**
     * Plays the tick roughly every 1.5 seconds; the first call plays at once because timeLeft
     * starts at zero, and the tick is silent while soundEnabled is off.
     */
    public final void update(float delta) {
        timeLeft -= delta;
        if (timeLeft <= 0) {
            timeLeft = 1.5f;
            if (tickSound != null && GameSettings.soundEnabled) {
                tickSound.play();
            }
        }
    }
}
