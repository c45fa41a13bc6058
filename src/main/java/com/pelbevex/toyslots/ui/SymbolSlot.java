/*
 * Holds a reel symbol index and a bonus index, and maps each of them to a drawable from
 * GameAssets.
 */
package com.pelbevex.toyslots.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.pelbevex.toyslots.GameAssets;

/**
 * Dumb data object for defining a symbol slot.
 */
public final class SymbolSlot {

	private int symbolIndex;
	private int bonusIndex;

	public SymbolSlot(int symbolIndex, int bonusIndex) {
		this.symbolIndex = symbolIndex;
		this.bonusIndex = bonusIndex;
	}
	
	public final Drawable getFace() {
		// A symbol index outside the icon array gives no face.
		return symbolIndex >= 0 && symbolIndex < GameAssets.reelImageIcons.length
				? GameAssets.reelImageIcons[symbolIndex] : null;
	}

	public final Drawable getBadge() {
		// The bonus index is 1-based, with 0 or less meaning no badge: index 2 picks
		// bonusIcons[1].
		return bonusIndex > 0 ? GameAssets.bonusIcons[bonusIndex - 1] : null;
	}

	public final int getSymbolIndex() {
		return symbolIndex;
	}

	public final int getBonusIndex() {
		return bonusIndex;
	}
}
