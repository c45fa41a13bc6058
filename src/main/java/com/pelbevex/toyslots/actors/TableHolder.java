/*
 * Component that gives an entity its own empty Table, created once in the constructor, plus an
 * index set at creation.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class TableHolder extends Component {

	private Table table;
	private int index;
	
	public TableHolder(int index) {
		this.index = index;
		table = new Table();
	}

	public final Table getTable() {
		return table;
	}

}
