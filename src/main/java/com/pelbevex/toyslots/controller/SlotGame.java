/*
 * Drives a toy slot machine as an Artemis entity system, keyed on an int state and phase and fed
 * by game events carried in SlotHandle components. A round runs from ACTIVE_GAMEPLAY through
 * SPINNING_REELS and CHECK_FOR_MATCHES, then into DISPLAY_MATCH_RESULT on a win, or otherwise
 * through the bonus track, the BONUS_WHEEL mini games or AWARD_NUDGES. Every path leads back to
 * ACTIVE_GAMEPLAY except game over, which returns to the title screen. The reel, nudge, select,
 * bonus track and score systems fetched in initialize() carry out each step, while GamePrefs
 * collects stats and achievements. A single CountdownTimer, ticked in begin(), paces the phases
 * that wait or blink.
 */
package com.pelbevex.toyslots.controller;

import com.artemis.Entity;
import com.artemis.ComponentMapper;
import com.artemis.Aspect;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.pelbevex.game.SoundEffect;
import com.pelbevex.toyslots.AchievementManager;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;
import com.pelbevex.toyslots.actors.SlotHandle;
import com.pelbevex.toyslots.factory.EffectFactory;
import com.pelbevex.toyslots.games.MiniGame;
import com.pelbevex.toyslots.settings.MainScreen;

/**
 * State machine for the slot game: begin() runs once per frame with no input, process() forwards each action
 * entity, and both drive handleAction. State and phase changes are written to nextState/nextPhase
 * and take effect only at the start of the next frame.
 */
public final class SlotGame extends EntityProcessingSystem {

	/**
	 * The phase that waits for and handles input in each state.
	 */
	private static final int PHASE_INPUT = 1;         // Handling input for the current state
	/**
	 * This is the phase every state starts in: begin() forces it whenever the state changes, so setup
	 * for the new state goes here.
	 */
	private static final int PHASE_SETUP = 12;          // First phase after a state change, used to set up the new state

	/**
	 * Phase used by CHECK_FOR_MATCHES while the bonus track advances after a spin with no reel
	 * win.
	 */
	private static final int PHASE_BONUS_TRACK_ADVANCE = 13;
	/**
	 * Phase used by ACTIVE_GAMEPLAY after the setup delay to close a round: game over check, reel
	 * hold offer and bet clamping.
	 */
	private static final int PHASE_ROUND_END = 14;
	/**
	 * Phase used by ACTIVE_GAMEPLAY while a reel peek runs; it ignores everything but
	 * PEEK_COMPLETE.
	 */
	private static final int PHASE_NUDGE_STOP = 15;
	/**
	 * BONUS_WHEEL phase that shows the next mini-game name each time the 0.1 timer runs out, until
	 * select is clicked.
	 */
	private static final int PHASE_SPIN_TEST = 16;
	/**
	 * BONUS_WHEEL phase that hands every event to the chosen mini game until it reports idle.
	 */
	private static final int PHASE_BONUS_GAME = 17;
	/**
	 * AWARD_NUDGES phases for gambling a count of 2 or 3: NUDGE_CONFIRM lights the choices for one
	 * pass, then NUDGE_REFERENCE blinks between them and waits for select.
	 */
	private static final int PHASE_NUDGE_REFERENCE = 18;
	private static final int PHASE_NUDGE_CONFIRM = 19;

	/**
	 * States are matched by value in handleAction; a round normally moves through 1, 2 and 3, then
	 * 4, 5 or 8, and back to 1.
	 */
	private static final int STATE_TITLE_SCREEN = 0;
	private static final int STATE_ACTIVE_GAMEPLAY = 1;
	private static final int STATE_SPINNING_REELS = 2;
	private static final int STATE_CHECK_FOR_MATCHES = 3;
	private static final int STATE_DISPLAY_MATCH_RESULT = 4;
	private static final int STATE_BONUS_WHEEL = 5;
	private static final int STATE_AWARD_NUDGES = 8;

	/**
	 * Flips on each blink tick so the name wheel and the nudge gamble alternate between two
	 * sounds.
	 */
	private boolean blinkState;
	/**
	 * Shared index: the next mini-game name shown in PHASE_SPIN_TEST, and later the nudge count
	 * highlighted during the nudge gamble.
	 */
	private int wheelIndex;
	/**
	 * Set when a bonus mini game ends, so a win found by the next match check plays the bonus
	 * sound and skips the three-in-a-row and jackpot counters; cleared at the next paid spin.
	 */
	private boolean bonusActive;

	/**
	 * Mini game picked when the wheel stops; read only in PHASE_BONUS_GAME.
	 */
	private MiniGame currentMiniGame;
	private MiniGame[] miniGames;

