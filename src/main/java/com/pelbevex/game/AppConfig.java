package com.pelbevex.game;

/**
 * Application-wide configuration and runtime state.
 */
public final class AppConfig {
    public static String versionName;
    public static boolean adsDisabled;
    public static boolean premiumUnlocked;

    /** Set when the installed package is debuggable. */
    public static boolean debugBuild = false;

    public static float designWidth = 320;

    public static float marginHeight = 50;
}
