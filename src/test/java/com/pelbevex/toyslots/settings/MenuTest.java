/*
 * Robolectric tests of the menus, settings and saved progress, driven through Device: steps click
 * a control by its text, press keys or wait, and texts() joins what is on screen with " | " so a
 * whole dialog can be matched as one string. They cover the tips cycle, the main menu dialogs, the
 * settings toggles and reset, the debug-only force-close entry, back and key shortcuts, and which
 * preference keys hold each value.
 */
package com.pelbevex.toyslots.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.pelbevex.game.AppConfig;
import com.pelbevex.game.GameSettings;
import com.pelbevex.game.SoundEffect;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Device device;

    /**
     * Opens the same preference file the game saves to, to check what reached storage.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(".zombieslots", Context.MODE_PRIVATE);
    }

    private void assertShows(String expected) {
        // On failure the message shows the full screen text.
        assertTrue(device.texts(), device.texts().contains(expected));
    }

    @Test
    public void tipsCycleCanBeTurnedOffAndDismissed() {
        device = Device.start();
        assertShows("Tips Menu | " + GameConfig.tipTexts[0] + " | Tips enabled | Next Tip | Dismiss");
        device.steps("Next Tip");
        assertShows("| " + GameConfig.tipTexts[1] + " |");
        // With the click above, tipTexts.length clicks in all wrap back to the first tip; with
        // three tips, two more clicks happen here.
        for (int i = 2; i <= GameConfig.tipTexts.length; i++) device.steps("Next Tip");
        assertShows("| " + GameConfig.tipTexts[0] + " |");
        device.steps("Tips enabled");
        assertFalse(GamePrefs.showTips);
        device.steps("Dismiss");
        // With the tips closed no money has been granted yet, so the score reads $0.
        assertEquals("[options] | Score | Bet | $0 | Touch start to begin!", device.texts());
    }

    @Test
    public void theMainMenuOpensEachDialogAndDismissCloses() {
        device = Device.start();
        device.steps("Dismiss", "select", "wait 1");
        // Seed 0 makes this first $1 spin lose, so the stats show one dollar spent and the high
        // score stays $200.
        MathUtils.random.setSeed(0);
        device.steps("select", "wait 5", "options");
        assertShows("Main Menu | High: $200 | How to play | Mini Games | Credits | Online | Stats | Config | Exit | Dismiss");
        device.steps("How to play");
        assertShows("How To Play | " + GameConfig.helpTexts[0] + " | " + GameConfig.helpTexts[1]);
        device.steps("Dismiss", "options", "Mini Games");
        assertShows("Mini-Games | " + GameConfig.miniGameDescriptions[0] + " | " + GameConfig.miniGameDescriptions[1]);
        device.steps("Dismiss", "options", "Credits");
        assertShows("Credits | v1.0 | Example Games");
        device.steps("Dismiss", "options", "Stats");
        assertShows("Stats | Mini-games played 0 | Total Nudge Count 0 | Three In a Rows 0 | Jackpots 0 | Money Spent 1 | Track bonuses "
                + GamePrefs.brainCount + " | Banked Bonuses 0 | Repeat Bonuses 0 | Money Won 0 | Dismiss");
        device.steps("Dismiss");
        assertFalse(device.texts().contains("Stats"));
        // the menu key opens the main menu and closes an open dialog
        device.steps("menu");
        assertShows("Main Menu");
        device.steps("Config", "menu");
        assertFalse(device.texts().contains("Settings"));
        device.steps("options", "Exit");
        assertShows("Exit | Yes | No | Dismiss");
    }

    @Test
    public void settingsToggleVibrationSoundAndTipsAndResetAsksFirst() {
        device = Device.start();
        device.steps("Dismiss", "options", "Config");
        assertShows("Settings | Reset | [vibrate] | [sound] | Tips enabled | Dismiss");
        device.steps("[vibrate]");
        assertFalse(GameSettings.vibrationEnabled);
        device.steps("[sound]");
        assertFalse(GameSettings.soundEnabled);
        final int[] ticks = {0};
        // A proxy Sound counts play calls; methods returning long get 0L since null cannot be
        // unboxed to a primitive.
        GameMain.getUpdater().setTickSound(new SoundEffect((Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
                new Class<?>[] {Sound.class}, (proxy, method, args) -> {
                    ticks[0] += method.getName().equals("play") ? 1 : 0;
                    return method.getReturnType() == long.class ? 0L : null;
                })));
        device.steps("wait 2");
        assertEquals("the tick is silent while sound is off", 0, ticks[0]);
        assertShows("[vibratedisable] | [sounddisable]");
        // [sounddisable] turns sound back on, so the tick plays again; Tips enabled turns tips
        // off.
        device.steps("[sounddisable]", "Tips enabled", "wait 2");
        assertTrue(GameSettings.soundEnabled);
        assertTrue(ticks[0] > 0);
        assertFalse(GamePrefs.showTips);

        device.steps("Reset");
        assertShows("All your settings and stats will be erased!  Continue? | Yes | No");
        device.steps("No");
        assertFalse(device.texts().contains("Continue?"));
        GamePrefs.miniGameCount = 3;
        // Confirming the reset replaces the screen, restores the default settings, clears the
        // stats in memory and in storage and shows the tips menu again.
        MainScreen before = device.screen();
        device.steps("options", "Config", "Reset", "Yes");
        assertNotSame(before, device.screen());
        assertTrue(GameSettings.vibrationEnabled);
        assertTrue(GamePrefs.showTips);
        assertEquals(0, GamePrefs.miniGameCount);
        assertEquals(0, saved().getInt("mMiniGameCount", -1));
        assertShows("Tips Menu");
    }

    @Test
    public void forceCloseTestIsOfferedWhereThePackageIsDebuggableAndThrows() {
        // Marking the package debuggable makes the settings offer Force Close Test; debugBuild is
        // reset in finally because it is static and later tests expect it false.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.pelbevex.toyslots")
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            device = Device.start();
            device.steps("Dismiss", "options", "Config");
            assertShows("Settings | Force Close Test | Reset");
            // The click throws the forced exception out of step, so reaching fail means nothing
            // was thrown.
            device.step("Force Close Test");
            fail("no crash");
        } catch (RuntimeException e) {
            assertEquals("ForcedRunTimeExceptionThrown!", e.getMessage());
        } finally {
            AppConfig.debugBuild = false;
        }
    }

    @Test
    public void backAsksBeforeExitingAndTheRestartAndIntroKeys() {
        device = Device.start();
        device.steps("Dismiss", "back");
        assertShows("Exit | Yes | No | Dismiss");
        device.steps("No");
        assertFalse(device.texts().contains("Exit"));

        MainScreen before = device.screen();
        // X replaces the screen with a new one; S brings the splash sprite to an x below 480.
        device.key(KeyEvent.KEYCODE_X);
        assertNotSame(before, device.screen());
        device.steps("Dismiss");
        device.key(KeyEvent.KEYCODE_S);
        assertTrue(device.screen().splashSprite.getX() < 480);

        // After the $200 grant, leaving through back and Yes saves 200 as the score and finishes
        // the activity.
        device.steps("select", "wait 1", "back", "Yes");
        assertEquals(200, saved().getInt("mSavedScore", 0));
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void progressIsSavedOnPauseAndReadBackAtTheNextStart() {
        device = Device.start();
        device.steps("Dismiss", "select", "wait 1", "bet5");
        MathUtils.random.setSeed(0);
        device.steps("select", "wait 5");
        // Pause saves progress; savedScore is zeroed so the next start must read $195, the $200
        // grant less the lost $5 bet, from storage.
        device.controller.pause();
        device.controller.stop().destroy();
        GamePrefs.savedScore = 0;
        device = Device.start();
        device.steps("Dismiss", "wait 1");
        assertEquals("Welcome Back to Toyland!", device.label("messagebox"));
        assertEquals("$195", device.label("score"));
        // The $5 bet and the amount spent come back too.
        assertTrue(device.lit().contains("bet5"));
        assertEquals(5, GamePrefs.totalSpendCount);
    }

    @Test
    public void prefsLoadTheirDefaultsSaveUnderTheirKeysAndResetKeepsMoneyWon() {
        device = Device.start();
        // A first start loads the defaults: high score 200, bet 1, no last user and every toggle
        // on.
        assertEquals(200, GamePrefs.highScore);
        assertEquals(1, GamePrefs.lastBet);
        assertEquals(-1, GamePrefs.getLastUserId());
        assertTrue(GamePrefs.showTips && GameSettings.soundEnabled && GameSettings.vibrationEnabled && GamePrefs.heyzapHighScores);

        GamePrefs.highScore = 900;
        GamePrefs.moneyWon = 77;
        GamePrefs.jackpotCount = 2;
        GameSettings.soundEnabled = false;
        GamePrefs.setLastUserId(12);
        // markDirty comes first so that saveIfDirty has a change to write; mFXIsOn holds the sound
        // setting.
        GamePrefs.markDirty();
        GamePrefs.saveIfDirty();
        assertEquals(900, saved().getInt("mHighScore", 0));
        assertEquals(77, saved().getInt("mMoneyWon", 0));
        assertEquals(2, saved().getInt("mJackpotCount", 0));
        assertFalse(saved().getBoolean("mFXIsOn", true));
        assertEquals(12, saved().getInt("mLastUserId", 0));
        GamePrefs.highScore = 0;
        // load reads the saved 900 back over the cleared field.
        GamePrefs.load();
        assertEquals(900, GamePrefs.highScore);

        // Reset writes the defaults back but keeps the money won.
        GamePrefs.resetAndSave();
        assertEquals(200, saved().getInt("mHighScore", 0));
        assertEquals(0, saved().getInt("mJackpotCount", -1));
        assertEquals(-1, saved().getInt("mLastUserId", 0));
        assertEquals(77, saved().getInt("mMoneyWon", 0));
    }
}
