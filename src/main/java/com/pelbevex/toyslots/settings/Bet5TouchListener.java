/*
 * Forwards each touch-down on its actor as GameEvent.BET_5, passing the owning MainScreen's engine
 * to EffectFactory.createSlot.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.factory.EffectFactory;

final class Bet5TouchListener extends InputListener {
    final MainScreen screen;

    Bet5TouchListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        EffectFactory.createSlot(this.screen.engine, GameEvent.BET_5);
        // Returning true marks the event handled and makes this listener receive the later touchUp
        // for the same pointer.
        return true;
    }
}
