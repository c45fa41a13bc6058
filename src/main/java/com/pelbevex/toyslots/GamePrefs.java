/*
 * Holds the game's persistent settings and statistics as static fields and copies them to and from
 * a libGDX Preferences store. load() must run first: it opens the store and fills the fields,
 * falling back to built-in defaults when no store is returned. Code that changes a value calls
 * markDirty(), and a later saveIfDirty() writes everything in one flush; resetAndSave() restores
 * the defaults and writes them at once. Sound, music, vibration and speed values live in
 * GameSettings but are saved here with the rest.
 */
package com.pelbevex.toyslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.pelbevex.game.GameSettings;

public final class GamePrefs {
    /**
     * Stays null until load() runs, and while it is null save() writes nothing.
     */
    private static Preferences preferences;

    /**
     * Set by markDirty() and cleared by saveIfDirty(), so several changes between saves cost a
     * single write.
     */
    private static boolean dirty;

    /**
     * -1 means no user has logged in yet, and the login and leaderboard code checks for it before
     * using the ID.
     */
    private static int lastUserId;//default is -1

    public static boolean firstPlay;//default is true
    public static boolean drawBackground;
    public static int highScore;
    public static int savedScore;

    //achievement
    public static int miniGameCount;
    public static int nudgeCount;
    public static int threeInARowCount;

    public static int jackpotCount;
    public static int totalSpendCount;
    public static int brainCount;
    public static int bankedCount;
    public static int repeatCount;

    public static int moneyWon;

    public static int lastBet;
    public static int tipIndex;
    public static boolean showTips;
    public static boolean heyzapHighScores;

    /**
     * Each key and default here must match save() and resetDefaults(); a key renamed in only one
     * place reads its default on the next launch. For example, with no stored "mHighScore",
     * highScore starts at 200 and lastBet at 1.
     */
    public static void load() {
        preferences = Gdx.app.getPreferences(".zombieslots");
        if (preferences != null) {
            GameSettings.soundEnabled = preferences.getBoolean("mFXIsOn", true);
            GameSettings.spinSpeed = preferences.getFloat("mFXVolume", 1f);
            GameSettings.musicEnabled = preferences.getBoolean("mMusicIsOn", true);
            GameSettings.animationSpeed = preferences.getFloat("mMusicVolume", 1f);
            GameSettings.vibrationEnabled = preferences.getBoolean("mVibrate", true);
            lastUserId=preferences.getInteger("mLastUserId", -1);

            GamePrefs.firstPlay = preferences.getBoolean("mFirstPlay", true);
            GamePrefs.drawBackground = preferences.getBoolean("mDrawBackground", true);
            GamePrefs.highScore = preferences.getInteger("mHighScore", 200);
            GamePrefs.savedScore = preferences.getInteger("mSavedScore", 0);

            miniGameCount = preferences.getInteger("mMiniGameCount", 0);
            nudgeCount = preferences.getInteger("mNudgeCount", 0);
            threeInARowCount = preferences.getInteger("mThreeInARowCount", 0);

            jackpotCount = preferences.getInteger("mJackpotCount", 0);
            totalSpendCount = preferences.getInteger("mTotalSpendCount", 0);
            brainCount = preferences.getInteger("mBrainCount", 0);
            bankedCount = preferences.getInteger("mBankedCount", 0);
            repeatCount = preferences.getInteger("mRepeatCount", 0);

            moneyWon = preferences.getInteger("mMoneyWon", 0);

            tipIndex=preferences.getInteger("mTipIndex", 0);
            showTips=preferences.getBoolean("mShowTips", true);
            heyzapHighScores = preferences.getBoolean("mHeyzapHighScores", true);

            lastBet = preferences.getInteger("mLastBet", 1);
        } else {
            // Without a store, the fields get the same values a fresh install would read.
            resetDefaults();
        }
    }

    public static void markDirty() {
        dirty = true;
    }

    /**
     * Writes nothing unless markDirty() was called since the last save, and the flag is cleared
     * first so each batch of changes is flushed once.
     */
    public static void saveIfDirty() {
        if (dirty) {
            dirty = false;

            save();
        }
    }

    public static void resetAndSave() {
        resetDefaults();
        save();
    }

    /**
     * Every value is put into the store and then committed by a single flush(); until that call
     * the puts are only held by the Preferences object.
     */
    private static void save() {
        if (preferences != null) {
            preferences.putBoolean("mFXIsOn", GameSettings.soundEnabled);
            preferences.putFloat("mFXVolume", GameSettings.spinSpeed);
            preferences.putBoolean("mMusicIsOn", GameSettings.musicEnabled);
            preferences.putFloat("mMusicVolume", GameSettings.animationSpeed);
            preferences.putBoolean("mVibrate", GameSettings.vibrationEnabled);

            preferences.putBoolean("mDrawBackground", GamePrefs.drawBackground);
            preferences.putBoolean("mFirstPlay", GamePrefs.firstPlay);
            preferences.putInteger("mLastUserId", lastUserId);
            preferences.putInteger("mHighScore", GamePrefs.highScore);
            preferences.putInteger("mSavedScore", GamePrefs.savedScore);

            preferences.putInteger("mMiniGameCount", miniGameCount);
            preferences.putInteger("mNudgeCount", nudgeCount);
            preferences.putInteger("mThreeInARowCount", threeInARowCount);

            preferences.putInteger("mJackpotCount", jackpotCount);
            preferences.putInteger("mTotalSpendCount", totalSpendCount);
            preferences.putInteger("mBrainCount", brainCount);
            preferences.putInteger("mBankedCount", bankedCount);
            preferences.putInteger("mRepeatCount", repeatCount);
            
            preferences.putInteger("mMoneyWon", moneyWon);

            preferences.putInteger("mTipIndex", tipIndex);
            preferences.putBoolean("mShowTips", GamePrefs.showTips);
            preferences.putBoolean("mHeyzapHighScores", GamePrefs.heyzapHighScores);
            preferences.putInteger("mLastBet", lastBet);

            preferences.flush();
        }
    }

    /**
     * Only the in-memory fields change here, so callers that want the defaults on disk use
     * resetAndSave().
     */
    private static void resetDefaults() {
        GameSettings.soundEnabled = true;
        GameSettings.spinSpeed = 1f;
        GameSettings.musicEnabled = true;
        GameSettings.animationSpeed = 1f;
        GameSettings.vibrationEnabled = true;
        lastUserId=-1;

        GamePrefs.drawBackground = true;
        GamePrefs.firstPlay = true;
        GamePrefs.highScore = 200;
        GamePrefs.savedScore = 0;

        miniGameCount = 0;
        nudgeCount = 0;
        threeInARowCount = 0;

        jackpotCount = 0;
        totalSpendCount = 0;
        brainCount = 0;
        bankedCount = 0;
        repeatCount = 0;

        tipIndex=0;
        showTips=true;
        heyzapHighScores = true;

        lastBet = 1;
    }

    public static void setLastUserId(final int userId){
        lastUserId=userId;
    }

    public static int getLastUserId(){
        return lastUserId;
    }
}
