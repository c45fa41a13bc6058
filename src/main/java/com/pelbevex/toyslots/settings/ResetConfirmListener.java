/*
 * On a click, calls IconButton.startSpin and sets the owning MainScreen's nextState to 12, leaving
 * currentMenu for the screen to handle.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.IconButton;

final class ResetConfirmListener extends ClickListener {
    final MainScreen screen;

    ResetConfirmListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        IconButton.startSpin();
        this.screen.nextState = 12;
    }
}
