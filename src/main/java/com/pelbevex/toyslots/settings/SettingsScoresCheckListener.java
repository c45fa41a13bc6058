/*
 * Each click flips the high-score preference flag and then marks the preferences dirty. The flag
 * is flipped before the sound is chosen, so the open sound means the flag is now on and the close
 * sound means it is now off.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;

final class SettingsScoresCheckListener extends ClickListener {
	final MainScreen panel;
	SettingsScoresCheckListener(MainScreen panel) { this.panel = panel; }
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GamePrefs.heyzapHighScores = !GamePrefs.heyzapHighScores;
		if(GamePrefs.heyzapHighScores) GameMain.getUpdater().play(GameAssets.boltOpenSound);
		else GameMain.getUpdater().play(GameAssets.boltCloseSound);
		GamePrefs.markDirty();
	}
}
