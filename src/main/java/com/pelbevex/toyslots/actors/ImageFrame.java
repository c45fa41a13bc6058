/*
 * Wraps a single tinted Image in a Table of 96 by 192 units, either at the origin or at a given x
 * with y fixed at 432; getTable exposes the table for adding to a stage.
 */
package com.pelbevex.toyslots.actors;

import com.artemis.Component;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageFrame extends Component {

	private Image image;
	private Drawable drawable;
	private Color color;
	private Table table;
	
	private float x;
	private float y;
	private float width;
	private float height;
	
	public ImageFrame(Drawable drawable, Color color) {
		this.drawable = drawable;
		this.color = color;
		this.x = 0;
		this.y = 0;
		this.width = 96;
		this.height = 192;
		this.table = new Table();
		this.table.debug();
		this.table.setWidth(this.width);
		this.table.setHeight(this.height);
		this.table.setX(this.x);
		this.table.setY(this.y);
		// Only this constructor sets fill and expand as cell defaults, so here the image is
		// stretched over the whole 96 by 192 table.
		this.table.defaults().fill().expand();
		this.image = new Image(this.drawable);
		this.image.setColor(this.color);
		this.table.add(image);
	}

	public ImageFrame(float xPos, Drawable drawable, Color color) {
		this.drawable = drawable;
		this.color = color;
		this.x = xPos;
		this.y = 432;
		this.width = 96;
		this.height = 192;
		this.table = new Table();
		this.table.debug();
		this.table.setWidth(this.width);
		this.table.setHeight(this.height);
		this.table.setX(this.x);
		this.table.setY(this.y);
		// Without those cell defaults the image keeps its own preferred size inside the cell.
		this.image = new Image(this.drawable);
		this.image.setColor(this.color);
		this.table.add(this.image);
	}
	
	public final Table getTable() {
		return table;
	}
}
