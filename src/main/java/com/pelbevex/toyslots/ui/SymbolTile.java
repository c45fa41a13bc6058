/*
 * Builds a 96-unit square container that stacks a face table and a badge table at the same origin,
 * so the badge draws over the face. Callers swap the drawables and move the container vertically.
 */
package com.pelbevex.toyslots.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Dumb class for presenting a symbol image.
 */
public final class SymbolTile {

	private Table background;

	private Table badgeTable;
	private Table container;

	private Image faceImage;
	private Image badgeImage;

	private float cellWidth = 96.0f;
	private float cellHeight = 96.0f;

	private int index;
	private float alpha;

	public SymbolTile() {
		background = new Table();
		background.debug();
		background.setWidth(cellWidth);
		background.setHeight(cellHeight);

		// The image stays empty until setFace supplies a drawable.
		faceImage = new Image((Drawable) null);
		background.add(faceImage);

		badgeImage = new Image((Drawable) null);

		badgeTable = new Table();
		badgeTable.debug();
		badgeTable.setWidth(96.0f);
		badgeTable.setHeight(96.0f);

		// The badge sits in the bottom-right corner, 12 units in from the right edge.
		badgeTable.defaults().expand().right().bottom().padRight(12.0f);
		badgeTable.add(badgeImage);

		container = new Table();
		container.setWidth(96.0f);
		container.setHeight(96.0f);
		container.setX(0);
		container.setY(0);

		container.addActor(background);
		container.addActor(badgeTable);
	}

	public final Table getContainer() {
		return container;
	}

	public final void setFace(Drawable dr) {
		faceImage.setDrawable(dr);
	}

	public final void setBadge(Drawable dr) {
		badgeImage.setDrawable(dr);
	}

	/**
	 * Only X is reset; Y keeps whatever setYPosition last set.
	 */
	public final void resetX() {
		container.setX(0);
	}

	public final void setYPosition(float y) {
		container.setY(y);
	}

	public final float getYPosition() {
		return container.getY();
	}

	/**
	 * Alpha and index are only stored; neither one changes the images.
	 */
	public final void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public final float getAlpha() {
		return alpha;
	}

	public final void setIndex(int index) {
		this.index = index;
	}
}
