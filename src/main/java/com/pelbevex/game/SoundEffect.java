/*
 * Wraps a libGDX Sound in a small state machine: play and playAtVolume start a one-shot, startLoop
 * starts a loop, and stop halts playback and resets the state. Each start keeps the returned sound
 * id and volume. A null Sound is tolerated, so calls then change only the state or nothing.
 */
package com.pelbevex.game;

import com.badlogic.gdx.audio.Sound;

/**
 * Wrapper around a libGDX Sound for convenience.
 */
public final class SoundEffect {

    public static int STATE_STOPPED = 0;
    public static int STATE_PLAYING = 1;
    public static int STATE_LOOPING = 2;
    public static int STATE_PAUSED = 3;

    private Sound sound;
    private long soundId;
    private float volume;
    private int state;

    public SoundEffect(Sound sound) {
        this.sound = sound;
        this.state = STATE_STOPPED;
    }

    public final void play() {
        playAtVolume(1);
    }

    public final void playAtVolume(float vol) {
        if (sound != null) {
            soundId = sound.play(vol);
            volume = vol;
            state = STATE_PLAYING;
        }
    }

    public final void stop() {
        if (state != STATE_STOPPED && sound != null) {
            // Sound.stop() with no id stops every playing instance of this Sound, not only the one
            // started here.
            sound.stop();
            soundId = 0;
        }
        state = STATE_STOPPED;
    }

    public final boolean startLoop() {
        boolean started = false;
        // Returns false while already looping or paused; with a null Sound it still moves to the
        // looping state and returns true.
        if (!isLooping() && state != STATE_PAUSED) {
            if (sound != null) {
                soundId = sound.loop(1.0f);
                volume = 1;
            }
            started = true;
            state = STATE_LOOPING;
        }
        return started;
    }

    public final boolean isLooping() {
        return state == STATE_LOOPING;
    }
}
