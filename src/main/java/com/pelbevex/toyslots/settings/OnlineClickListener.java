/*
 * On a click, either swaps the current menu for the online menu or hides ads and sets nextState to
 * 7, chosen by AppConfig.adsDisabled.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.game.AppConfig;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.IconButton;

final class OnlineClickListener extends ClickListener {
    final MainScreen screen;

    OnlineClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        IconButton.startSpin();
        // SplashScreen's constructor sets adsDisabled for iOS or premium, so on iOS the online
        // menu opens, while a non-iOS build without premium hides ads and writes 7.
        if (AppConfig.adsDisabled) {
            this.screen.currentMenu.remove();
            MainScreen.clearCurrentMenu(this.screen);
            this.screen.showOnlineMenu();
        } else {
            GameMain.getPlatformListener().hideAds();
            this.screen.nextState = 7;
        }
    }
}
