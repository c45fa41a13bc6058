/*
 * On a click, removes the owning MainScreen's current menu, clears it, and opens the mini-games
 * view through MainScreen.showMiniGames.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.IconButton;

final class MiniGamesClickListener extends ClickListener {
    final MainScreen screen;

    MiniGamesClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        IconButton.startSpin();
        // currentMenu is used without a null check, so a null value throws here, after startSpin
        // has already run.
        this.screen.currentMenu.remove();
        MainScreen.clearCurrentMenu(this.screen);
        MainScreen.showMiniGames(this.screen);
    }
}
