/*
 * Runs the main slot-machine screen. The constructor builds an entity World with the controller
 * systems and the tag and group managers, then buildGameLayout creates each panel, button, reel
 * and label as a tagged entity whose actors go into one root table on a scene2d Stage. render
 * drives an integer state machine: a first switch runs the engine, opens dialogs on the first
 * frame of a state, or rebuilds or exits the screen, and a second switch draws the particles,
 * background and stage with the shared batch. keyDown and render write only nextState, which
 * render copies into state at the end of each frame, so a requested change runs on the following
 * frame.
 */
package com.pelbevex.toyslots.settings;

import com.artemis.Entity;
import com.artemis.ComponentMapper;
import com.artemis.managers.TagManager;
import com.artemis.managers.GroupManager;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import com.artemis.World;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pelbevex.game.AppConfig;
import com.pelbevex.game.GameSettings;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.GamePrefs;
import com.pelbevex.toyslots.StyledButton;
import com.pelbevex.toyslots.actors.ColorSwapImage;
import com.pelbevex.toyslots.actors.ImageFrame;
import com.pelbevex.toyslots.actors.LabelPanel;
import com.pelbevex.toyslots.actors.SymbolButton;
import com.pelbevex.toyslots.actors.SymbolSet;
import com.pelbevex.toyslots.actors.SymbolStrip;
import com.pelbevex.toyslots.actors.TableHolder;
import com.pelbevex.toyslots.controller.BonusTrack;
import com.pelbevex.toyslots.controller.GameEventHandler;
import com.pelbevex.toyslots.controller.NudgeController;
import com.pelbevex.toyslots.controller.ReelSpinner;
import com.pelbevex.toyslots.controller.ReelStateController;
import com.pelbevex.toyslots.controller.ScoreController;
import com.pelbevex.toyslots.controller.SelectController;
import com.pelbevex.toyslots.controller.SlotGame;
import com.pelbevex.toyslots.factory.EffectFactory;
import com.pelbevex.toyslots.ui.MessageDialog;
import com.pelbevex.toyslots.ui.SymbolTile;

/**
 * Serves as both the Screen and the last InputProcessor in the multiplexer, after the stage, so
 * its key and touch callbacks see only events the stage's actors did not consume.
 */
public final class MainScreen implements InputProcessor, Screen {

    /**
     * Buffer for the debug FPS text, cleared and refilled on each debug-build frame; being static,
     * every MainScreen instance shares the same buffer.
     */
    static final StringBuilder fpsBuilder;
    /**
     * State the current frame runs; render switches on it and then overwrites it with nextState.
     * From the code: 0 picks tips or plain running, 1 runs only the engine, 3 exits, 5 rebuilds
     * the screen, 6 shows the main menu, 7 closes a dialog, 12 resets preferences, 13 shows tips
     * and 14 asks to exit. State 2 has no branch in either switch, so the screen does nothing
     * while parked there.
     */
    private int state;
    /**
     * State of the frame before; a branch compares it with its own number so that its set-up, such
     * as building the main menu in state 6, runs only on the first frame of that state and not on
     * every frame.
     */
    private int previousState;
    /**
     * Dialog actor now on the stage, or null; each show method assigns it, case 7 removes it, and
     * showTipsMenu removes the old one before replacing it.
     */
    Actor currentMenu;
    Stage stage;
    /**
     * Requested state for the next frame. It is not reset after being copied into state, so the
     * screen stays in a state until keyDown, render or another writer stores a new value.
     */
    int nextState;
    /**
     * Single close listener handed to every MessageDialog this class opens, so all dialogs close
     * through the same path.
     */
    ClickListener menuListener;
    /**
     * Entity World holding the controller systems; it is processed once per frame only in states
     * 1, 6, 13 and 14, so the game logic pauses in the other states.
     */
    World engine;
    private InputMultiplexer inputMultiplexer;
    /**
     * Sleigh sprite that playIntro tweens across the screen; render draws it only while its x is
     * at most 480.
     */
    Sprite splashSprite;
    private Table rootTable;
    private Label fpsLabel;
    private SpriteBatch batch;
    private TweenManager tweenManager;
    private Actor menuButton;

    /**
     * Nulls the dialog reference without removing the actor from the stage, and always returns
     * null.
     */
    static Actor clearCurrentMenu(final MainScreen screen) {
        screen.currentMenu = null;
        return null;
    }

    /**
     * What state 7 does once a dialog is gone: the menu button shows again.
     */
    static void restoreMenuState(final MainScreen screen) {
        // menuButton is assigned by buildGameLayout during construction; the null check keeps this
        // a no-op if it has not been set yet.
        if (screen.menuButton != null) {
            screen.menuButton.setVisible(true);
        }
    }

    /**
     * Builds one full-width row per GameConfig.helpTexts entry, each text shown in a StyledButton
     * with the "button1ns" style, and opens it as the How To Play dialog, replacing currentMenu.
     * An empty array yields a dialog with an empty table.
     */
    static void showHowToPlay(final MainScreen screen) {
        final Table table = new Table();
        for (int i = 0; i < GameConfig.helpTexts.length; i++) {
            table.row();
            // alternate line colours
            final Color color = (i & 1) != 0 ? Color.YELLOW : Color.WHITE;
            table.add(new StyledButton(GameConfig.helpTexts[i], color, Color.GRAY, "button1ns")).fill().expandX();
        }
        screen.stage.addActor(screen.currentMenu = new MessageDialog("How To Play", table, screen.menuListener));
    }

    /**
     * Same layout as the help dialog, one row per mini-game description; for i = 0, 1, 2 the
     * colours come out white, yellow, white because (i & 1) is non-zero only for odd indexes.
     */
    static void showMiniGames(final MainScreen screen) {
        final Table table = new Table();
        for (int i = 0; i < GameConfig.miniGameDescriptions.length; i++) {
            final Color color = (i & 1) != 0 ? Color.YELLOW : Color.WHITE;
            table.row();
            table.add(new StyledButton(GameConfig.miniGameDescriptions[i], color, Color.GRAY, "button1ns")).fill().expandX();
        }
        screen.stage.addActor(screen.currentMenu = new MessageDialog("Mini-Games", table, screen.menuListener));
    }

    /**
     * First row is the version label, then one centred label per credits line; every row holds a
     * single cell, so the table is one column.
     */
    static void showCredits(final MainScreen screen) {
        final Table table = new Table();
        table.row();
        // Shows AppConfig.versionName with a "v" prefix.
        final Label versionLabel = new Label("v" + AppConfig.versionName, GameAssets.uiSkin);
        table.add(versionLabel).center();
        versionLabel.setAlignment(1);
        for (int i = 0; i < GameConfig.creditsLines.length; i++) {
            table.row();
            final Label lineLabel = new Label(GameConfig.creditsLines[i], GameAssets.uiSkin);
            table.add(lineLabel).center();
            lineLabel.setAlignment(1);
        }
        screen.stage.addActor(screen.currentMenu = new MessageDialog("Credits", table, screen.menuListener));
    }

