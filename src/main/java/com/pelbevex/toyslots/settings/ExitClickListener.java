/*
 * On a click, removes the owning MainScreen's current menu, clears it, and then asks the screen to
 * show its exit confirmation.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.IconButton;

final class ExitClickListener extends ClickListener {
    final MainScreen screen;

    ExitClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        IconButton.startSpin();
        // The old menu is removed and cleared before showExitConfirm so the confirmation replaces
        // it rather than stacking on top.
        this.screen.currentMenu.remove();
        MainScreen.clearCurrentMenu(this.screen);
        this.screen.showExitConfirm();
    }
}
