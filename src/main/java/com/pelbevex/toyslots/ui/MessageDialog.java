/*
 * Builds a full-screen table that catches touches and centres a translucent black panel, three
 * quarters of the virtual screen in size. The panel holds a title button, the given actor in a
 * scroll pane, and a Dismiss button wired to closeHandler.
 */
package com.pelbevex.toyslots.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.StyledButton;

/**
 * Dialog with a title, scrollable content and a dismiss button.
 */
public final class MessageDialog extends Table {

	public MessageDialog(String title, Actor actor, ClickListener closeHandler) {
		super();

		float w = GameConfig.virtualWidth;
		float h = GameConfig.virtualHeight;

		debug();

		setWidth(w);
		setHeight(h);
		// With touch enabled, the full-screen table itself is hit, so taps don't reach actors
		// beneath the dialog.
		setTouchable(Touchable.enabled);

		Table table = new Table();
		table.setBackground(GameAssets.uiSkin.getDrawable("default-trans-blk"));
		// The offset is an eighth of the size: with w at 480, x is 60 and the panel is 360 wide.
		table.setX((w - (w * (3.f / 4.f))) / 2.f);
		table.setY((h - (h * (3.f / 4.f))) / 2.f);
		table.setWidth(w * (3.f / 4.f));
		table.setHeight(h * (3.f / 4.f));

		// Every later cell fills horizontally and takes spare space; the title cell is pinned to
		// the top and the close cell to the bottom.
		table.defaults().fillX().expand();
		table.row();

		table.add(new StyledButton(title, GameConfig.whiteColor3, GameConfig.greenColor)).top();
		table.row();

		ScrollPane scrollPane;
		scrollPane = new ScrollPane(actor);

		table.add(scrollPane);
		table.row();

		StyledButton closeBtn;
		closeBtn = new StyledButton("Dismiss", GameConfig.whiteColor4, GameConfig.lightRedColor);
		closeBtn.setTouchable(Touchable.enabled);
		closeBtn.addListener(closeHandler);

		table.add(closeBtn).bottom();
		addActor(table);
	}
}
