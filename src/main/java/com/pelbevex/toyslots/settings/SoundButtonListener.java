/*
 * Each click flips the global sound setting and marks the preferences dirty. The open sound plays
 * only when sound has just been turned on, and turning sound off plays nothing.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.game.GameSettings;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;

final class SoundButtonListener extends ClickListener {
	final MainScreen panel;
	SoundButtonListener(MainScreen panel) { this.panel = panel; }
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GameSettings.soundEnabled = !GameSettings.soundEnabled;
		if(GameSettings.soundEnabled) GameMain.getUpdater().play(GameAssets.boltOpenSound);
		GamePrefs.markDirty();
	}
}
