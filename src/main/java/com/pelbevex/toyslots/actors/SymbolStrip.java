package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.pelbevex.toyslots.ui.SymbolSlot;

public class SymbolStrip extends Component {
	
	private SymbolSlot[] symbols;
	private int position;

	public SymbolStrip(SymbolSlot[] symbols) {
		this.symbols = symbols;
	}
	
	public final SymbolSlot getSymbol(int index) {
		return this.symbols[index];
	}

	public final void setPosition(int position) {
		this.position = position;
	}
	
	public final int getPosition() {
		return position;
	}	
	
	// reads the symbol two places past the current position, wrapping around the strip
	public final int getUpperValue() {
		int correctIndex = position + 2;
		if (correctIndex >= symbols.length) {
			correctIndex -= symbols.length;
		}
		return this.symbols[correctIndex].getSymbolIndex();
	}
	
	// reads the symbol two places past the current position, wrapping around the strip
	public final int getLowerValue() {
		int correctIndex = position + 2;
		if (correctIndex >= symbols.length) {
			correctIndex -= symbols.length;
		}
		return this.symbols[correctIndex].getBonusIndex();		
	}
	
	/**
	 * Steps backwards, wrapping from 0 to the last slot. For a length-10 strip, position 0 becomes
	 * 9.
	 */
	public final void advance() {
		position--;
		if (position < 0) {
			position = symbols.length - 1;
		}
	}
	
}
