/*
 * On a click, calls IconButton.startSpin and sets the owning MainScreen's nextState to 6, without
 * touching currentMenu.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.IconButton;

final class OptionsClickListener extends ClickListener {
    final MainScreen screen;

    OptionsClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        IconButton.startSpin();
        this.screen.nextState = 6;
    }
}
