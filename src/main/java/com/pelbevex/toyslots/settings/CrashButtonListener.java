/*
 * A click on this button escapes the scene2d click dispatch as an unchecked RuntimeException with
 * a fixed message.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CrashButtonListener extends ClickListener {
	final MainScreen panel;
	CrashButtonListener(MainScreen panel) { this.panel = panel; }
	// deliberately throws to force a crash
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		throw new RuntimeException("ForcedRunTimeExceptionThrown!");
	}
}
