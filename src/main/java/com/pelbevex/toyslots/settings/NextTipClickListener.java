/*
 * On a click, calls IconButton.startSpin and then the screen's showTipsMenu; unlike the
 * menu-switching listeners it does not remove currentMenu first.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.IconButton;

final class NextTipClickListener extends ClickListener {
    final MainScreen screen;

    NextTipClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        IconButton.startSpin();
        this.screen.showTipsMenu();
    }
}
