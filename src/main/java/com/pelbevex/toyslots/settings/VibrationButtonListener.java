/*
 * Each click flips the global vibration setting and marks the preferences dirty. The feedback is a
 * sound rather than a vibration: the open sound when vibration turns on, the close sound when it
 * turns off.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.game.GameSettings;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;

final class VibrationButtonListener extends ClickListener {
	final MainScreen panel;
	VibrationButtonListener(MainScreen panel) { this.panel = panel; }
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GameSettings.vibrationEnabled = !GameSettings.vibrationEnabled;
		if(GameSettings.vibrationEnabled) GameMain.getUpdater().play(GameAssets.boltOpenSound);
		else GameMain.getUpdater().play(GameAssets.boltCloseSound);
		GamePrefs.markDirty();
	}
}
