/*
 * Handles a click on the reset entry: it starts the icon spin, takes the open menu off the stage
 * and has the screen show the reset confirmation.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.IconButton;

final class ResetClickListener extends ClickListener {
    /**
     * Screen whose open menu is closed.
     */
    final MainScreen screen;

    ResetClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Closes the settings menu, then asks whether to reset.
        IconButton.startSpin();
        this.screen.currentMenu.remove();
        MainScreen.clearCurrentMenu(this.screen);
        MainScreen.showResetConfirm(this.screen);
    }
}