	@com.artemis.annotations.Mapper
	private ComponentMapper<SlotHandle> actionInput;
	private NudgeController nudgeController;
	private ScoreController messageBox;
	/**
	 * Three tile-hit sounds that playNextSound() walks through in turn, one per nudge.
	 */
	private SoundEffect[] soundIds;
	private BonusTrack bonusTrack;
	/**
	 * True after a win is paid; it blocks the reel hold offer at that round end and the bonus
	 * track hold at the next spin, which then clears it.
	 */
	private boolean lastWon;
	/**
	 * Next entry of soundIds to play, wrapping from 2 back to 0.
	 */
	private int cycleIndex;
	/**
	 * Held reels: a true flag keeps that reel out of the next startSpin call.
	 */
	private boolean reel3Selected;
	private boolean reel2Selected;
	private boolean reel1Selected;
	/**
	 * True while the player may toggle reel holds; it is switched on only by a random roll at
	 * round end after a loss.
	 */
	private boolean reelSelectMode;
	/**
	 * True from title setup until the first round end, so the first round never offers reel holds.
	 */
	private boolean returningPlayer;
	/**
	 * When true, ACTIVE_GAMEPLAY setup runs its entry branch again even with no state change; that
	 * branch clears it.
	 */
	private boolean pendingReset;
	/**
	 * True while the current spin is a nudge of one reel rather than a paid spin; it picks which
	 * stop count feeds the bonus track and blocks further nudges until round end.
	 */
	private boolean spinPending;

	private SelectController selectController;
	private ReelSpinner reelController;
	private MainScreen animator;
	/**
	 * Multiplier of the current win, taken from the reels or the bonus track; DISPLAY_MATCH_RESULT
	 * multiplies it by betSize.
	 */
	private int winMultiplier;
	/**
	 * Entity of the looping spin sound, kept so SPINNING_COMPLETE can stop it; null when no loop
	 * plays.
	 */
	private Entity activeSound;
	/**
	 * Nudge count awarded after the last loss, kept so a nudge run that uses them all has a 25%
	 * chance to get them back; cleared on each paid spin.
	 */
	private int savedFreeSpins;
	/**
	 * Reel index, 0 to 2, that the latest nudge targets.
	 */
	private int selectedReel;
	/**
	 * Nudges the player holds now; each reel button press used as a nudge lowers it by one.
	 */
	private int freeSpins;
	private int winAmount;
	/**
	 * Bet per spin; the bet buttons only ever set 1, 5 or 10.
	 */
	private int betSize;
	private int balance;
	/**
	 * Current state, copied from nextState at the start of each frame.
	 */
	private int state;

	/**
	 * State from the previous frame; a value different from state means the state was just
	 * entered.
	 */
	private int previousState;
	private int currentPhase;
	private int previousPhase;
	/**
	 * Starts at PHASE_SETUP so the first frame runs the title screen setup.
	 */
	private int nextPhase = PHASE_SETUP;

	/**
	 * Requested next state; written anywhere in handleAction and applied in begin().
	 */
	private int nextState = STATE_TITLE_SCREEN;
	/**
	 * Empty event passed once per frame by begin(); phases that guard on GameEvent.NONE therefore
	 * run once per frame, not once per input entity.
	 */
	private SlotHandle idleAction = new SlotHandle(GameEvent.NONE);

	/**
	 * Shared by every waiting or blinking phase; begin() ticks it by world.delta each frame, and
	 * the phases that wait on it set it first.
	 */
	private CountdownTimer timer = new CountdownTimer();

	public SlotGame(MainScreen animator) {
		// Only entities carrying a SlotHandle reach process().
		super(Aspect.getAspectForAll(SlotHandle.class));

		// Default bet, replaced below by the last saved bet; round end turns any value other than
		// 1, 5 or 10 into 10.
		betSize = 1;

		this.animator = animator;

		// Indexes 0 to 2 match the values cycleIndex takes in playNextSound().
		this.soundIds = new SoundEffect[3];
		this.soundIds[0] = GameAssets.tileHit1Sound;
		this.soundIds[1] = GameAssets.tileHit2Sound;
		this.soundIds[2] = GameAssets.tileHit3Sound;

		this.betSize = GamePrefs.lastBet;
	}

	@Override
	protected final void initialize() {
		// Looks up the sibling systems once; every mini game below shares these same instances.
		reelController = world.getSystem(ReelSpinner.class);
		nudgeController = world.getSystem(NudgeController.class);
		selectController = world.getSystem(SelectController.class);
		bonusTrack = world.getSystem(BonusTrack.class);
		messageBox = world.getSystem(ScoreController.class);

		// Seven mini games, each given the same world and controllers; the wheel picks one at
		// random by index.
		miniGames = new MiniGame[7];
		miniGames[0] = new com.pelbevex.toyslots.games.DeckTheHalls(world, reelController, nudgeController, selectController, bonusTrack, messageBox);
		miniGames[1] = new com.pelbevex.toyslots.games.OnDasher(world, reelController, nudgeController, selectController, bonusTrack, messageBox);
		miniGames[2] = new com.pelbevex.toyslots.games.NawHumbug(world, reelController, nudgeController, selectController, bonusTrack, messageBox);
		miniGames[3] = new com.pelbevex.toyslots.games.SugarPlumDreams(world, reelController, nudgeController, selectController, bonusTrack, messageBox);
		miniGames[4] = new com.pelbevex.toyslots.games.YankeeSwap(world, reelController, nudgeController, selectController, bonusTrack, messageBox);
		miniGames[5] = new com.pelbevex.toyslots.games.OhBoyToyJoy(world, reelController, nudgeController, selectController, bonusTrack, messageBox);
		miniGames[6] = new com.pelbevex.toyslots.games.SecretSanta(world, reelController, nudgeController, selectController, bonusTrack, messageBox);
	}

