/*
 * On click, restarts the icon spin and removes the current menu actor. It then clears the panel's
 * menu reference and restores the menu state; the remove must come first because it reads
 * currentMenu.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.IconButton;

final class CloseButtonListener extends ClickListener {
	final MainScreen panel;
	CloseButtonListener(MainScreen panel) { this.panel = panel; }
	@Override
	public final void clicked(final InputEvent e, final float x, final float y) {
		IconButton.startSpin();
		panel.currentMenu.remove();
		MainScreen.clearCurrentMenu(panel);
		MainScreen.restoreMenuState(panel);
	}
}
