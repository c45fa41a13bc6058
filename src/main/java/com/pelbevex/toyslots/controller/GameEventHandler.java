package com.pelbevex.toyslots.controller;

import com.artemis.Entity;
import com.artemis.Aspect;
import com.artemis.systems.EntityProcessingSystem;
import com.artemis.ComponentMapper;
import com.pelbevex.game.GameSettings;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.actors.SoundTrack;
import com.pelbevex.toyslots.factory.EffectFactory;

public final class GameEventHandler extends EntityProcessingSystem {
    @com.artemis.annotations.Mapper
    private ComponentMapper<SoundTrack> soundTracks;

    public GameEventHandler() {
        super(Aspect.getAspectForAll(SoundTrack.class));
    }

    @Override
    protected final void process(Entity entity) {
        var sound = soundTracks.get(entity);

        if (GameSettings.soundEnabled) {
            // A looping track starts and its entity is kept, so removed() can stop the loop when the
            // entity is removed.
            if (sound.isLooping()) {
                // start looping a sound track; the entity stays alive
                sound.getSound().startLoop();
                return;
            }
            // getSoundId is used as the vibration length; zero or negative means no vibration.
            if (sound.getSoundId() > 0) {
                // vibrate for the requested duration
                GameMain.getEffects().vibrate(sound.getSoundId());
            }

            // play a sound track with the desired volume
            sound.getSound().playAtVolume(sound.getVolume());
        } else {
            // With sound off, looping tracks are stopped but kept, and one-shot vibrations still
            // fire.
            if (sound.isLooping()) {
                if (sound.getSound().isLooping()) {
                    sound.getSound().stop();
                }
                return;
            }
            if (sound.getSoundId() > 0) {
                GameMain.getEffects().vibrate(sound.getSoundId());
            }
        }

        // destroy original entity that triggered sound event
        EffectFactory.stopSound(entity);
    }

    @Override
    protected final void removed(Entity entity) {
        // Runs when an entity is removed, so a loop does not outlive the entity that started it.
        var sound = soundTracks.get(entity);

        if (sound.isLooping()) {
            // stop sound track
            sound.getSound().stop();
        }
    }
}
