/*
 * Builds a Table at fixed bounds holding one Image whose picture is picked from the game's decals
 * by a number, and makes the table respond to input through a listener when one is given.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbevex.toyslots.GameAssets;

public class SymbolButton extends Component {

	private Image icon;
	private Table table;
	private EventListener listener;
	
	private float x;
	private float y;
	private float width;
	private float height;
	
	public SymbolButton(float x, float y, float width, float height, EventListener listener) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.table = new Table();
		this.table.debug();
		this.table.setWidth(this.width);
		this.table.setHeight(this.height);
		this.table.setX(this.x);
		this.table.setY(this.y);
		
		// A null listener leaves the table with no listener and its touchable setting unchanged.
		if (listener != null) {
			this.table.setTouchable(Touchable.enabled);
			this.listener = listener;
			this.table.addListener(listener);
		}
		
		// Created empty; nothing is shown until setIconIndex assigns a decal.
		this.icon = new Image();
		this.table.add(icon);
	}

	public final void setIconIndex(int index) {
		TextureRegionDrawable drawable = null;
		
		// Indices 1 to 8 each pick one decal; any other value, 0 included, leaves drawable null,
		// so the icon is set to no picture.
		switch (index) {
		case 1:
			drawable = GameAssets.spinDecal;
			break;
		case 2:
			drawable = GameAssets.startDecal;
			break;
		case 3:
			drawable = GameAssets.holdDecal;
			break;
		case 4:
			drawable = GameAssets.heldDecal;
			break;
		case 5:
			drawable = GameAssets.nudgeDecal;
			break;
		case 6:
			drawable = GameAssets.stopDecal;
			break;
		case 7:
			drawable = GameAssets.cancelDecal;
			break;
		case 8:
			drawable = GameAssets.selectDecal;
			break;
		}
		
		this.icon.setDrawable(drawable);
	}
	
	public final Table getTable() {
		return table;
	}

}