	@Override
	protected final void begin() {
		// Order matters: state is swapped first so the check below can see whether it changed, and
		// the timer ticks before any phase reads it this frame.
		this.previousState = state;
		this.state = nextState;

		this.timer.tick(world.delta);
		if (this.previousState != state) {
			// Any state change overrides a phase written last frame, so every state starts in
			// PHASE_SETUP.
			this.nextPhase = PHASE_SETUP;
		}

		this.previousPhase = currentPhase;
		this.currentPhase = nextPhase;

		// Runs the current phase once with no input, so phases that wait on the timer or do
		// one-shot setup still act on frames with no input events.
		handleAction(this.idleAction);
	}

	@Override
	protected final void process(Entity entity) {
		// Called for each SlotHandle entity after begin(), so events see the state and phase
		// already set for this frame.
		handleAction(actionInput.get(entity));
	}

	private void handleAction(SlotHandle action) {
		switch (this.state) {

			case STATE_TITLE_SCREEN:
				switch (this.currentPhase) {

					case PHASE_INPUT:
						// Waiting for player input to receive a welcome payout
						if (action.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
							this.selectController.setSelectButtonValues(0, 0);
							this.messageBox.showMessage("Granted $200!");
							// Welcome payout; the next frame enters ACTIVE_GAMEPLAY setup.
							setBalance(200);
							GameMain.getUpdater().play(GameAssets.coinGoldSound);
							GameMain.getEffects().vibrate(25);
							this.nextState = STATE_ACTIVE_GAMEPLAY;
						}
						break;

					case PHASE_SETUP:
						// Setup runs only on the idle pass so input entities in the same frame do
						// not repeat it.
						if (action.getSlot() != GameEvent.NONE) return;
						// Clean up UI and reel state, then evaluate player's return
						this.nudgeController.clearLightingTags();
						this.selectController.setSelectButtonValues(2, 3);
						this.selectController.setReelButtonValues(0, 0);
						this.selectController.setPeekValues(0);

						this.freeSpins = 0;
						this.spinPending = false;
						// Marks the first round so its round end offers no reel holds.
						this.returningPlayer = true;

						this.bonusTrack.reset();

						// A nonzero saved score skips the welcome payout and resumes with that
						// balance.
						if (GamePrefs.savedScore != 0) {
							// Returning player with saved progress
							this.selectController.setSelectButtonValues(0, 0);
							this.messageBox.showMessage("Welcome Back to Toyland!");
							setBalance(GamePrefs.savedScore);
							this.nextState = STATE_ACTIVE_GAMEPLAY;
						} else {
							// New player - progress to welcome payout step
							this.nextPhase = PHASE_INPUT;
						}
						break;
				}
				break;

			case STATE_ACTIVE_GAMEPLAY:
				switch (this.currentPhase) {

					case PHASE_INPUT:
						if (action.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
							// Start spin: random flavor message, update stats, trigger reels
							this.messageBox.showMessage(GameConfig.flavorMessages[MathUtils.random(0, GameConfig.flavorMessages.length - 1)]);

							// Each hold flag is negated, so a held reel is passed as false.
							this.reelController.startSpin(!this.reel1Selected, !this.reel2Selected, !this.reel3Selected);

							// The bet is taken before the spin; round end has already lowered
							// betSize to fit the balance.
							setBalance(this.balance - this.betSize);

							GamePrefs.totalSpendCount += betSize;
							GamePrefs.markDirty();
							GameMain.getAchievements().unlockTiers(AchievementManager.coinsWonTiers, GamePrefs.totalSpendCount);

							this.savedFreeSpins = 0;

							// Nudges held into a paid spin: half the time they are banked and
							// kept, otherwise they are lost.
							if (this.freeSpins > 0) {
								// Nudge chance - player can bank or lose nudges
								if (MathUtils.random() < 0.5f) {
									this.nudgeController.showNudgeBanked();
									this.nudgeController.setNudgeNow(0);
									this.nudgeController.setNudgeRepeat(0);
									GameMain.getUpdater().play(GameAssets.coinGoldSound);
									GameMain.getEffects().vibrate(25);
									GamePrefs.bankedCount++;
									GamePrefs.markDirty();
								} else {
									this.freeSpins = 0;
									this.nudgeController.clearNudges();
								}
							}

							// Optional bonus track reward if conditions are met
							if (!this.lastWon && this.bonusTrack.getMultiplierIndex() > 0 && this.bonusTrack.getMultiplierIndex() <= 5 && MathUtils.random() < 0.5f) {
								// Chance to hold multiplier
								this.nudgeController.setTrackHeld(4);
								GameMain.getUpdater().play(GameAssets.coinBambooSound);
								GameMain.getEffects().vibrate(25);
							} else {
								this.bonusTrack.reset();
								this.nudgeController.setTrackHeld(0);
							}

							this.spinPending = false;
							this.lastWon = false;

							this.bonusActive = false;

							// Shows the count left after the bank roll above, which is 0 when the
							// nudges were lost.
							this.nudgeController.setNudgeCount(this.freeSpins);

							this.selectController.setSelectButtonValues(0, 0);
							this.selectController.setReelButtonValues(0, 0);
							this.selectController.setPeekValues(0);

							// Play fruit sound if all reels are held, else happy loop
							if (this.reel1Selected && this.reel2Selected && this.reel3Selected) {
								GameMain.getUpdater().play(GameAssets.fruitStop1Sound);
								GameMain.getEffects().vibrate(25);
							} else {
								// The loop entity is kept in activeSound so SPINNING_COMPLETE can
								// stop it.
								activeSound = EffectFactory.playSound(world, GameAssets.loopHappySound, 25);
							}
							this.nextState = STATE_SPINNING_REELS;

						} else if (action.getSlot() == GameEvent.BET_10 && this.balance >= 10 && this.betSize != 10) {
							// Bet 10 selected
							this.betSize = 10;
							// Changing the bet drops any held nudges and reel holds.
							this.selectController.setBetValues(this.betSize);
							resetFreeSpins();
							resetSelections();

							GameMain.getUpdater().play(GameAssets.tileGroup3Sound);
							GameMain.getEffects().vibrate(25);
							// Saved so the constructor restores this bet on the next start.
							GamePrefs.lastBet = betSize;
							GamePrefs.markDirty();

						} else if (action.getSlot() == GameEvent.BET_5 && this.balance >= 5 && this.betSize != 5) {
							// Bet 5 selected
							this.betSize = 5;
							this.selectController.setBetValues(this.betSize);
							resetFreeSpins();
							resetSelections();

							GameMain.getUpdater().play(GameAssets.tileGroup2Sound);
							GameMain.getEffects().vibrate(25);
							GamePrefs.lastBet = betSize;
							GamePrefs.markDirty();

						} else if (action.getSlot() == GameEvent.BET_1 && this.balance > 0 && this.betSize != 1) {
							// Bet 1 selected
							this.betSize = 1;
							this.selectController.setBetValues(this.betSize);
							resetFreeSpins();
							resetSelections();

							GameMain.getUpdater().play(GameAssets.tileGroup1Sound);
							GameMain.getEffects().vibrate(25);
							GamePrefs.lastBet = betSize;
							GamePrefs.markDirty();

						} else if (this.reelSelectMode) {
							// Player is choosing reels to hold
							if (action.getSlot() == GameEvent.REEL_BUTTON_1_CLICKED) {
								// Toggles the hold; the button values become 4, 1 when held and 3,
								// 3 when open.
								this.reel1Selected = !this.reel1Selected;
								if (this.reel1Selected) {
									this.selectController.setReelButtonValue(0, 4, 1);
									GameMain.getUpdater().play(GameAssets.boltCloseSound);
									GameMain.getEffects().vibrate(25);
								} else {
									this.selectController.setReelButtonValue(0, 3, 3);
									GameMain.getUpdater().play(GameAssets.boltOpenSound);
									GameMain.getEffects().vibrate(25);
								}
							} else if (action.getSlot() == GameEvent.REEL_BUTTON_2_CLICKED) {
								this.reel2Selected = !this.reel2Selected;
								if (this.reel2Selected) {
									this.selectController.setReelButtonValue(1, 4, 1);
									GameMain.getUpdater().play(GameAssets.boltCloseSound);
									GameMain.getEffects().vibrate(25);
								} else {
									this.selectController.setReelButtonValue(1, 3, 3);
									GameMain.getUpdater().play(GameAssets.boltOpenSound);
									GameMain.getEffects().vibrate(25);
								}
							} else if (action.getSlot() == GameEvent.REEL_BUTTON_3_CLICKED) {
								this.reel3Selected = !this.reel3Selected;
								if (this.reel3Selected) {
									this.selectController.setReelButtonValue(2, 4, 1);
									GameMain.getUpdater().play(GameAssets.boltCloseSound);
									GameMain.getEffects().vibrate(25);
								} else {
									this.selectController.setReelButtonValue(2, 3, 3);
									GameMain.getUpdater().play(GameAssets.boltOpenSound);
									GameMain.getEffects().vibrate(25);
								}
							}
						} else if (this.freeSpins > 0 && !this.spinPending && (action.getSlot() == GameEvent.REEL_BUTTON_1_CLICKED || action.getSlot() == GameEvent.REEL_BUTTON_2_CLICKED || action.getSlot() == GameEvent.REEL_BUTTON_3_CLICKED)) {
							// Nudge selection logic
							if (action.getSlot() == GameEvent.REEL_BUTTON_1_CLICKED) {
								this.selectedReel = 0;
								playNextSound();
							} else if (action.getSlot() == GameEvent.REEL_BUTTON_2_CLICKED) {
								this.selectedReel = 1;
								playNextSound();
							} else {
								this.selectedReel = 2;
								playNextSound();
							}

							// One nudge is spent per press and only the target reel is respun via
							// setStopTarget; spinPending stops another press from queuing a second
							// nudge until round end.
							this.freeSpins--;
							GamePrefs.nudgeCount++;
							GamePrefs.markDirty();
							GameMain.getAchievements().unlockTiers(AchievementManager.winStreakTiers, GamePrefs.nudgeCount);
							this.reelController.setStopTarget(this.selectedReel);
							this.nextState = STATE_SPINNING_REELS;
							this.spinPending = true;
							this.nudgeController.setNudgeCount(this.freeSpins);
							this.selectController.setReelButtonValues(0, 0);
							this.selectController.setPeekValues(0);

						} else if (this.freeSpins > 0 && action.getSlot() == GameEvent.REEL_PEEK_BUTTON_1_CLICKED) {
							// Peek at current state of reel 1
							this.nextPhase = PHASE_NUDGE_STOP;
							// Peek sends the reel index to the reel system and waits in
							// PHASE_NUDGE_STOP for PEEK_COMPLETE.
							this.reelController.setPeekTarget(0);
							GameMain.getUpdater().play(GameAssets.defaultTickSound);

						} else if (this.freeSpins > 0 && action.getSlot() == GameEvent.REEL_PEEK_BUTTON_2_CLICKED) {
							// Peek at current state of reel 2
							this.nextPhase = PHASE_NUDGE_STOP;
							this.reelController.setPeekTarget(1);
							GameMain.getUpdater().play(GameAssets.defaultTickSound);

						} else if (this.freeSpins > 0 && action.getSlot() == GameEvent.REEL_PEEK_BUTTON_3_CLICKED) {
							// Peek at current state of reel 3
							this.nextPhase = PHASE_NUDGE_STOP;
							this.reelController.setPeekTarget(2);
							GameMain.getUpdater().play(GameAssets.defaultTickSound);
						}
						break;

					case PHASE_NUDGE_STOP:
						if (action.getSlot() == GameEvent.PEEK_COMPLETE) {
							// Peek completed - return to active gameplay
							this.nextPhase = PHASE_INPUT;
						}
						break;

					case PHASE_ROUND_END:
						// Runs once on the idle pass, after setup's 0.25 delay.
						if (action.getSlot() == GameEvent.NONE) {
							// A balance of 0 ends the game; the next frame runs title setup, which
							// resets nudges and the bonus track.
							if (this.balance <= 0) {
								// Game over detection
								this.nextState = STATE_TITLE_SCREEN;

								this.messageBox.showMessage("...GAME OVER...");

								GameMain.getAchievements().unlockAchievement(5697);

								GameMain.getUpdater().play(GameAssets.loseRapidSound);
								GameMain.getEffects().vibrate(25);
							} else {
								this.selectController.setSelectButtonValues(1, 3);

								this.nextPhase = PHASE_INPUT;

								this.reelSelectMode = false;

								this.reel1Selected = false;
								this.reel2Selected = false;
								this.reel3Selected = false;

								// Hold offer: a 30% chance, only after a round with no win, no
								// nudges held and no nudge spin, and never on the first round.
								if (!this.lastWon && this.freeSpins == 0 && !this.spinPending && !this.returningPlayer && MathUtils.random() < 0.3f) {
									// Randomly enter reel select mode after a loss - allows player
									// to choose which reels to hold for the next spin
									this.reelSelectMode = true;
									this.selectController.setReelButtonValues(3, 3);
								}

								// Enforce valid bet size - reset to 10 or fallback to 5/1 if balance is too low
								if (this.betSize != 1 && this.betSize != 5 && this.betSize != 10) {
									this.betSize = 10;
									GamePrefs.lastBet = betSize;
									GamePrefs.markDirty();
								}

								// Example: balance 7 with bet 10 drops to 5; balance 3 with bet 5
								// drops to 1.
								if (this.betSize > this.balance) {
									if (this.balance >= 5) {
										this.betSize = 5;
										GamePrefs.lastBet = betSize;
										GamePrefs.markDirty();
										GameMain.getUpdater().play(GameAssets.incaSound);
										GameMain.getEffects().vibrate(25);
									} else {
										this.betSize = 1;
										GamePrefs.lastBet = betSize;
										GamePrefs.markDirty();
										GameMain.getUpdater().play(GameAssets.incaSound);
										GameMain.getEffects().vibrate(25);
									}
								}
							}

							// Runs on both branches, so the bet display also refreshes on game
							// over.
							this.selectController.setBetValues(this.betSize);
							this.spinPending = false;
							this.returningPlayer = false;
						}
						break;

					case PHASE_SETUP:
						if (action.getSlot() == GameEvent.NONE) {
							// previousState equals state on every frame after the first in this
							// phase, so the first frame takes the entry branch below and later
							// frames wait out the 0.25 timer.
							if (this.previousState == this.state && !this.pendingReset) {
								// Wait for the timer, then finish the round
								if (this.timer.isExpired()) {
									this.nextPhase = PHASE_ROUND_END;
								}
							} else {
								// State just entered - show nudge controls or reset them
								this.pendingReset = false;
								this.timer.setTime(0.25f);

								// With no nudges or no balance, the nudges are cleared; otherwise
								// the reel and peek buttons are offered for nudging.
								if (this.freeSpins <= 0 || this.balance <= 0) {
									this.selectController.setSelectButtonValues(0, 0);
									resetFreeSpins();
								} else {
									this.selectController.setReelButtonValues(5, 3);
									this.selectController.setPeekValues(2);
								}
							}
						}
						break;
				}
				break;

			case STATE_SPINNING_REELS:
				switch (this.currentPhase) {

					case PHASE_INPUT:
						if (action.getSlot() == GameEvent.SPINNING_COMPLETE) {
							if (this.activeSound != null) {
								EffectFactory.stopSound(this.activeSound);
								this.activeSound = null;
							}

							this.nextState = STATE_CHECK_FOR_MATCHES;

							// A nudge counts only the stops on the nudged reel, while a paid spin
							// sums all reels; either count is added to brainCount and moves the
							// bonus track.
							if (this.spinPending) {
								var stopCount = this.reelController.getReelStopCount(this.selectedReel);

								if (stopCount > 0) {
									GamePrefs.brainCount += stopCount;
									GamePrefs.markDirty();
								}

								bonusTrack.applyMultiplier(stopCount);
							} else {
								var stopCount = this.reelController.getStopCountSum();

								if (stopCount > 0) {
									GamePrefs.brainCount += stopCount;
									GamePrefs.markDirty();
								}

								bonusTrack.applyMultiplier(stopCount);
							}
						}
						break;

					case PHASE_SETUP:
						// Setup has nothing to do here and passes to input on the next frame.
						this.nextPhase = PHASE_INPUT;
						break;
				}
				break;

			case STATE_CHECK_FOR_MATCHES:
				switch (this.currentPhase) {

					case PHASE_INPUT:
						if (action.getSlot() == GameEvent.NONE) {
							// Runs once per frame on the idle pass; a positive result is the win
							// multiplier.
							int winValue = this.reelController.evaluateWin();

							if (winValue > 0) {
								this.nextState = STATE_DISPLAY_MATCH_RESULT;
								this.nudgeController.setMultiplierLabel(winValue);
								this.winMultiplier = winValue;

								// Wins after a nudge or a mini game get the bonus sound only; the
								// counters and intro animation are for plain paid-spin wins.
								if (this.spinPending || this.bonusActive) {
									GameMain.getUpdater().play(GameAssets.bonusLifeSound);
									GameMain.getEffects().vibrate(25);
								} else {
									GamePrefs.threeInARowCount++;
									GameMain.getAchievements().unlockTiers(AchievementManager.multiplierTiers, GamePrefs.threeInARowCount);

									// The last payoutAmounts entry counts as the jackpot.
									if (this.winMultiplier == GameConfig.payoutAmounts[GameConfig.payoutAmounts.length - 1]) {
										GamePrefs.jackpotCount++;
										GameMain.getAchievements().unlockTiers(AchievementManager.bonusTiers, GamePrefs.jackpotCount);
									}

									GamePrefs.markDirty();
									GameMain.getUpdater().play(GameAssets.winTwinkleSound);
									GameMain.getEffects().vibrate(25);

									this.animator.playIntro();
								}

							} else {
								// No reel win: the bonus track advances and this state waits for
								// BONUS_TRACK_ADVANCE_COMPLETE.
								this.bonusTrack.startBonus();
								this.nextPhase = PHASE_BONUS_TRACK_ADVANCE;
							}
						}
						break;

					case PHASE_SETUP:
						this.nextPhase = PHASE_INPUT;
						break;

					case PHASE_BONUS_TRACK_ADVANCE:
						if (action.getSlot() == GameEvent.BONUS_TRACK_ADVANCE_COMPLETE) {
							// Check bonus track for a multiplier value
							int multiplierValue = this.bonusTrack.getMultiplierValue();

							// A positive track value pays like a reel win; otherwise index 4 with
							// a hit opens the bonus wheel, and anything else moves on to nudge
							// awards.
							if (multiplierValue > 0) {
								this.nextState = STATE_DISPLAY_MATCH_RESULT;
								this.winMultiplier = multiplierValue;
								this.nudgeController.setMultiplierLabel(multiplierValue);
								GameMain.getUpdater().play(GameAssets.bonusMarimbaSound);
								GameMain.getEffects().vibrate(25);
							} else {
								// No multiplier - check if fifth multiplier was hit
								if (this.bonusTrack.getMultiplierIndex() == 4 && this.bonusTrack.isMultiplierHit()) {
									this.nextState = STATE_BONUS_WHEEL;
									this.nudgeController.showStepBonus();
								} else {
									this.nextState = STATE_AWARD_NUDGES;
								}
							}
						}
						break;
				}
				break;

			case STATE_DISPLAY_MATCH_RESULT:
				// Both phases act only on the idle pass, so the payout is computed and applied
				// once.
				if (action.getSlot() == GameEvent.NONE) {
					switch (this.currentPhase) {

						case PHASE_INPUT:
							// Final win applied - update balance, reset state
							setBalance(this.balance + this.winAmount);

							GameMain.getAchievements().unlockTiers(AchievementManager.bankrollTiers, this.balance);

							this.messageBox.showMessage("Won $" + this.winAmount);

							this.nextState = STATE_ACTIVE_GAMEPLAY;
							// A win clears all held nudges, and lastWon then blocks the reel hold
							// offer and the bonus track hold for the next round.
							this.freeSpins = 0;
							this.nudgeController.clearNudges();
							this.nudgeController.setNudgeCount(this.freeSpins);
							this.lastWon = true;
							break;

						case PHASE_SETUP:
							// Calculate win payout based on bet and multiplier
							this.winAmount = this.betSize * this.winMultiplier;

							// Example: bet 5 with multiplier 10 gives winAmount 50, added to
							// moneyWon here and to the balance on the next frame.
							GamePrefs.moneyWon += this.winAmount;
							GamePrefs.markDirty();

							this.nextPhase = PHASE_INPUT;
							break;
					}
				}
				break;

			case STATE_BONUS_WHEEL:
				switch (this.currentPhase) {

					case PHASE_INPUT:
						// Mini game finished - flag it and move to match evaluation
						this.nextState = STATE_CHECK_FOR_MATCHES;
						this.bonusActive = true;
						break;

					case PHASE_SETUP:
						if (action.getSlot() == GameEvent.NONE) {
							this.wheelIndex = 0;
							this.nextPhase = PHASE_SPIN_TEST;
							// Timer 0 makes PHASE_SPIN_TEST show the first name on its first
							// frame.
							this.timer.setTime(0.0f);

							this.selectController.setSelectButtonValues(6, 3);

							GamePrefs.miniGameCount++;
							GamePrefs.markDirty();
							GameMain.getAchievements().unlockTiers(AchievementManager.spinTiers, GamePrefs.miniGameCount);
						}
						break;

					case PHASE_SPIN_TEST:
						// Cycle through mini games - wait for player to stop on one
						if (this.timer.isExpired()) {
							this.timer.setTime(0.1f);

							// Shows the name at wheelIndex and then advances it, wrapping to 0
							// after the last name.
							this.messageBox.showMessageInstant(GameConfig.miniGameNames[this.wheelIndex++]);

							if (this.wheelIndex >= GameConfig.miniGameNames.length) {
								this.wheelIndex = 0;
							}

							this.blinkState = !this.blinkState;
							if (this.blinkState) {
								GameMain.getUpdater().play(GameAssets.tileHit2Sound);
							} else {
								GameMain.getUpdater().play(GameAssets.tileHit3Sound);
							}
						}

						if (action.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
							// Wheel stopped - start mini game or return
							GameMain.getUpdater().play(GameAssets.bonusTickSound);
							GameMain.getEffects().vibrate(25);

							// The mini game is picked at random from miniGames, independent of the
							// name on show when select was clicked.
							var miniGameIndex = MathUtils.random(0, miniGames.length - 1);
							this.currentMiniGame = miniGames[miniGameIndex];
							// A null entry goes straight to PHASE_INPUT and so back to the match
							// check.
							if (this.currentMiniGame != null) {
								this.nextPhase = PHASE_BONUS_GAME;
								this.messageBox.showMessageInstant(this.currentMiniGame.getName());
								this.currentMiniGame.resetNextState();
							} else {
								this.nextPhase = PHASE_INPUT;
							}
						}
						break;

					case PHASE_BONUS_GAME:
						// Hand off input and state overlay to current mini game
						if (action.getSlot() == GameEvent.NONE) {
							// commitState and update run once per frame on the idle pass; onEvent
							// below gets every action, the idle one included.
							this.currentMiniGame.commitState();
							this.currentMiniGame.update(world.delta);
						}

						this.currentMiniGame.onEvent(action);

						if (this.currentMiniGame.isIdle()) {
							// Mini game is done - return to active gameplay
							var finishedGame = this.currentMiniGame;
							// On the next frame PHASE_INPUT returns to the match check with
							// bonusActive set.
							this.nextPhase = PHASE_INPUT;
						}
						break;
				}
				break;

			case STATE_AWARD_NUDGES:
				switch (this.currentPhase) {

					case PHASE_INPUT:
						if (action.getSlot() == GameEvent.NONE) {
							// Two paths: after a paid spin a fresh award may be rolled, and after
							// a nudge spin spent nudges may be restored.
							if (!this.spinPending) {
								if (this.freeSpins > 0) {
									// Nudges already held - award none
									this.nextState = STATE_ACTIVE_GAMEPLAY;
								} else {
									// Chance to award a random number of nudges
									if (MathUtils.random() < 0.3f) {
										// Counts come from one roll: below 0.4 gives 1, below 0.7
										// gives 2, below 0.9 gives 3, else 4, so 40%, 30%, 20% and
										// 10% of awards.
										float roll = MathUtils.random();
										if (roll < 0.4f) freeSpins = 1;
										else if (roll < 0.7f) freeSpins = 2;
										else if (roll < 0.9f) freeSpins = 3;
										else freeSpins = 4;

										this.nudgeController.setNudgeNow(4);
										this.nudgeController.showNudges();
										this.nudgeController.setNudgeCount(this.freeSpins);

										GameMain.getUpdater().play(GameAssets.coinZincSound);
										GameMain.getEffects().vibrate(25);
									}

									// Kept as the restore amount for a nudge run that uses up
									// every nudge; with no award it is 0.
									this.savedFreeSpins = this.freeSpins;

									// A count of 2 or 3 is gambled 25% of the time: the count
									// shown drops to 0 and PHASE_NUDGE_CONFIRM starts the pick.
									if ((this.freeSpins == 2 || this.freeSpins == 3) && MathUtils.random() < 0.25f) {
										// Chance to gamble the awarded nudges for one more or one less
										this.savedFreeSpins = 0;
										this.nudgeController.setNudgeCount(0);
										this.nudgeController.setNudgeGamble(4);
										this.nextPhase = PHASE_NUDGE_CONFIRM;
									} else {
										this.nextState = STATE_ACTIVE_GAMEPLAY;
									}
								}
							} else {
								// The 25% restore roll happens only when every nudge was used;
								// savedFreeSpins is cleared either way, so it is rolled once.
								if (this.freeSpins == 0 && this.savedFreeSpins != 0) {
									// Nudges used up - chance to get them back
									if (MathUtils.random() < 0.25f) {
										this.freeSpins = this.savedFreeSpins;
										this.nudgeController.showNudges();
										this.nudgeController.setNudgeRepeat(4);
										this.nudgeController.setNudgeCount(this.freeSpins);

										GameMain.getUpdater().play(GameAssets.coinCopperSound);
										GameMain.getEffects().vibrate(25);
										GamePrefs.repeatCount++;
										GamePrefs.markDirty();
									}
									this.savedFreeSpins = 0;
								}

								this.nextState = STATE_ACTIVE_GAMEPLAY;
							}
						}
						break;

					case PHASE_SETUP:
						this.nextPhase = PHASE_INPUT;
						break;

					case PHASE_NUDGE_REFERENCE:
						if (action.getSlot() == GameEvent.SELECT_BUTTON_CLICKED) {
							// Choose reference count or modify it - each button press updates
							// the wheel index, nudge levels, and UI state for player feedback
							GameMain.getUpdater().play(GameAssets.bonusTickSound);
							GameMain.getEffects().vibrate(25);

							// With 2 nudges the choices are 1 and 3: picking 1 confirms it, while
							// picking 3 raises the count to 3 and the blink goes on between 2 and
							// 4. With 3 nudges the highlighted 2 or 4 becomes the final count.
							if (this.freeSpins == 2) {
								// If current wheel index is 1, confirm immediately
								// Otherwise, raise the nudge count to 3 and keep cycling
								if (this.wheelIndex == 1) {
									// Confirm the selected count (1) and proceed to active gameplay
									this.nudgeController.setNudgeCount(this.wheelIndex);
									this.freeSpins = this.wheelIndex;
									this.selectController.setSelectButtonValues(0, 0);
									this.nextState = STATE_ACTIVE_GAMEPLAY;
									this.nudgeController.setNudgeGamble(0);
								} else {
									// Move up to 3, update nudge levels and reset timer
									this.freeSpins = 3;
									this.nudgeController.setNudgeLevel(freeSpins, 1);
									this.nudgeController.setNudgeLevel(freeSpins - 1, 1);
									this.nudgeController.setNudgeLevel(freeSpins + 1, 0);
									this.timer.setTime(0.2f);
									this.wheelIndex = this.freeSpins - 1;
								}
							} else {
								// Take the highlighted count and launch gameplay
								this.freeSpins = this.wheelIndex;
								this.nudgeController.setNudgeCount(this.freeSpins);
								this.selectController.setSelectButtonValues(0, 0);
								this.nextState = STATE_ACTIVE_GAMEPLAY;
								this.nudgeController.setNudgeGamble(0);
							}
						} else if (this.timer.isExpired()) {
							// Alternate the highlight between one below and one above the nudge count
							this.timer.setTime(0.2f);
							// Turns off the current highlight and moves it to the other side of
							// freeSpins; for 2 nudges it swaps between 1 and 3 each time the 0.2
							// timer runs out.
							this.nudgeController.setNudgeLevel(this.wheelIndex, 0);

							if (this.wheelIndex < this.freeSpins) {
								this.wheelIndex = this.freeSpins + 1;
							} else {
								this.wheelIndex = this.freeSpins - 1;
							}

							this.nudgeController.setNudgeLevel(this.wheelIndex, 1);

							// Toggle blink state for audio feedback
							this.blinkState = !this.blinkState;
							if (this.blinkState) {
								GameMain.getUpdater().play(GameAssets.pickupDot1Sound);
							} else {
								GameMain.getUpdater().play(GameAssets.pickupDot2Sound);
							}
						}
						break;

					case PHASE_NUDGE_CONFIRM:
						// One-pass entry for the gamble: it lights freeSpins and freeSpins - 1,
						// clears freeSpins + 1 and starts the highlight at freeSpins - 1, so 2 and
						// 1 are lit for 2 nudges.
						this.nextPhase = PHASE_NUDGE_REFERENCE;
						this.timer.setTime(0.2f);

						this.nudgeController.setNudgeLevel(this.freeSpins, 1);
						this.nudgeController.setNudgeLevel(this.freeSpins - 1, 1);
						this.nudgeController.setNudgeLevel(this.freeSpins + 1, 0);

						this.selectController.setSelectButtonValues(6, 3);

						this.wheelIndex = this.freeSpins - 1;
						break;
				}
				break;
		}
	}

