/*
 * Shows one tinted label inside a clipped Table 32 units tall at a given position and width;
 * setText and setAlignment pass straight through to the label.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.pelbevex.toyslots.GameAssets;

public class LabelPanel extends Component {
	
	private Table container;
	private Label label;
	
	public LabelPanel(float x, float y, float width, Color color) {
		super();
		this.container = new Table();
		// The label shows this initial text until setText replaces it.
		this.label = new Label("abcdefghijklmnopqrstuvwxyza", GameAssets.uiSkin, "default-vinque-24");
		this.label.setColor(color);
		this.label.setWidth(width);
		this.container.setX(x);
		this.container.setY(y);
		this.container.setWidth(width);
		this.container.setClip(true);
		this.container.setHeight(32);
		// Added as a plain child rather than a table cell, so the table's layout does not place
		// it, and clipping cuts off whatever falls outside the container.
		this.container.addActor(label);
	}
	
	public final void setText(String text) {
		this.label.setText(text);
	}
	
	public final void setAlignment(int alignment) {
		this.label.setAlignment(alignment);
	}
	
	public final Actor getLabel() {
		return this.label;
	}
	
	public final Actor getContainer() {
		return this.container;
	}
}
