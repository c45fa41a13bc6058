/*
 * Unit test of BonusTrack's step arithmetic, with no game running.
 */
package com.pelbevex.toyslots.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelbevex.toyslots.GameConfig;
import org.junit.Test;

public class BonusTrackTest {
    @Test
    public void stepsAddUpPayOnlyPastTheSeventhAndClampAtTheLast() {
        BonusTrack track = new BonusTrack();
        // 3 then 2 steps add to index 5, which is a hit but still pays 0.
        track.applyMultiplier(3);
        track.applyMultiplier(2);
        assertEquals(5, track.getMultiplierIndex());
        assertTrue(track.isMultiplierHit());
        assertEquals(0, track.getMultiplierValue());

        // A zero step is no hit and keeps the index.
        track.applyMultiplier(0);
        assertFalse(track.isMultiplierHit());
        assertEquals(5, track.getMultiplierIndex());

        // 5 plus 3 reaches index 8, paying 1; 8 plus 4 gives 12, paying 8; 50 more clamps at the
        // last index, worth 1000.
        track.applyMultiplier(3);
        assertEquals(1, track.getMultiplierValue());
        track.applyMultiplier(4);
        assertEquals(8, track.getMultiplierValue());

        track.applyMultiplier(50);
        assertEquals(GameConfig.bonusTrackValues.length - 1, track.getMultiplierIndex());
        assertEquals(1000, track.getMultiplierValue());
    }
}
