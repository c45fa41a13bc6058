/*
 * Holds one scene2d Image inside a Table placed at a fixed position and size, and switches that
 * image between two looks, each a drawable paired with a tint color. showBase and showAlt swap the
 * drawable and the color together, so callers toggle between the two states and add the table
 * returned by getTable to a stage.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ColorSwapImage extends Component {

	private Image image;
	private Drawable baseDrawable;
	private Color baseColor;
	private Drawable altDrawable;
	private Color altColor;
	private Table table;
	
	private float x;
	private float y;
	private float width;
	private float height;
	
	public ColorSwapImage(float x, float y, float width, float height, 
			Drawable baseDrawable, Color baseColor,
			Drawable altDrawable, Color altColor) {
		this.altDrawable = altDrawable;
		this.altColor = altColor;
		this.baseDrawable = baseDrawable;
		this.baseColor = baseColor;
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
		// The image starts in the alternate state, so showBase must be called before the base look
		// is displayed.
		this.image = new Image(this.altDrawable);
		this.image.setColor(this.altColor);
		this.table.add(this.image);
	}

	// overload with an unused byte; behaves like the constructor above
	public ColorSwapImage(float x, float y, float width, float height, 
			Drawable baseDrawable, Color baseColor,
			Drawable altDrawable, Color altColor, byte unused) {
		this(x, y, width, height, baseDrawable, baseColor, altDrawable, altColor);
	}

	public final void showBase() {
		this.image.setDrawable(this.baseDrawable);
		this.image.setColor(this.baseColor);
	}
	
	public final void showAlt() {
		this.image.setDrawable(this.altDrawable);
		this.image.setColor(this.altColor);
	}

	public final Table getTable() {
		return table;
	}
}
