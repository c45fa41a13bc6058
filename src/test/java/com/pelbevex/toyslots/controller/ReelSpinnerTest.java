/*
 * Unit tests of ReelSpinner's payline evaluation on a bare Artemis world with three reels and no
 * rendering. land turns each reel's symbol strip so the payline shows chosen symbols, checks that
 * getReelValue reads them back, then returns evaluateWin's payout.
 */
package com.pelbevex.toyslots.controller;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.TweenManager;
import com.artemis.Entity;
import com.artemis.World;
import com.artemis.managers.GroupManager;
import com.artemis.managers.TagManager;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.actors.SymbolStrip;
import com.pelbevex.toyslots.factory.EffectFactory;
import com.pelbevex.toyslots.ui.SymbolSlot;
import java.lang.reflect.Proxy;
import org.junit.Before;
import org.junit.Test;

public class ReelSpinnerTest {
    private World world;
    private ReelSpinner spinner;
    private final Entity[] reels = new Entity[3];
    /**
     * Layout r belongs to reel r, which is tagged reel(r+1).
     */
    private static final SymbolSlot[][] LAYOUTS = { GameConfig.reelOneLayout, GameConfig.reelTwoLayout, GameConfig.reelThreeLayout };

    @Before
    public void setUp() {
        // scene2d's Table needs some Gdx.files to build its cell defaults; nothing is read.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class }, (proxy, method, args) -> null);
        // The systems and managers that MainScreen registers for the reels, in its order.
        world = new World();
        world.setSystem(new NudgeController());
        spinner = world.setSystem(new ReelSpinner(new TweenManager()));
        world.setSystem(new SelectController());
        world.setSystem(new BonusTrack());
        world.setManager(new TagManager());
        world.setManager(new GroupManager());
        // The world is initialized before EffectFactory.init and before any reel entity is
        // created.
        world.initialize();
        EffectFactory.init(world);
        for (int i = 0; i < 3; i++) {
            reels[i] = EffectFactory.createReel(world, i, LAYOUTS[i]);
            world.getManager(TagManager.class).register("reel" + (i + 1), reels[i]);
        }
    }

    /** Turns each reel's strip so that the payline shows the given symbols. */
    private int land(int s1, int s2, int s3) {
        int[] wanted = { s1, s2, s3 };
        for (int r = 0; r < 3; r++) {
            SymbolSlot[] layout = LAYOUTS[r];
            for (int i = 0; i < layout.length; i++) {
                // The first slot holding the wanted symbol is used; a symbol missing from a layout
                // leaves the strip where it was and fails the check below.
                if (layout[i].getSymbolIndex() == wanted[r]) {
                    // The payline shows the slot two past the strip position, so slot i needs
                    // position i-2, wrapped: on a 30-slot strip, slot 1 needs position 29; adding
                    // the length keeps slots 0 and 1 non-negative.
                    reels[r].getComponent(SymbolStrip.class).setPosition((i - 2 + layout.length) % layout.length);
                    break;
                }
            }
            assertEquals(wanted[r], spinner.getReelValue(r));
        }
        return spinner.evaluateWin();
    }

    @Test
    public void threeOfAKindPaysThatSymbolsPayout() {
        for (int symbol = 0; symbol < GameConfig.payoutAmounts.length; symbol++) {
            // payoutAmounts is indexed by symbol.
            assertEquals(GameConfig.payoutAmounts[symbol], land(symbol, symbol, symbol));
        }
    }

    @Test
    public void aMixOfSymbolsTwoAndSevenPaysTwo() {
        // One symbol 2 with two symbol 7s pays 2 wherever the 2 sits.
        assertEquals(2, land(2, 7, 7));
        assertEquals(2, land(7, 2, 7));
        assertEquals(2, land(7, 7, 2));
    }

    @Test
    public void anythingElsePaysNothing() {
        assertEquals(0, land(1, 1, 2));
        assertEquals(0, land(2, 7, 3));
        assertEquals(0, land(8, 0, 8));
    }
}