    /**
     * Builds nine stacked labels, each a caption from a GameConfig field and a GamePrefs counter
     * joined by a newline so the value sits under its caption. Values are read once when the
     * dialog is built, so the dialog does not change while open. Each label's caption is set by
     * the GameConfig field it concatenates; the local variable names do not follow those captions.
     */
    static void showStats(final MainScreen screen) {
        final Table table = new Table();
        // padBottom set on the defaults applies to every cell added afterwards, spacing the nine
        // labels 10 units apart.
        table.defaults().padBottom(10.0f);
        table.row();
        final Label spinsLabel = new Label(GameConfig.miniGamesPlayedLabel + "\n" + GamePrefs.miniGameCount, GameAssets.uiSkin);
        table.add(spinsLabel).center();
        spinsLabel.setAlignment(1);
        table.row();
        final Label winsLabel = new Label(GameConfig.totalNudgeCountLabel + "\n" + GamePrefs.nudgeCount, GameAssets.uiSkin);
        table.add(winsLabel).center();
        winsLabel.setAlignment(1);
        table.row();
        final Label nudgesLabel = new Label(GameConfig.threeInARowLabel + "\n" + GamePrefs.threeInARowCount, GameAssets.uiSkin);
        table.add(nudgesLabel).center();
        nudgesLabel.setAlignment(1);
        table.row();
        final Label gamblesLabel = new Label(GameConfig.jackpotsLabel + "\n" + GamePrefs.jackpotCount, GameAssets.uiSkin);
        table.add(gamblesLabel).center();
        gamblesLabel.setAlignment(1);
        table.row();
        final Label peeksLabel = new Label(GameConfig.moneySpentLabel + "\n" + GamePrefs.totalSpendCount, GameAssets.uiSkin);
        table.add(peeksLabel).center();
        peeksLabel.setAlignment(1);
        table.row();
        final Label bonusesLabel = new Label(GameConfig.trackBonusesLabel + "\n" + GamePrefs.brainCount, GameAssets.uiSkin);
        table.add(bonusesLabel).center();
        bonusesLabel.setAlignment(1);
        table.row();
        final Label miniGamesLabel = new Label(GameConfig.bankedBonusesLabel + "\n" + GamePrefs.bankedCount, GameAssets.uiSkin);
        table.add(miniGamesLabel).center();
        miniGamesLabel.setAlignment(1);
        table.row();
        final Label totalBetLabel = new Label(GameConfig.repeatBonusesLabel + "\n" + GamePrefs.repeatCount, GameAssets.uiSkin);
        table.add(totalBetLabel).center();
        totalBetLabel.setAlignment(1);
        table.row();
        final Label totalWonLabel = new Label(GameConfig.moneyWonLabel + "\n" + GamePrefs.moneyWon, GameAssets.uiSkin);
        table.add(totalWonLabel).center();
        totalWonLabel.setAlignment(1);
        screen.stage.addActor(screen.currentMenu = new MessageDialog("Stats", table, screen.menuListener));
    }

    /**
     * Settings dialog. The Force Close row appears only in debug builds; the vibration toggle appears
     * only when ads are not disabled, and the scores box only when they are, so the row layout
     * differs by build.
     */
    static void showSettings(final MainScreen screen) {
        final Table table = new Table();
        // Defaults make each cell fill and expand horizontally with 10 units of padding; the
        // buttons below override this with pad 20 on their own cells.
        table.defaults().fill().expandX().pad(10.0f, 10.0f, 10.0f, 10.0f);
        if (AppConfig.debugBuild) {
            // colspan(2) on the row gives its single cell the width of both columns used by the
            // two-icon row further down.
            table.row().colspan(2);
            final StyledButton forceCloseButton = new StyledButton("Force Close Test", Color.WHITE, GameConfig.tanColor);
            table.add(forceCloseButton).pad(20.0f, 20.0f, 20.0f, 20.0f);
            forceCloseButton.setTouchable(Touchable.enabled);
            // Debug builds only; the listener receives the screen so it can act on it when the
            // button is clicked.
            forceCloseButton.addListener(new CrashButtonListener(screen));
        }
        table.row().colspan(2);
        final StyledButton resetButton = new StyledButton("Reset", Color.WHITE, GameConfig.tanColor);
        table.add(resetButton).pad(20.0f, 20.0f, 20.0f, 20.0f);
        resetButton.setTouchable(Touchable.enabled);
        // Reset does not erase anything by itself; the confirmation dialog and render's state 12
        // carry out the erase.
        resetButton.addListener(new ResetClickListener(screen));
        table.row();
        if (!AppConfig.adsDisabled) {
            final ImageButton vibrationButton = new ImageButton(GameAssets.vibrateIcon, GameAssets.vibrateIcon, GameAssets.vibrateDisableIcon);
            // The checked state shows the "off" icon, so checked means off.
            vibrationButton.setChecked(!GameSettings.vibrationEnabled);
            vibrationButton.addListener(new VibrationButtonListener(screen));
            table.add(vibrationButton);
        }
        // Sound is always offered; when ads are disabled the vibration button is skipped and the
        // sound button sits alone in its row.
        final ImageButton soundButton = new ImageButton(GameAssets.soundIcon, GameAssets.soundIcon, GameAssets.soundDisableIcon);
        // Same inverted mapping as vibration: checked selects the disabled icon, so the checked
        // flag is the negation of soundEnabled.
        soundButton.setChecked(!GameSettings.soundEnabled);
        soundButton.addListener(new SoundButtonListener(screen));
        table.add(soundButton);
        table.row().colspan(2);
        final CheckBox tipsBox = new CheckBox("Tips enabled", GameAssets.uiSkin);
        // The checkbox starts from the saved tips preference that render's state 0 also reads to
        // decide whether to open the tips menu.
        tipsBox.setChecked(GamePrefs.showTips);
        tipsBox.addListener(new SettingsTipsCheckListener(screen));
        table.add(tipsBox);
        if (AppConfig.adsDisabled) {
            table.row().colspan(2);
            final CheckBox scoresBox = new CheckBox("Submit online scores", GameAssets.uiSkin);
            // Starts from the saved preference for submitting scores online.
            scoresBox.setChecked(GamePrefs.heyzapHighScores);
            scoresBox.addListener(new SettingsScoresCheckListener(screen));
            table.add(scoresBox);
        }
        screen.stage.addActor(screen.currentMenu = new MessageDialog("Settings", table, screen.menuListener));
    }

    /**
     * Confirmation dialog for erasing all stored settings and stats; Yes goes to
     * ResetConfirmListener and No to ResetCancelListener, each given this screen.
     */
    static void showResetConfirm(final MainScreen screen) {
        final Table table = new Table();
        table.defaults().fill().expandX();
        table.row();
        final Label warningLabel = new Label("All your settings and stats will be erased!  Continue?", GameAssets.uiSkin);
        table.add(warningLabel);
        // Wrapping lets the long warning break across lines inside the cell width that fill and
        // expandX give it.
        warningLabel.setWrap(true);
        warningLabel.setAlignment(1);
        warningLabel.setColor(Color.RED);
        table.row();
        final StyledButton yesButton = new StyledButton("Yes", Color.WHITE, Color.RED);
        table.add(yesButton).pad(20.0f, 20.0f, 20.0f, 20.0f);
        yesButton.setTouchable(Touchable.enabled);
        yesButton.addListener(new ResetConfirmListener(screen));
        table.row();
        final StyledButton noButton = new StyledButton("No", Color.WHITE, Color.GREEN);
        table.add(noButton).pad(20.0f, 20.0f, 20.0f, 20.0f);
        noButton.setTouchable(Touchable.enabled);
        noButton.addListener(new ResetCancelListener(screen));
        screen.stage.addActor(screen.currentMenu = new MessageDialog("Exit", table, screen.menuListener));
    }

