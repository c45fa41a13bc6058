/*
 * Robolectric tests that play the slot machine through Device, seeding MathUtils.random before a
 * spin so that each seed gives a known landing. firstSpin is the usual start: the first select
 * grants $200 and the seeded second select spins at $1, leaving $199 unless it wins. From there
 * the tests check bets, holds, nudges, peeks, the bonus track and every mini-game by the labels,
 * lit buttons and decals that Device reports and by the reels' strip positions.
 */
package com.pelbevex.toyslots.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import com.artemis.managers.TagManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.GamePrefs;
import com.pelbevex.toyslots.actors.SymbolStrip;
import com.pelbevex.toyslots.controller.BonusTrack;
import com.pelbevex.toyslots.controller.ReelSpinner;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlotPlayTest {
    private Device device;

    /** Fixes the draws that the next steps make. */
    private static void seed(long seed) {
        MathUtils.random.setSeed(seed);
    }

    /**
     * Writes go to the file the game reads when it starts, so they must be committed before
     * Device.start.
     */
    static SharedPreferences.Editor savedPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(".zombieslots", Context.MODE_PRIVATE).edit();
    }

    /** A new player, granted $200, after the first spin with the given seed. */
    private void firstSpin(long seed) {
        device = Device.start();
        device.steps("Dismiss", "select", "wait 1");
        seed(seed);
        device.steps("select", "wait 4");
    }

    private int score() {
        // The score label reads a dollar sign and a number; the substring drops the sign.
        return Integer.parseInt(device.label("score").substring(1));
    }

    private int stripPosition(String reel) {
        return device.screen().engine.getManager(TagManager.class).getEntity(reel).getComponent(SymbolStrip.class).getPosition();
    }

    @Test
    public void aNewPlayerIsGrantedTwoHundredAndAReturningPlayerIsWelcomedBack() {
        device = Device.start();
        device.steps("Dismiss", "select");
        // With no saved score the first select grants $200; a saved score of 57 is restored
        // instead with a welcome message.
        assertEquals("Granted $200!", device.label("messagebox"));
        assertEquals("$200", device.label("score"));

        savedPrefs().putInt("mSavedScore", 57).commit();
        device = Device.start();
        device.steps("Dismiss");
        assertEquals("Welcome Back to Toyland!", device.label("messagebox"));
        assertEquals("$57", device.label("score"));
    }

    @Test
    public void aWinningSpinPaysBetTimesMultiplierLightsItAndFliesTheSleigh() {
        device = Device.start();
        device.steps("Dismiss", "select", "wait 1");
        // The splash sprite rests at x 0 and is moved to 1000 by the win.
        assertEquals(0f, device.screen().splashSprite.getX(), 0f);
        seed(111);
        device.steps("select");
        // The $1 bet is taken as the spin starts, and a flavor message shows while the reels turn.
        assertEquals("$199", device.label("score"));
        assertTrue(Arrays.asList(GameConfig.flavorMessages).contains(device.label("messagebox")));
        device.steps("wait 6");
        // Seed 111 lands a three in a row under the 4x multiplier: $199 plus $1 times 4 gives
        // $203, also the new high score.
        assertEquals("Won $4", device.label("messagebox"));
        assertEquals("$203", device.label("score"));
        assertTrue(device.lit().toString(), device.lit().contains("m4x"));
        assertEquals(1000f, device.screen().splashSprite.getX(), 0f);
        assertEquals(1, GamePrefs.threeInARowCount);
        assertEquals(203, GamePrefs.highScore);
    }

    @Test
    public void aLosingSpinAdvancesTheBonusTrackByTheLandedBadges() {
        firstSpin(0);
        int badges = device.screen().engine.getSystem(ReelSpinner.class).getStopCountSum();
        // Seed 0 lands two badges, so the track moves to index 2 and lights the lead-in and the
        // first two steps.
        assertEquals(2, badges);
        assertEquals(2, device.screen().engine.getSystem(BonusTrack.class).getMultiplierIndex());
        assertTrue(device.lit().containsAll(Arrays.asList("leadin", "step1", "step2")));
        assertFalse(device.lit().contains("step3"));
        assertEquals("$199", device.label("score"));
    }

    @Test
    public void betsLightTheirButtonStepDownAndEndTheGameAtZero() {
        device = Device.start();
        device.steps("Dismiss", "select", "wait 1", "bet5");
        assertTrue(device.lit().contains("bet5"));
        seed(0);
        device.steps("select");
        // Seed 0 loses again, so $5 comes off $200.
        assertEquals("$195", device.label("score"));
        device.steps("wait 6", "bet10");
        assertTrue(device.show(), device.lit().contains("bet10"));
        assertFalse(device.lit().contains("bet5"));

        // A returning player with $7 and a saved bet of $10 plays at $5, then at $1.
        savedPrefs().putInt("mSavedScore", 7).putInt("mLastBet", 10).commit();
        device = Device.start();
        device.steps("Dismiss", "wait 1");
        // The saved $10 bet exceeds $7, so play starts at $5; losing it leaves $2, which lowers
        // the bet to $1 and makes $5 unselectable.
        assertEquals(Arrays.asList("bet5"), device.lit().subList(0, 1));
        seed(0);
        device.steps("select", "wait 4");
        assertEquals("$2", device.label("score"));
        assertTrue(device.lit().contains("bet1"));
        device.steps("bet5");
        assertFalse(device.lit().contains("bet5"));

        savedPrefs().putInt("mSavedScore", 1).putInt("mLastBet", 1).commit();
        device = Device.start();
        device.steps("Dismiss", "wait 1");
        seed(0);
        device.steps("select", "wait 4");
        // $1 at a $1 bet loses to seed 0 and ends the game; the next select grants a new $200.
        assertEquals("...GAME OVER...", device.label("messagebox"));
        device.steps("select");
        assertEquals("Granted $200!", device.label("messagebox"));
        assertEquals("$200", device.label("score"));
    }

    @Test
    public void heldReelsDoNotSpin() {
        firstSpin(8);
        // Seed 8 offers a hold on each reel; a click turns HOLD into HELD and a second click
        // releases it.
        assertTrue(device.decals().containsAll(Arrays.asList("reel1=HOLD", "reel2=HOLD", "reel3=HOLD")));
        device.steps("reel1", "reel3");
        assertTrue(device.decals().containsAll(Arrays.asList("reel1=HELD", "reel2=HOLD", "reel3=HELD")));
        device.steps("reel3");
        assertTrue(device.decals().contains("reel3=HOLD"));
        int reel1 = stripPosition("reel1"), reel2 = stripPosition("reel2");
        device.steps("select", "wait 4");
        // The held first reel keeps its strip position while the free second reel moves.
        assertEquals(reel1, stripPosition("reel1"));
        assertNotEquals(reel2, stripPosition("reel2"));
    }

    @Test
    public void nudgesMoveOneReelOneStepAndCountDown() {
        firstSpin(25);
        // Seed 25 offers two nudges on reel 2.
        assertTrue(device.lit().containsAll(Arrays.asList("nudge1", "nudge2", "nudges")));
        assertTrue(device.decals().contains("reel2=NUDGE"));
        int reel2 = stripPosition("reel2"), reel1 = stripPosition("reel1");
        device.steps("reel2", "wait 2");
        // A nudge moves the 30-slot strip back one step, wrapping from 0 to 29; the count drops
        // from two to one and the nudge is counted.
        assertEquals((reel2 + 29) % 30, stripPosition("reel2"));
        assertEquals(reel1, stripPosition("reel1"));
        assertTrue(device.lit().contains("nudge1"));
        assertFalse(device.lit().contains("nudge2"));
        assertEquals(1, GamePrefs.nudgeCount);
    }

    @Test
    public void peeksWorkWhileNudgesAreHeld() {
        firstSpin(2);
        // Seed 2 offers three peeks.
        assertTrue(device.lit().containsAll(Arrays.asList("peek1", "peek2", "peek3")));
        com.badlogic.gdx.scenes.scene2d.ui.Table reel = device.screen().engine.getManager(TagManager.class).getEntity("reel1")
                .getComponent(com.pelbevex.toyslots.actors.TableHolder.class).getTable();
        device.steps("peek1", "wait 1");
        // Peeking moves the first reel's table down 96 units.
        assertEquals(-96f, reel.getY(), 0f);
        // the peek is over: a nudge still works
        device.steps("reel1", "wait 2");
        assertEquals(1, GamePrefs.nudgeCount);
    }

    @Test
    public void theGambleBankedAndRepeatNudges() {
        // gamble: two nudges alternate with the count either side until select stops them
        firstSpin(46);
        // Seed 46 starts the gamble, showing STOP on select; stopping it lights one nudge and
        // brings SPIN back.
        assertTrue(device.decals().contains("select=STOP"));
        device.steps("select", "wait 1");
        assertTrue(device.decals().contains("select=SPIN"));
        assertTrue(device.lit().contains("nudge1"));

        // banked: a held nudge is kept into the next spin
        firstSpin(2);
        seed(1);
        device.steps("select", "wait 4");
        assertEquals(1, GamePrefs.bankedCount);
        assertTrue(device.lit().contains("nudge1"));

        // repeat: the used nudge comes back
        firstSpin(2);
        // Using the nudge on reel 1 under seed 3 counts one repeat and lights the repeat lamp.
        seed(3);
        device.steps("reel1", "wait 3");
        assertEquals(1, GamePrefs.repeatCount);
        assertTrue(device.lit().containsAll(Arrays.asList("nudge1", "nudgerepeat")));
    }

    @Test
    public void theTrackHeldBonusKeepsTheBonusTrackForTheNextSpin() {
        firstSpin(4);
        BonusTrack track = device.screen().engine.getSystem(BonusTrack.class);
        // Seed 4 leaves the track at 2; seed 2 then holds it for the next spin.
        assertEquals(2, track.getMultiplierIndex());
        seed(2);
        device.steps("select");
        assertTrue(device.lit().contains("trackheld"));
        device.steps("wait 6");
        // 2 held steps and 7 landed badges: past the seventh step, the track pays its 2x
        assertEquals(9, track.getMultiplierIndex());
        assertTrue(device.show(), device.lit().containsAll(Arrays.asList("step3", "stepbonus", "step7", "m1x")));
        // $199 less the $1 bet plus the $2 win leaves $200.
        assertEquals("Won $2", device.label("messagebox"));
        assertEquals("$200", device.label("score"));
    }

    /** Gets to the mini-game wheel, then starts the given mini-game with select. */
    private BonusTrack startMiniGame(int game) {
        // Seed 7 moves the track to 4 and puts up the mini-game wheel, shown by STOP on select.
        firstSpin(7);
        BonusTrack track = device.screen().engine.getSystem(BonusTrack.class);
        assertEquals(4, track.getMultiplierIndex());
        assertTrue(device.decals().contains("select=STOP"));
        // MathUtils.random is a RandomXS128, so a fresh one with the same seed predicts the
        // wheel's pick, taken here as the first nextInt(7) after seeding.
        long seed = 0;
        while (new RandomXS128(seed).nextInt(7) != game) seed++;
        seed(seed);
        device.steps("select");
        return track;
    }

    @Test
    public void eachMiniGamePlaysToItsEndPaysThroughTheBonusTrackAndReturnsToPlay() {
        // Mini-game names in the order of the wheel's index.
        String[] names = { "Deck the Halls", "On Dasher", "Naw, Humbug", "Sugar Plum Dreams", "Yankee Swap", "Oh Boy, Toy Joy", "Secret Santa" };
        for (int game = 0; game < names.length; game++) {
            BonusTrack track = startMiniGame(game);
            assertEquals(names[game], device.label("messagebox"));
            // Up to 120 rounds: click the first control showing STOP, or wait, until select shows
            // SPIN again.
            for (int i = 0; i < 120 && !device.decals().contains("select=SPIN"); i++) {
                String stop = null;
                for (String decal : device.decals()) if (decal.endsWith("=STOP") && stop == null) stop = decal.substring(0, decal.indexOf('='));
                device.steps(stop != null ? stop : "wait 1");
            }
            device.steps("wait 1");
            assertTrue(names[game] + " " + device.decals(), device.decals().contains("select=SPIN"));
            int reels = device.screen().engine.getSystem(ReelSpinner.class).evaluateWin();
            // A reel win pays itself, otherwise the bonus track pays out; the score is checked
            // against $199 plus that win, so the mini-game costs no bet.
            int won = reels > 0 ? reels : track.getMultiplierValue();
            assertEquals(names[game], 199 + won, score());
            if (won > 0) assertEquals(names[game], "Won $" + won, device.label("messagebox"));
            assertEquals(1, GamePrefs.miniGameCount);
        }
    }
}
