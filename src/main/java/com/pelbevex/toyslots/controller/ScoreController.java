package com.pelbevex.toyslots.controller;

import com.a.d_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbevex.game.AppConfig;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;
import com.pelbevex.toyslots.actors.LabelPanel;

/**
 * Keeps the score, high score and message box labels up to date.
 */
public class ScoreController extends com.a.c.a_2 {

	@com.a.a.a_2
	private d_2<LabelPanel> labels;

	/**
	 * Last high score written to the label; c() compares it with GamePrefs.highScore to spot
	 * changes made elsewhere.
	 */
	private int lastHighScore;
	private com.a.b.b storage;
	private a.a.j stage;

	public ScoreController(a.a.j stage) {
		super(com.a.a_2.a(LabelPanel.class));
		this.stage = stage;

		lastHighScore = GamePrefs.highScore;
	}

	@Override
	protected final void d() {
		storage = a_3.a(com.a.b.b.class);
	}

	@Override
	protected final boolean c() {
		// Refresh the high score label when the stored high score changed
		if (lastHighScore != GamePrefs.highScore) {
			com.a.f labelId = storage.a("highscore");

			labels.a(labelId).setText("$" + GamePrefs.highScore);
			lastHighScore = GamePrefs.highScore;

			GamePrefs.markDirty();
		}

		return false;
	}

	@Override
	protected final void g(com.a.f ref) {

	}

	public final void setScore(int score) {
		com.a.f labelId;

		labelId = storage.a("score");
		labels.a(labelId).setText("$" + score);

		// Only a changed score marks prefs dirty, so repeating the same score schedules no save.
		if (score != GamePrefs.savedScore) {
			GamePrefs.savedScore = score;
			GamePrefs.markDirty();
		}

		// A tie does not count as a new high score and is not submitted.
		if (score > GamePrefs.highScore) {
			// Setting lastHighScore to the old value lets the next c() see the change and mark
			// prefs dirty once more.
			lastHighScore = GamePrefs.highScore;
			labelId = storage.a("highscore");
			labels.a(labelId).setText("$" + score);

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

		com.a.f cid = storage.a("messagebox");
		labels.a(cid).setText(msg);

		label = labels.a(cid).getLabel();
		// Starts the label 50 units below its resting place so the tween can move it in.
		label.setY(-50);

		a.a.d.a(label, 2, 0.5f).a(a.a.a.a_2.b).b(0.0f).a(stage);
	}

	public final void showMessageInstant(String msg) {
		com.a.f cid = storage.a("messagebox");
		labels.a(cid).setText(msg);
		// Shows the message at its resting place without the tween.
		labels.a(cid).getLabel().setY(0);
	}
}
