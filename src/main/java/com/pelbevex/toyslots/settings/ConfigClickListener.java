package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.IconButton;

/**
 * Click handler that swaps the current menu for the settings menu; the pending state is left
 * unchanged.
 */
final class ConfigClickListener extends ClickListener {
    final MainScreen screen;

    ConfigClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The current menu must be removed and clearCurrentMenu run before the options menu opens;
        // this assumes currentMenu is not null.
        IconButton.startSpin();
        this.screen.currentMenu.remove();
        MainScreen.clearCurrentMenu(this.screen);
        MainScreen.showSettings(this.screen);
    }
}
