/*
 * Any touch-down posts a REEL_BUTTON_3_CLICKED slot into the panel's engine world. Returning true
 * claims the touch, so scene2d sends the rest of that touch to this listener.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.factory.EffectFactory;

final class Reel3TouchListener extends InputListener {
	final MainScreen panel;
	Reel3TouchListener(MainScreen panel) { this.panel = panel; }
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		EffectFactory.createSlot(panel.engine, GameEvent.REEL_BUTTON_3_CLICKED);
		return true;
	}
}