	/**
	 * Plays the next of the three tile-hit sounds, so consecutive nudges sound 1, 2, 3, 1 and so
	 * on.
	 */
	private void playNextSound() {
		var soundId = this.soundIds[this.cycleIndex++];
		if (this.cycleIndex >= this.soundIds.length) {
			this.cycleIndex = 0;
		}

		// Cycle through the tile hit sounds for nudges
		GameMain.getUpdater().play(soundId);
		GameMain.getEffects().vibrate(25);
	}

	/**
	 * Clears reel holds and leaves reel select mode; used when the bet changes.
	 */
	private void resetSelections() {
		this.selectController.setReelButtonValues(0, 0);

		this.reelSelectMode = false;

		this.reel1Selected = false;
		this.reel2Selected = false;
		this.reel3Selected = false;
	}

	/**
	 * Drops every held nudge and zeroes the reel and peek button values; used on bet changes and
	 * in gameplay setup when no nudges or no balance remain.
	 */
	private void resetFreeSpins() {
		this.freeSpins = 0;
		this.selectController.setReelButtonValues(0, 0);
		this.selectController.setPeekValues(0);
		this.nudgeController.clearNudges();
		this.nudgeController.setNudgeCount(0);
	}

	/**
	 * Negative values are ignored, leaving the balance and score display unchanged; the balance
	 * changes in this class go through here so the display stays in step.
	 */
	private void setBalance(int value) {
		if (value >= 0) {
			this.balance = value;
			this.messageBox.setScore(value);
		}
	}
}
