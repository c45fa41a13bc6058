/*
 * Base for the bonus mini-games. Each subclass reacts to SlotHandle events in onEvent by assigning
 * nextState, and a caller applies it with commitState, so a state change is seen only on the event
 * after the one that requested it. resetNextState queues STATE_INITIALIZE to start a new run, and
 * isIdle reports when the run has finished.
 */
package com.pelbevex.toyslots.games;

import com.artemis.World;
import com.pelbevex.toyslots.actors.SlotHandle;
import com.pelbevex.toyslots.controller.BonusTrack;
import com.pelbevex.toyslots.controller.NudgeController;
import com.pelbevex.toyslots.controller.ReelSpinner;
import com.pelbevex.toyslots.controller.ScoreController;
import com.pelbevex.toyslots.controller.SelectController;

public abstract class MiniGame {

	public static final int STATE_IDLE = 1;
	public static final int STATE_INITIALIZE = 0;
	
	protected int state;
	/**
	 * Written by subclasses during onEvent. state stays unchanged until commitState copies this
	 * value over it.
	 */
	protected int nextState;
	protected int previousState;
	
	protected ReelSpinner reels;
	protected NudgeController payoutScreen;
	protected SelectController panel;
	protected BonusTrack effectFrame;
	protected ScoreController messageBox;
	protected World context;

	public MiniGame(World context, ReelSpinner reels, NudgeController payoutScreen, SelectController panel,
					BonusTrack effectFrame, ScoreController slo) {
		super();
		this.reels = reels;
		this.payoutScreen = payoutScreen;
		this.panel = panel;
		this.effectFrame = effectFrame;
		this.messageBox = slo;
		this.context = context;
	}
	
	public final void resetNextState() {
		nextState = STATE_INITIALIZE;
	}
	
	public void update(float delta) {
		
	}
	
	public final void commitState() {
		previousState = state;
		state = nextState;
	}

	public abstract void onEvent(SlotHandle b);
	public abstract String getName();
	
	public final boolean isIdle() {
		return state == STATE_IDLE;
	}

}