    public MainScreen() {
        // state starts at the int default 0 and nextState at 0, so the first render picks between
        // the tips menu and plain running.
        this.nextState = 0;
        this.menuListener = new MenuCloseListener(this);
        // The stage shares GameMain's batch, so render can draw the background, particles and
        // stage root within one begin/end pair.
        this.batch = GameMain.getBatch();
        // StretchViewport scales the fixed virtual width and height to the window, so every
        // coordinate used in buildGameLayout is in virtual units.
        this.stage = new Stage(new StretchViewport(GameConfig.virtualWidth, GameConfig.virtualHeight), this.batch);
        this.rootTable = new Table();
        this.inputMultiplexer = new InputMultiplexer();
        // The multiplexer is installed before its processors are added; it walks its processor
        // list on each event, so processors added afterwards still receive input.
        Gdx.input.setInputProcessor(this.inputMultiplexer);
        // Catching the back and menu keys routes them to keyDown instead of letting the platform
        // act on them.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        GameMain.getPlatformListener().showAdBanner();
        this.tweenManager = new TweenManager();
        // Stage first, this screen second: an event the stage handles does not reach keyDown.
        this.inputMultiplexer.addProcessor(this.stage);
        this.inputMultiplexer.addProcessor(this);
        // Every system and manager has to be set before initialize, and EffectFactory.init and
        // each entity created afterwards rely on the World having been initialized.
        this.engine = new World();
        this.engine.setSystem(new GameEventHandler());
        this.engine.setSystem(new NudgeController());
        this.engine.setSystem(new ReelSpinner(this.tweenManager));
        // SlotGame is the only system constructed with the screen itself; ReelSpinner and
        // ScoreController share this screen's TweenManager, which render updates each frame.
        this.engine.setSystem(new SlotGame(this));
        this.engine.setSystem(new SelectController());
        this.engine.setSystem(new BonusTrack());
        this.engine.setSystem(new ScoreController(this.tweenManager));
        this.engine.setSystem(new ReelStateController());
        final TagManager tagManager = new TagManager();
        this.engine.setManager(tagManager);
        final GroupManager groupManager = new GroupManager();
        this.engine.setManager(groupManager);
        this.engine.initialize();
        EffectFactory.init(this.engine);
        // Created before buildGameLayout because the layout adds it to the root table in debug
        // builds; it starts at x 0, y 704.
        this.fpsLabel = new Label("0", GameAssets.uiSkin);
        this.fpsLabel.setX(0.0f);
        this.fpsLabel.setY(704.0f);
        // Runs after initialize and EffectFactory.init because it creates entities and registers
        // their tags with the TagManager.
        this.buildGameLayout(this.rootTable);
        // Creates the GAME_STARTED entity only after all tagged layout entities exist.
        EffectFactory.createSlot(this.engine, GameEvent.GAME_STARTED);
        this.stage.addActor(this.rootTable);
        // The three particle effects are positioned in virtual coordinates and started once here;
        // render draws them every frame in the drawing states.
        GameAssets.snowEffect.setPosition(32.0f, 816.0f);
        GameAssets.snowEffect.start();
        GameAssets.fireEffect.setPosition(372.0f, 147.0f);
        GameAssets.fireEffect.start();
        GameAssets.smokeEffect.setPosition(372.0f, 570.0f);
        GameAssets.smokeEffect.start();
        // The sprite keeps Sprite's default position until playIntro moves it.
        this.splashSprite = new Sprite(GameAssets.sleighRegion);
    }

