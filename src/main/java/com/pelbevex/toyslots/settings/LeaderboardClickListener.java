/*
 * On a click, calls IconButton.startSpin and sets the owning MainScreen's nextState to 7, the same
 * value the check-in, close and cancel listeners write.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.IconButton;

final class LeaderboardClickListener extends ClickListener {
    final MainScreen screen;

    LeaderboardClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        IconButton.startSpin();
        GameMain.getPlatformListener();
        this.screen.nextState = 7;
    }
}
