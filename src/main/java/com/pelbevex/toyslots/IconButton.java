/*
 * startSpin plays the tick sound through the shared ticker, which exists only after
 * GameMain.create(), then calls Haptics.vibrate with 25.
 */
package com.pelbevex.toyslots;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.pelbevex.game.Haptics;

public final class IconButton extends ImageButton {
    protected IconButton() {
        super((Skin) null);
    }

    public static void startSpin() {
        GameMain.getUpdater().play(GameAssets.tickSound);

        GameMain.getEffects();
        Haptics.vibrate(25);
    }
}
