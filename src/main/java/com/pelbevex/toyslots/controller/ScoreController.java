package com.pelbevex.toyslots.controller;

import com.artemis.Entity;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;
import com.artemis.Aspect;
import com.artemis.managers.TagManager;
import com.artemis.systems.EntityProcessingSystem;
import aurelienribon.tweenengine.TweenManager;
import com.artemis.ComponentMapper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbevex.game.AppConfig;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;
import com.pelbevex.toyslots.actors.LabelPanel;

/**
 * Keeps the score, high score and message box labels up to date.
 */
public class ScoreController extends EntityProcessingSystem {

	@com.artemis.annotations.Mapper
	private ComponentMapper<LabelPanel> labels;

	/**
	 * Last high score written to the label; checkProcessing() compares it with GamePrefs.highScore to spot
	 * changes made elsewhere.
	 */
	private int lastHighScore;
	private TagManager tagManager;
	private TweenManager tweenManager;

	public ScoreController(TweenManager tweenManager) {
		super(Aspect.getAspectForAll(LabelPanel.class));
		this.tweenManager = tweenManager;

		lastHighScore = GamePrefs.highScore;
	}

	@Override
	protected final void initialize() {
		tagManager = world.getManager(TagManager.class);
	}

	@Override
	protected final boolean checkProcessing() {
		// Refresh the high score label when the stored high score changed
		if (lastHighScore != GamePrefs.highScore) {
			Entity labelId = tagManager.getEntity("highscore");

			labels.get(labelId).setText("$" + GamePrefs.highScore);
			lastHighScore = GamePrefs.highScore;

			GamePrefs.markDirty();
		}

		return false;
	}

	@Override
	protected final void process(Entity ref) {

	}

	public final void setScore(int score) {
		Entity labelId;

		labelId = tagManager.getEntity("score");
		labels.get(labelId).setText("$" + score);

		// Only a changed score marks prefs dirty, so repeating the same score schedules no save.
		if (score != GamePrefs.savedScore) {
			GamePrefs.savedScore = score;
			GamePrefs.markDirty();
		}

		// A tie does not count as a new high score and is not submitted.
		if (score > GamePrefs.highScore) {
			// Setting lastHighScore to the old value lets the next checkProcessing() see the change and mark
			// prefs dirty once more.
			lastHighScore = GamePrefs.highScore;
			labelId = tagManager.getEntity("highscore");
			labels.get(labelId).setText("$" + score);

			GamePrefs.highScore = score;
			GamePrefs.markDirty();
			
			if (!AppConfig.adsDisabled || GamePrefs.heyzapHighScores) {
				// Submit the new high score
				GameMain.getPlatformListener().submitHighScore(score);
			}
		}
	}

	public final void showMessage(String msg) {
		Actor label;

		Entity cid = tagManager.getEntity("messagebox");
		labels.get(cid).setText(msg);

		label = labels.get(cid).getLabel();
		// Starts the label 50 units below its resting place so the tween can move it in.
		label.setY(-50);

		Tween.to(label, 2, 0.5f).ease(Back.OUT).target(0.0f).start(tweenManager);
	}

	public final void showMessageInstant(String msg) {
		Entity cid = tagManager.getEntity("messagebox");
		labels.get(cid).setText(msg);
		// Shows the message at its resting place without the tween.
		labels.get(cid).getLabel().setY(0);
	}
}