    /**
     * Creates every lit panel, button, reel and label; each entity is registered under a string
     * tag in the TagManager system, and the controllers find them by those tags, so tags must stay
     * unique and unchanged.
     */
    private void buildGameLayout(final Table table) {
        // lights
        Entity leadinSlot = EffectFactory.createLitPanel(this.engine, 326.0f, 239.0f, 90.0f, 99.0f, GameAssets.wreathIcon, GameConfig.whiteColor, GameAssets.wreathIcon, GameConfig.grayColor);
        // Pattern for each panel: create the lit-panel entity with the same icon in two colour
        // variants, register it under a unique tag, then add its ColorSwapImage table to the root
        // table.
        this.engine.getManager(TagManager.class).register("leadin", leadinSlot);
        table.addActor(leadinSlot.getComponent(ColorSwapImage.class).getTable());
        // The tags in this group are step1, step2, step3, stepbonus, step5, step6 and step7; no
        // step4 tag is registered, and stepbonus takes that place in the sequence.
        Entity step1Slot = EffectFactory.createLitPanel(this.engine, 296.0f, 182.0f, 36.0f, 55.0f, GameAssets.stockingIcon, GameConfig.whiteColor, GameAssets.stockingIcon, GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("step1", step1Slot);
        table.addActor(step1Slot.getComponent(ColorSwapImage.class).getTable());
        Entity step2Slot = EffectFactory.createLitPanel(this.engine, 335.0f, 182.0f, 36.0f, 55.0f, GameAssets.stockingIcon, GameConfig.whiteColor, GameAssets.stockingIcon, GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("step2", step2Slot);
        table.addActor(step2Slot.getComponent(ColorSwapImage.class).getTable());
        Entity step3Slot = EffectFactory.createLitPanel(this.engine, 370.0f, 182.0f, 36.0f, 55.0f, GameAssets.stockingIcon, GameConfig.whiteColor, GameAssets.stockingIcon, GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("step3", step3Slot);
        table.addActor(step3Slot.getComponent(ColorSwapImage.class).getTable());
        Entity stepbonusSlot = EffectFactory.createLitPanel(this.engine, 410.0f, 173.0f, 48.0f, 64.0f, GameAssets.tombstoneIcon, GameConfig.whiteColor, GameAssets.tombstoneIcon, GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("stepbonus", stepbonusSlot);
        table.addActor(stepbonusSlot.getComponent(ColorSwapImage.class).getTable());
        Entity step5Slot = EffectFactory.createLitPanel(this.engine, 406.4f, 83.2f, 38.0f, 38.0f, GameAssets.presentSmallIcon, GameConfig.whiteColor, GameAssets.presentSmallIcon, GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("step5", step5Slot);
        table.addActor(step5Slot.getComponent(ColorSwapImage.class).getTable());
        Entity step6Slot = EffectFactory.createLitPanel(this.engine, 344.0f, 80.0f, 38.0f, 38.0f, GameAssets.presentSmallIcon, GameConfig.whiteColor, GameAssets.presentSmallIcon, GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("step6", step6Slot);
        table.addActor(step6Slot.getComponent(ColorSwapImage.class).getTable());
        Entity step7Slot = EffectFactory.createLitPanel(this.engine, 278.4f, 80.0f, 38.0f, 38.0f, GameAssets.presentSmallIcon, GameConfig.whiteColor, GameAssets.presentSmallIcon, GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("step7", step7Slot);
        table.addActor(step7Slot.getComponent(ColorSwapImage.class).getTable());
        // track held indicator
        Entity trackHeldSlot = EffectFactory.createLitPanel(this.engine, 320, 264, 102, 64, GameAssets.trackHeldIcon, Color.WHITE, GameAssets.trackHeldIcon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("trackheld", trackHeldSlot);
        table.addActor(trackHeldSlot.getComponent(ColorSwapImage.class).getTable());
        // bonus track icons
        int z = 0;
        // z indexes GameAssets.bonusTrackIcons; the tags m1x through m1000x use indexes 0 to 9, so
        // the array must hold at least ten icons.
        Entity m1xSlot = EffectFactory.createLitPanel(this.engine, 217.6f, 80.0f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m1x", m1xSlot);
        table.addActor(m1xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 1;
        Entity m2xSlot = EffectFactory.createLitPanel(this.engine, 144.0f, 80.0f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m2x", m2xSlot);
        table.addActor(m2xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 2;
        Entity m4xSlot = EffectFactory.createLitPanel(this.engine, 72.0f, 80.0f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m4x", m4xSlot);
        table.addActor(m4xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 3;
        Entity m6xSlot = EffectFactory.createLitPanel(this.engine, 6.4f, 80.0f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m6x", m6xSlot);
        table.addActor(m6xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 4;
        Entity m8xSlot = EffectFactory.createLitPanel(this.engine, 32.0f, 147.2f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m8x", m8xSlot);
        table.addActor(m8xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 5;
        Entity m10xSlot = EffectFactory.createLitPanel(this.engine, 112.0f, 147.2f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m10x", m10xSlot);
        table.addActor(m10xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 6;
        Entity m20xSlot = EffectFactory.createLitPanel(this.engine, 192.0f, 147.2f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m20x", m20xSlot);
        table.addActor(m20xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 7;
        Entity m50xSlot = EffectFactory.createLitPanel(this.engine, 153.6f, 217.6f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m50x", m50xSlot);
        table.addActor(m50xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 8;
        Entity m100xSlot = EffectFactory.createLitPanel(this.engine, 80.0f, 217.6f, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m100x", m100xSlot);
        table.addActor(m100xSlot.getComponent(ColorSwapImage.class).getTable());
        z = 9;
        Entity m1000xSlot = EffectFactory.createLitPanel(this.engine, 112.0f, 288, 64.0f, 64.0f, GameAssets.bonusTrackIcons[z], GameConfig.whiteColor, GameAssets.bonusTrackIcons[z], GameConfig.grayColor);
        this.engine.getManager(TagManager.class).register("m1000x", m1000xSlot);
        table.addActor(m1000xSlot.getComponent(ColorSwapImage.class).getTable());
        
        // reel buttons
        Entity reel1ButtonSlot = EffectFactory.createLitButton(this.engine, 35, 352, GameAssets.userButtonIcon.getRegion().getRegionWidth(), GameAssets.userButtonIcon.getRegion().getRegionHeight(), GameAssets.userButtonIcon,
                GameConfig.goldColor, GameAssets.userButtonIcon, GameConfig.darkGoldColor, new ReelButton1TouchListener(this));
        // The lit image table is added before the SymbolButton table, so the button table lies on
        // top and receives touches first.
        table.addActor(reel1ButtonSlot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(reel1ButtonSlot.getComponent(SymbolButton.class).getTable());
        this.engine.getManager(TagManager.class).register("reel1button", reel1ButtonSlot);
        Entity reel2ButtonSlot = EffectFactory.createLitButton(this.engine, 131, 352, GameAssets.userButtonIcon.getRegion().getRegionWidth(), GameAssets.userButtonIcon.getRegion().getRegionHeight(), GameAssets.userButtonIcon,
                GameConfig.goldColor, GameAssets.userButtonIcon, GameConfig.darkGoldColor, new ReelButton2TouchListener(this));
        table.addActor(reel2ButtonSlot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(reel2ButtonSlot.getComponent(SymbolButton.class).getTable());
        this.engine.getManager(TagManager.class).register("reel2button", reel2ButtonSlot);
        Entity reel3ButtonSlot = EffectFactory.createLitButton(this.engine, 227, 352, GameAssets.userButtonIcon.getRegion().getRegionWidth(), GameAssets.userButtonIcon.getRegion().getRegionHeight(), GameAssets.userButtonIcon,
                GameConfig.goldColor, GameAssets.userButtonIcon, GameConfig.darkGoldColor, new Reel3TouchListener(this));
        table.addActor(reel3ButtonSlot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(reel3ButtonSlot.getComponent(SymbolButton.class).getTable());
        this.engine.getManager(TagManager.class).register("reel3button", reel3ButtonSlot);
        // The four nudge panels step down and to the right: x 320, 352, 384, 419.2 and y 456, 440,
        // 419.2, 392.
        Entity nudge1Slot = EffectFactory.createLitPanel(this.engine, 320.0f, 456.0f, 40.0f, 64.0f, GameAssets.number1Icon, Color.WHITE, GameAssets.number1Icon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudge1", nudge1Slot);
        table.addActor(nudge1Slot.getComponent(ColorSwapImage.class).getTable());
        Entity nudge2Slot = EffectFactory.createLitPanel(this.engine, 352.0f, 440.0f, 40.0f, 64.0f, GameAssets.number2Icon, Color.WHITE, GameAssets.number2Icon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudge2", nudge2Slot);
        table.addActor(nudge2Slot.getComponent(ColorSwapImage.class).getTable());
        Entity nudge3Slot = EffectFactory.createLitPanel(this.engine, 384.0f, 419.2f, 40.0f, 64.0f, GameAssets.number3Icon, Color.WHITE, GameAssets.number3Icon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudge3", nudge3Slot);
        table.addActor(nudge3Slot.getComponent(ColorSwapImage.class).getTable());
        Entity nudge4Slot = EffectFactory.createLitPanel(this.engine, 419.2f, 392.0f, 40.0f, 64.0f, GameAssets.number4Icon, Color.WHITE, GameAssets.number4Icon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudge4", nudge4Slot);
        table.addActor(nudge4Slot.getComponent(ColorSwapImage.class).getTable());

        // select button
        Entity selectButtonSlot = EffectFactory.createLitButton(this.engine, 355, 352, GameAssets.userButtonIcon.getRegion().getRegionWidth(), GameAssets.userButtonIcon.getRegion().getRegionHeight(), GameAssets.userButtonIcon,
                GameConfig.redColor, GameAssets.userButtonIcon, GameConfig.darkRedColor, new SelectButtonTouchListener(this));
        // Same construction as the reel buttons, but in red and dark red at x 355, with
        // SelectButtonTouchListener.
        table.addActor(selectButtonSlot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(selectButtonSlot.getComponent(SymbolButton.class).getTable());
        this.engine.getManager(TagManager.class).register("selectbutton", selectButtonSlot);
        
        // reels
		SymbolSet symbolSet;
		SymbolStrip symbolStrip;
		TableHolder holder;

		// Mappers fetch a reel entity's SymbolSet, SymbolStrip and TableHolder; the same three
		// mappers and locals are reused for all three reels.
		ComponentMapper<SymbolSet> symbolSetLookup = ComponentMapper.getFor(SymbolSet.class, this.engine);
		ComponentMapper<SymbolStrip> symbolStripLookup = ComponentMapper.getFor(SymbolStrip.class, this.engine);
		ComponentMapper<TableHolder> tableHolderLookup = ComponentMapper.getFor(TableHolder.class, this.engine);
		    
        final Table reel1Table = new Table();
        reel1Table.setX(32.0f);
        reel1Table.setY(434.0f);
        reel1Table.setWidth(96.0f);
        reel1Table.setHeight((float)188);
        // Clipping restricts drawing of the symbol tiles to this 96 by 188 window, hiding any tile
        // positioned outside it.
        reel1Table.setClip(true);
        // The paint-chip frame is added first, so the symbol holder added afterwards draws over
        // it.
        reel1Table.addActor(EffectFactory.createDefaultFrame(this.engine, GameAssets.paintChipIcon, Color.WHITE).getComponent(ImageFrame.class).getTable());
        // Reel index 0 with reelOneLayout; the second and third reels use indexes 1 and 2 with
        // their own layouts.
        Entity reel1Slot = EffectFactory.createReel(this.engine, 0, GameConfig.reelOneLayout);
        this.engine.getManager(TagManager.class).register("reel1", reel1Slot);
		symbolSet = symbolSetLookup.get(reel1Slot);
		symbolStrip = symbolStripLookup.get(reel1Slot);
		holder = tableHolderLookup.get(reel1Slot);
		int yy = 0;
		// Seeds four tiles from strip positions 0 to 3: y = 240 + yy * -96 gives 240, 144, 48 and
		// -48, one 96-unit step apart, and each tile container goes into the reel's holder table.
		for (int i = 0; i < 4; i++) {
			SymbolTile symbolTile = symbolSet.getSymbol(i);
			symbolTile.setFace(symbolStrip.getSymbol(i).getFace());
			symbolTile.setBadge(symbolStrip.getSymbol(i).getBadge());
			symbolTile.resetX();
			symbolTile.setYPosition((float)(240 + (yy * -96)));
			holder.getTable().addActor(symbolTile.getContainer());
			yy++;
		}
        reel1Table.addActor(holder.getTable());
        table.addActor(reel1Table);
        // The window overlay is added to the root after the clipped reel table, so it draws over
        // the symbols; its x of 32 matches the reel table.
        table.addActor(EffectFactory.createFrame(this.engine, 32.0f, GameAssets.reelWindowIcon, GameConfig.whiteColor2).getComponent(ImageFrame.class).getTable());

        final Table reel2Table = new Table();
        reel2Table.setClip(true);
        reel2Table.setX(127.0f);
        reel2Table.setY(434.0f);
        reel2Table.setWidth(96.0f);
        reel2Table.setHeight((float)188);
        reel2Table.addActor(EffectFactory.createDefaultFrame(this.engine, GameAssets.paintChipIcon, Color.WHITE).getComponent(ImageFrame.class).getTable());
        // Same steps as the first reel, with x 127 and reel index 1.
        Entity reel2Slot = EffectFactory.createReel(this.engine, 1, GameConfig.reelTwoLayout);
        this.engine.getManager(TagManager.class).register("reel2", reel2Slot);
		symbolSet = symbolSetLookup.get(reel2Slot);
		symbolStrip = symbolStripLookup.get(reel2Slot);
		holder = tableHolderLookup.get(reel2Slot);
		yy = 0;
		for (int i = 0; i < 4; i++) {
			SymbolTile symbolTile = symbolSet.getSymbol(i);
			symbolTile.setFace(symbolStrip.getSymbol(i).getFace());
			symbolTile.setBadge(symbolStrip.getSymbol(i).getBadge());
			symbolTile.resetX();
			symbolTile.setYPosition((float)(240 + (yy * -96)));
			holder.getTable().addActor(symbolTile.getContainer());
			yy++;
		}
        reel2Table.addActor(holder.getTable());
        table.addActor(reel2Table);
        table.addActor(EffectFactory.createFrame(this.engine, 127.0f, GameAssets.reelWindowIcon, GameConfig.whiteColor2).getComponent(ImageFrame.class).getTable());
   
        final Table reel3Table = new Table();
        reel3Table.setClip(true);
        reel3Table.setX(222.0f);
        reel3Table.setY(434.0f);
        reel3Table.setWidth(96.0f);
        reel3Table.setHeight((float)188);
        reel3Table.addActor(EffectFactory.createDefaultFrame(this.engine, GameAssets.paintChipIcon, Color.WHITE).getComponent(ImageFrame.class).getTable());
        // Same steps again, with x 222 and reel index 2.
        Entity reel3Slot = EffectFactory.createReel(this.engine, 2, GameConfig.reelThreeLayout);
        this.engine.getManager(TagManager.class).register("reel3", reel3Slot);
		symbolSet = symbolSetLookup.get(reel3Slot);
		symbolStrip = symbolStripLookup.get(reel3Slot);
		holder = tableHolderLookup.get(reel3Slot);
		yy = 0;
		for (int i = 0; i < 4; i++) {
			SymbolTile symbolTile = symbolSet.getSymbol(i);
			symbolTile.setFace(symbolStrip.getSymbol(i).getFace());
			symbolTile.setBadge(symbolStrip.getSymbol(i).getBadge());
			symbolTile.resetX();
			symbolTile.setYPosition((float)(240 + (yy * -96)));
			holder.getTable().addActor(symbolTile.getContainer());
			yy++;
		}
        reel3Table.addActor(holder.getTable());
        table.addActor(reel3Table);
        table.addActor(EffectFactory.createFrame(this.engine, 222.0f, GameAssets.reelWindowIcon, GameConfig.whiteColor2).getComponent(ImageFrame.class).getTable());
   
        // bet buttons
        Entity bet1Slot = EffectFactory.createLitButton(this.engine, 244, 725, 65.0f, 64.0f, GameAssets.bet1Icon, Color.WHITE, GameAssets.bet1Icon, Color.GRAY, new Bet1TouchListener(this));
        this.engine.getManager(TagManager.class).register("bet1", bet1Slot);
        table.addActor(bet1Slot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(bet1Slot.getComponent(SymbolButton.class).getTable());
        Entity bet5Slot = EffectFactory.createLitButton(this.engine, 316, 718, 65.0f, 64.0f, GameAssets.bet5Icon, Color.WHITE, GameAssets.bet5Icon, Color.GRAY, new Bet5TouchListener(this));
        this.engine.getManager(TagManager.class).register("bet5", bet5Slot);
        table.addActor(bet5Slot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(bet5Slot.getComponent(SymbolButton.class).getTable());
        Entity bet10Slot = EffectFactory.createLitButton(this.engine, 388, 725, 65.0f, 64.0f, GameAssets.bet10Icon, Color.WHITE, GameAssets.bet10Icon, Color.GRAY, new Bet10TouchListener(this));
        this.engine.getManager(TagManager.class).register("bet10", bet10Slot);
        table.addActor(bet10Slot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(bet10Slot.getComponent(SymbolButton.class).getTable());
        // peek buttons
        Entity peek1Slot = EffectFactory.createLitButton(this.engine, 32, 576, 96.0f, 96.0f, GameAssets.peekSymbolIcon, Color.WHITE, GameAssets.peekSymbolIcon, Color.GRAY, new ReelPeek1TouchListener(this));
        this.engine.getManager(TagManager.class).register("peek1", peek1Slot);
        table.addActor(peek1Slot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(peek1Slot.getComponent(SymbolButton.class).getTable());
        Entity peek2Slot = EffectFactory.createLitButton(this.engine, 128, 576, 96.0f, 96.0f, GameAssets.peekSymbolIcon, Color.WHITE, GameAssets.peekSymbolIcon, Color.GRAY, new ReelPeek2TouchListener(this));
        this.engine.getManager(TagManager.class).register("peek2", peek2Slot);
        table.addActor(peek2Slot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(peek2Slot.getComponent(SymbolButton.class).getTable());        
        Entity peek3Slot = EffectFactory.createLitButton(this.engine, 224, 576, 96.0f, 96.0f, GameAssets.peekSymbolIcon, Color.WHITE, GameAssets.peekSymbolIcon, Color.GRAY, new ReelPeek3TouchListener(this));
        this.engine.getManager(TagManager.class).register("peek3", peek3Slot);
        table.addActor(peek3Slot.getComponent(ColorSwapImage.class).getTable());
        table.addActor(peek3Slot.getComponent(SymbolButton.class).getTable());        
        // nudge panel
        Entity nudgesSlot = EffectFactory.createLitPanel(this.engine, 368.0f, 625.0f, GameAssets.nudgesIcon.getRegion().getRegionWidth(), GameAssets.nudgesIcon.getRegion().getRegionHeight(), GameAssets.nudgesIcon, Color.WHITE, GameAssets.nudgesIcon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudges", nudgesSlot);
        table.addActor(nudgesSlot.getComponent(ColorSwapImage.class).getTable());
        Entity nudgegambleSlot = EffectFactory.createLitPanel(this.engine, 320.0f, 605.0f, GameAssets.gambleIcon.getRegion().getRegionWidth(), GameAssets.gambleIcon.getRegion().getRegionHeight(), GameAssets.gambleIcon, Color.WHITE, GameAssets.gambleIcon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudgegamble", nudgegambleSlot);
        table.addActor(nudgegambleSlot.getComponent(ColorSwapImage.class).getTable());
        Entity nudgerepeatSlot = EffectFactory.createLitPanel(this.engine, 366.0f, 589.0f, GameAssets.repeatIcon.getRegion().getRegionWidth(), GameAssets.repeatIcon.getRegion().getRegionHeight(), GameAssets.repeatIcon, Color.WHITE, GameAssets.repeatIcon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudgerepeat", nudgerepeatSlot);
        table.addActor(nudgerepeatSlot.getComponent(ColorSwapImage.class).getTable());
        Entity nudgebankedSlot = EffectFactory.createLitPanel(this.engine, 320.0f, 572.0f, GameAssets.bankedIcon.getRegion().getRegionWidth(), GameAssets.bankedIcon.getRegion().getRegionHeight(), GameAssets.bankedIcon, Color.WHITE, GameAssets.bankedIcon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudgebanked", nudgebankedSlot);
        table.addActor(nudgebankedSlot.getComponent(ColorSwapImage.class).getTable());
        Entity nudgenowSlot = EffectFactory.createLitPanel(this.engine, 420.0f, 555.0f, GameAssets.nowIcon.getRegion().getRegionWidth(), GameAssets.nowIcon.getRegion().getRegionHeight(), GameAssets.nowIcon, Color.WHITE, GameAssets.nowIcon, Color.DARK_GRAY);
        this.engine.getManager(TagManager.class).register("nudgenow", nudgenowSlot);
        table.addActor(nudgenowSlot.getComponent(ColorSwapImage.class).getTable());
        // menu button
        final ImageButton optionsButton = new ImageButton(GameAssets.optionsIcon);
        optionsButton.setX(0.0f);
        // y equals virtualHeight minus the icon height, so the button's top edge meets the top of
        // the virtual area at the left corner.
        optionsButton.setY((float)(GameConfig.virtualHeight - GameAssets.optionsIcon.getRegion().getRegionHeight()));
        optionsButton.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        optionsButton.addListener(new OptionsClickListener(this));
        // Kept so hideMenuButton, restoreMenuState and state 7 can toggle its visibility.
        this.menuButton = optionsButton;
        table.addActor(optionsButton);
        // fps counter
        if (AppConfig.debugBuild) {
            table.addActor(this.fpsLabel);
        }
        
        // score and bet
        final Label scoreLabel = new Label("Score", GameAssets.uiSkin, "default-vinque-24");
        scoreLabel.setColor(0, 1, 0, 1.0f);
        scoreLabel.setX(32.0f);
        scoreLabel.setY(768.0f);
        scoreLabel.setWidth(192.0f);
        scoreLabel.setAlignment(1);
        scoreLabel.setTouchable(Touchable.disabled);
        table.addActor(scoreLabel);
        final Label betLabel = new Label("Bet", GameAssets.uiSkin, "default-vinque-24");
        betLabel.setColor(0, 1, 0, 1.0f);
        betLabel.setX(256.0f);
        betLabel.setY(768.0f);
        betLabel.setWidth(192.0f);
        betLabel.setAlignment(1);
        betLabel.setTouchable(Touchable.disabled);
        table.addActor(betLabel);
        // Score value panel, starting at "$0" below the Score caption.
        Entity currentScoreSlot = EffectFactory.createLabel(this.engine, 32.0f, 726.0f, 185.6f, Color.RED, "score");
        final LabelPanel currentScoreLabel = currentScoreSlot.getComponent(LabelPanel.class);
        currentScoreLabel.setAlignment(16);
        currentScoreLabel.setText("$0");
        table.addActor(currentScoreLabel.getContainer());
        Entity highScoreSlot = EffectFactory.createLabel(this.engine, 256.0f, 730.0f, 192.0f, Color.RED, "highscore");
        final LabelPanel highScorePanel = highScoreSlot.getComponent(LabelPanel.class);
        highScorePanel.setAlignment(16);
        // Shows the stored GamePrefs.highScore with a dollar prefix, read once while the layout is
        // built.
        highScorePanel.setText("$" + GamePrefs.highScore);
        // message box
        Entity messageboxSlot = EffectFactory.createLabel(this.engine, 32.0f, 668.0f, 416.0f, Color.WHITE, "messagebox");
        final LabelPanel messageboxLabel = messageboxSlot.getComponent(LabelPanel.class);
        // Prompt shown until other code changes the message box text.
        messageboxLabel.setText("Touch start to begin!");
        messageboxLabel.setAlignment(1);
        table.addActor(messageboxLabel.getContainer());
    }

    /**
     * Starts the sleigh fly-by only when no tween targets the sprite yet, so calls during a
     * running fly-by neither restart it nor replay the bell sound. The sprite is placed at (480,
     * 720), tilted 10 degrees, and tweened with type 3 for 2.5 seconds at a linear rate towards
     * -width, with MoveOffscreenOn8Handler as the tween callback.
     */
    public final void playIntro() {
        if (!this.tweenManager.containsTarget(this.splashSprite)) {
            GameMain.getUpdater().play(GameAssets.sleighBellsSound);
            this.splashSprite.setX(480.0f);
            this.splashSprite.setY(720.0f);
            this.splashSprite.setRotation(10.0f);
            Tween.to(this.splashSprite, 3, 2.5f).target(-this.splashSprite.getWidth()).ease(Linear.INOUT).setCallback(new MoveOffscreenOn8Handler(this)).start(this.tweenManager);
        }
    }

    /**
     * Counterpart of restoreMenuState; states 6 and 13 call it on entry so the options button is
     * hidden while their dialog is open.
     */
    private void hideMenuButton() {
        if (this.menuButton != null) {
            this.menuButton.setVisible(false);
        }
    }
    
    @Override
    public final void render(final float delta) {
        // Tweens advance before the engine runs, so systems see tween-updated values within the
        // same frame.
        this.tweenManager.update(delta);
        // The engine reads this frame's delta from a field, so it must be set before any
        // engine.process() call in the switch below.
        this.engine.delta = delta;
        if (AppConfig.debugBuild) {
            // Debug builds only: the shared builder is cleared and refilled with the current FPS
            // count.
            MainScreen.fpsBuilder.setLength(0);
            MainScreen.fpsBuilder.append(Gdx.graphics.getFramesPerSecond());
            this.fpsLabel.setText(MainScreen.fpsBuilder);
        }
        // Logic pass: runs the engine, opens dialogs on the entry frame of a state, or replaces
        // the screen.
        switch (this.state) {
            // Reached on the very first frame: the saved tips preference chooses the tips menu
            // (13) or plain running (1); nothing is processed or acted yet.
            case 0: {
                if (GamePrefs.showTips) {
                    this.nextState = 13;
                    break;
                }
                this.nextState = 1;
                break;
            }
            case 1: {
                // Only the engine runs here; stage.act is not called, so stage actions advance
                // only in states 6, 10, 11, 13 and 14.
                this.engine.process();
                break;
            }
            case 3: {
                // dispose saves preferences before the app is asked to exit; parking in state 2
                // means any later frame does nothing.
                this.dispose();
                Gdx.app.exit();
                this.nextState = 2;
                break;
            }
            case 5: {
                // Moves this instance to state 2 before it is replaced, then builds a fresh
                // MainScreen that re-creates the World, stage and layout.
                this.nextState = 2;
                this.dispose();
                GameMain.getInstance().setScreen(new MainScreen());
                break;
            }
            case 6: {
                // The engine keeps running under the main menu; the menu is built only on the
                // frame the state is entered, when previousState still differs from 6.
                this.engine.process();
                if (this.previousState != 6) {
                	this.hideMenuButton();
                    final Table table = new Table();
                    // Two-column grid: the high-score label spans both columns, then buttons fill
                    // the rows two at a time.
                    table.defaults().fill().expandX().pad(10.0f, 20.0f, 10.0f, 20.0f);
                    table.row().colspan(2);
                    final Label labelLabel = new Label("High: $" + GamePrefs.highScore, GameAssets.uiSkin, "default-vinque-24");
                    labelLabel.setColor(0, 1, 0, 1.0f);
                    labelLabel.setAlignment(1);
                    table.add(labelLabel);
                    table.row();
                    final Button button = new StyledButton("How to play", Color.WHITE, GameConfig.tanColor);
                    table.add(button).height(100.0f);
                    button.setTouchable(Touchable.enabled);
                    button.addListener(new HowToPlayClickListener(this));
                    final Button button2 = new StyledButton("Mini Games", Color.WHITE, GameConfig.tanColor);
                    table.add(button2);
                    button2.setTouchable(Touchable.enabled);
                    button2.addListener(new MiniGamesClickListener(this));
                    table.row();
                    final Button button3 = new StyledButton("Credits", Color.WHITE, GameConfig.tanColor);
                    table.add(button3).height(90.0f);
                    button3.setTouchable(Touchable.enabled);
                    button3.addListener(new CreditsClickListener(this));
                    final Button button4 = new StyledButton("Online", Color.WHITE, GameConfig.tanColor);
                    table.add(button4);
                    button4.setTouchable(Touchable.enabled);
                    button4.addListener(new OnlineClickListener(this));
                    table.row();
                    final Button button5 = new StyledButton("Stats", Color.WHITE, GameConfig.tanColor);
                    table.add(button5).height(90.0f);
                    button5.setTouchable(Touchable.enabled);
                    button5.addListener(new StatsClickListener(this));
                    final Button button6 = new StyledButton("Config", Color.WHITE, GameConfig.tanColor);
                    table.add(button6);
                    button6.setTouchable(Touchable.enabled);
                    button6.addListener(new ConfigClickListener(this));
                    // The Exit button appears only when ads are not disabled, in a final row
                    // spanning both columns.
                    if (!AppConfig.adsDisabled) {
                        table.row().colspan(2);
                        final Button button7 = new StyledButton("Exit", Color.WHITE, GameConfig.tanColor);
                        table.add(button7);
                        button7.setTouchable(Touchable.enabled);
                        button7.addListener(new ExitClickListener(this));
                    }
                    this.stage.addActor(this.currentMenu = new MessageDialog("Main Menu", table, this.menuListener));
                }
                this.stage.act(delta);
                break;
            }
            case 7: {
                // With no dialog open this only switches back to state 1; otherwise it removes the
                // dialog, forgets it and shows the options button again.
                if (this.currentMenu != null) {
                    this.currentMenu.remove();
                    this.currentMenu = null;
                    if (this.menuButton != null) {
                        this.menuButton.setVisible(true);
                    }
                }
                this.nextState = 1;
                break;
            }
            case 10: {
                // Requests the ad banner once on entry; afterwards only the stage acts and the
                // engine does not run.
                if (this.previousState != 10) {
                    GameMain.getPlatformListener().showAdBanner();
                }
                this.stage.act(delta);
                break;
            }
            case 11: {
                final int lastState = this.previousState;
                // Only the stage acts; the engine does not run in this state.
                this.stage.act(delta);
                break;
            }
            case 12: {
                // Preferences are erased and saved before dispose and before the new screen is
                // built, so the new layout reads the reset values such as the high score.
                GamePrefs.resetAndSave();
                this.nextState = 2;
                this.dispose();
                GameMain.getInstance().setScreen(new MainScreen());
                break;
            }
            case 13: {
                // The engine keeps running while the tips dialog is open; showTipsMenu runs once,
                // on the first frame of the state.
                this.engine.process();
                if (this.previousState != 13) {
                	this.hideMenuButton();
                    this.showTipsMenu();
                }
                this.stage.act(delta);
                break;
            }
            case 14: {
                this.engine.process();
                // The exit confirmation is opened on entry while the engine keeps running.
                if (this.previousState != 14) {
                    this.showExitConfirm();
                }
                this.stage.act(delta);
                break;
            }
            default:
                break;
        }
        // Draw pass: state 0 only prepares the clear colour and the batch projection, the listed
        // states draw a full frame, and any other state draws nothing that frame.
        switch (this.state) {
            case 0: {
                Gdx.gl.glClearColor(0.0f, 0.13333334f, 0.16862746f, 1.0f);
                // The projection is set on the shared batch only here, on the state-0 frame, and
                // this class never calls stage.draw, so the later drawing states rely on that
                // matrix staying on the batch.
                this.stage.getCamera().update();
                this.batch.setProjectionMatrix(this.stage.getCamera().combined);
                break;
            }
            case 1:
            case 4:
            case 6:
            case 10:
            case 11:
            case 13:
            case 14: {
                // Clears the screen using the colour chosen in state 0.
                Gdx.gl.glClear(16384);
                this.batch.setColor(Color.WHITE);
                this.batch.begin();
                // The sprite is drawn before the background, so it shows only where the background
                // region is transparent; it is skipped while its x is beyond 480.
                if (this.splashSprite.getX() <= 480.0f) {
                    this.splashSprite.draw(this.batch);
                }
                GameAssets.snowEffect.draw(this.batch, delta);
                GameAssets.smokeEffect.draw(this.batch, delta);
                // Order sets layering: splash, snow and smoke below the background, fire above it,
                // the stage root on top; reordering these lines changes what covers what.
                this.batch.draw(GameAssets.backgroundRegion, 0.0f, 0.0f);
                GameAssets.fireEffect.draw(this.batch, delta);
                // The root is drawn straight into the already-begun batch with a parent alpha of
                // 1.
                this.stage.getRoot().draw(this.batch, 1.0f);
                this.batch.end();
                break;
            }
            default:
                break;
        }
        // The copy happens after both passes, so a nextState written during this frame or by input
        // handled before it takes effect on the next frame.
        this.previousState = this.state;
        this.state = this.nextState;
    }
    
    @Override
    public final void resize(final int n, final int n2) {
    }
    
    @Override
    public final void show() {
    }
    
    @Override
    public final void hide() {
        // Hiding, pausing and disposing all save preferences, but only when they have been marked
        // dirty.
        GamePrefs.saveIfDirty();
    }
    
    @Override
    public final void pause() {
        GamePrefs.saveIfDirty();
    }
    
    @Override
    public final void resume() {
    }
    
    @Override
    public final void dispose() {
        // Only saves preferences; states 3, 5 and 12 call it before the app exits or the screen is
        // replaced.
        GamePrefs.saveIfDirty();
    }

    /**
     * Removes any open dialog first, so calling it again replaces the tips dialog rather than
     * stacking a second one. tipIndex wraps to 0 once it reaches the number of tips and is
     * post-incremented: with three tips and tipIndex 3, the dialog shows tip 0 and leaves tipIndex
     * at 1. markDirty records the changed index for the next saveIfDirty.
     */
    final void showTipsMenu() {
        if (this.currentMenu != null) {
            this.currentMenu.remove();
        }
        final Table table = new Table();
        // Cells fill, expand and align to the top with 20 units of side padding; the tip cell is
        // fixed at 300 units high.
        table.defaults().fill().expand().pad(0.0f, 20.0f, 0.0f, 20.0f).top();
        if (GamePrefs.tipIndex >= GameConfig.tipTexts.length) {
            GamePrefs.tipIndex = 0;
        }
        table.row();
        table.add(new StyledButton(GameConfig.tipTexts[GamePrefs.tipIndex++], Color.WHITE, Color.GRAY, "button1ns")).height(300.0f);
        table.row();
        final CheckBox checkBox = new CheckBox("Tips enabled", GameAssets.uiSkin);
        checkBox.setChecked(GamePrefs.showTips);
        checkBox.addListener(new TipsCheckListener(this));
        table.add(checkBox);
        // The online-scores checkbox appears only when ads are disabled, matching the settings
        // dialog.
        if (AppConfig.adsDisabled) {
            table.row();
            final CheckBox checkBox2 = new CheckBox("Submit online scores", GameAssets.uiSkin);
            checkBox2.setChecked(GamePrefs.heyzapHighScores);
            checkBox2.addListener(new ScoresCheckListener(this));
            table.add(checkBox2);
        }
        table.row();
        final StyledButton styledButton = new StyledButton("Next Tip", Color.WHITE, GameConfig.tanColor);
        table.add(styledButton).pad(20.0f, 20.0f, 20.0f, 20.0f);
        styledButton.setTouchable(Touchable.enabled);
        styledButton.addListener(new NextTipClickListener(this));
        this.stage.addActor(this.currentMenu = new MessageDialog("Tips Menu", table, this.menuListener));
        GamePrefs.markDirty();
    }
    
    /**
     * Two full-width image buttons, check-in and leaderboard; the images are made untouchable so
     * clicks land on the enclosing StyledButton and its listener.
     */
    protected final void showOnlineMenu() {
        final Table table = new Table();
        table.defaults().fill().expandX().pad(10.0f, 20.0f, 10.0f, 20.0f);
        table.row();
        final Button button = new StyledButton(GameConfig.tanColor);
        table.add(button).height(100.0f);
        final Image image = new Image(GameAssets.checkinButton);
        button.add(image);
        image.setTouchable(Touchable.disabled);
        button.setTouchable(Touchable.enabled);
        button.addListener(new CheckInClickListener(this));
        table.row();
        final Button button2 = new StyledButton(GameConfig.tanColor);
        table.add(button2).height(100.0f);
        final Image image2 = new Image(GameAssets.leaderboardButton);
        button2.add(image2);
        image2.setTouchable(Touchable.disabled);
        button2.setTouchable(Touchable.enabled);
        button2.addListener(new LeaderboardClickListener(this));
        this.stage.addActor(this.currentMenu = new MessageDialog("Online Menu", table, this.menuListener));
    }

    /**
     * Opened by state 14 on entry; Yes goes to ExitConfirmListener and No to ExitCancelListener,
     * each given this screen.
     */
    final void showExitConfirm() {
        final Table table = new Table();
        table.defaults().fill().expandX();
        table.row();
        final StyledButton styledButton = new StyledButton("Yes", Color.WHITE, Color.GRAY);
        table.add(styledButton).pad(20.0f, 20.0f, 20.0f, 20.0f);
        styledButton.setTouchable(Touchable.enabled);
        styledButton.addListener(new ExitConfirmListener(this));
        table.row();
        final StyledButton styledButton2 = new StyledButton("No", Color.WHITE, Color.GRAY);
        table.add(styledButton2).pad(20.0f, 20.0f, 20.0f, 20.0f);
        styledButton2.setTouchable(Touchable.enabled);
        styledButton2.addListener(new ExitCancelListener(this));
        this.stage.addActor(this.currentMenu = new MessageDialog("Exit", table, this.menuListener));
    }
    
    /**
     * Key code 52 requests a rebuild (state 5) and is the only key reported as handled. Otherwise
     * 47 plays the intro, 41 or 82 toggles the main menu, and 4 or 67 close an open menu or, from
     * state 1 only, open the exit confirmation. States 6, 13 and 14 count as menu states, so in
     * any of them both key groups request state 7.
     */
    @Override
    public final boolean keyDown(final int keyCode) {
        boolean handled = true;
        if (keyCode == 52) {
            this.nextState = 5;
        } else {
            if (keyCode == 47) {
                this.playIntro();
            }
            if (keyCode == 41 || keyCode == 82) {
                // Outside the menu states this opens the main menu, even from states 0, 10 or 11.
                if (this.state != 6 && this.state != 13 && this.state != 14) {
                    this.nextState = 6;
                } else {
                    this.nextState = 7;
                }
            } else if (keyCode == 4 || keyCode == 67) {
                if (this.state != 6 && this.state != 13 && this.state != 14) {
                    // Only plain running opens the exit confirmation; in other non-menu states
                    // these keys change nothing.
                    if (this.state == 1) {
                        this.nextState = 14;
                    }
                } else {
                    this.nextState = 7;
                }
            }
            // Every path except key 52 returns false, leaving the key unconsumed.
            handled = false;
        }
        return handled;
    }
    
    /**
     * The remaining input callbacks return false, so key-up, typed, touch, mouse and scroll events
     * stay with the stage.
     */
    @Override
    public final boolean keyUp(final int keyCode) {
        return false;
    }
    
    @Override
    public final boolean keyTyped(final char character) {
        return false;
    }
    
    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        return false;
    }
    
    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        return false;
    }
    
    @Override
    public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        return false;
    }
    
    @Override
    public final boolean mouseMoved(final int screenX, final int screenY) {
        return false;
    }
    
    @Override
    public final boolean scrolled(final float amountX, final float amountY) {
        return false;
    }
    
    static {
        // Initial capacity 80 for the FPS text buffer.
        fpsBuilder = new StringBuilder(80);
    }
}
