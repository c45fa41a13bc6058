/*
 * Holds global static toggles for music, sound and vibration, plus two speed values shared across
 * the game.
 */
package com.pelbevex.game;

/**
 * Shared settings values.
 */
public final class GameSettings {
    public static boolean musicEnabled;
    public static boolean soundEnabled;
    public static boolean vibrationEnabled;
    public static float animationSpeed;
    public static float spinSpeed;
}
