/*
 * On a click, calls IconButton.startSpin, asks the platform listener to hide ads, and sets the
 * owning MainScreen's nextState to 7, leaving currentMenu untouched.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.IconButton;

final class CheckInClickListener extends ClickListener {
    final MainScreen screen;

    CheckInClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        IconButton.startSpin();
        GameMain.getPlatformListener().hideAds();
        this.screen.nextState = 7;
    }
}
