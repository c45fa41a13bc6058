/*
 * Holds exactly four SymbolTile objects numbered 0 to 3 in creation order.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.badlogic.gdx.utils.Array;
import com.pelbevex.toyslots.ui.SymbolTile;

public class SymbolSet extends Component {
	
	private Array<SymbolTile> symbols;

	public SymbolSet() {
		symbols = new Array<SymbolTile>(4);
		for (int i = 0; i < 4; i++) {
			SymbolTile tile = new SymbolTile();
			symbols.add(tile);
			tile.setIndex(i);
		}
	}

	public final SymbolTile getSymbol(int index) {
		SymbolTile result = null;
		// Indices of 4 or more return null; a negative index is not caught here and goes on to
		// Array.get.
		if (index < 4) {
			result = symbols.get(index);
		}
		return result;
	}
}
