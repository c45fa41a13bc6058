package com.pelbevex.toyslots.actors;

import com.a.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class TableHolder extends b_2 {

	private Table table;
	private int index;
	
	/**
	 * The index is stored, but no getter is shown for it.
	 */
	public TableHolder(int index) {
		this.index = index;
		table = new Table();
	}

	public final Table getTable() {
		return table;
	}

}
