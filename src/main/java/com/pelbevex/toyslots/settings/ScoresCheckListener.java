/*
 * On a click, flips the high-score flag in GamePrefs, plays a sound that reflects the new value,
 * and marks the preferences dirty.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;

final class ScoresCheckListener extends ClickListener {
    final MainScreen screen;

    ScoresCheckListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The flag is flipped first so the sound matches the new value: false becomes true and
        // plays boltOpenSound, true becomes false and plays boltCloseSound.
        GamePrefs.heyzapHighScores = !GamePrefs.heyzapHighScores;
        if (GamePrefs.heyzapHighScores)
            GameMain.getUpdater().play(GameAssets.boltOpenSound);
        else
            GameMain.getUpdater().play(GameAssets.boltCloseSound);
        // Marking dirty after the change flags the new value for GamePrefs to persist.
        GamePrefs.markDirty();
    }
}
