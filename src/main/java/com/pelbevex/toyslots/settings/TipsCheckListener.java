/*
 * On a click, flips GamePrefs.showTips, plays a sound that reflects the new value, and marks the
 * preferences dirty.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;

final class TipsCheckListener extends ClickListener {
    final MainScreen screen;

    TipsCheckListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The flag is flipped first so the sound matches the new value: true becomes false and
        // plays boltCloseSound, false becomes true and plays boltOpenSound.
        GamePrefs.showTips = !GamePrefs.showTips;
        if (GamePrefs.showTips)
            GameMain.getUpdater().play(GameAssets.boltOpenSound);
        else
            GameMain.getUpdater().play(GameAssets.boltCloseSound);
        // Marking dirty after the change flags the new value for GamePrefs to persist.
        GamePrefs.markDirty();
    }
}
