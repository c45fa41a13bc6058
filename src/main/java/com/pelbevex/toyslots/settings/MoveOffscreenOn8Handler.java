package com.pelbevex.toyslots.settings;

final class MoveOffscreenOn8Handler implements a.a.h {
    final MainScreen screen;

    MoveOffscreenOn8Handler(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void a(int eventId, a.a.a_2<?> data) {
        // Only event 8 has an effect; setting x to 1000 moves splashSprite out of view without
        // removing it.
        if (eventId == 8) {
            this.screen.splashSprite.setX(1000);
        }
    }
}
