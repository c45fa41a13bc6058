/*
 * Steps of SplashScreen's startup, which its render method advances in declaration order, by at
 * most one step per frame.
 */
package com.pelbevex.toyslots.settings;

enum SplashState {
    PRE_ASSETS_LOAD,
    ASSETS_LOAD,
    ASSETS_WAIT,
    POST_ASSETS_LOAD,
    SPLASH_END,
    DONE
}
