/*
 * Each click flips the tips preference and marks the preferences dirty. The sound is picked after
 * the flip, so the open sound marks tips now shown and the close sound marks them hidden.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;

final class SettingsTipsCheckListener extends ClickListener {
	final MainScreen panel;
	SettingsTipsCheckListener(MainScreen panel) { this.panel = panel; }
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GamePrefs.showTips = !GamePrefs.showTips;
		if(GamePrefs.showTips) GameMain.getUpdater().play(GameAssets.boltOpenSound);
		else GameMain.getUpdater().play(GameAssets.boltCloseSound);
		GamePrefs.markDirty();
	}
}
