/*
 * Serves as the libGDX entry point that wires up the game's shared services and renders the active
 * screen each frame. The constructor stores itself and the platform bridge in static fields and
 * registers tween accessors. create() then builds the sprite batch, sound ticker, achievement
 * manager and haptics, loads saved preferences and opens the splash screen. Other code reaches
 * these objects through the static getters, which return null until create() has run.
 */
package com.pelbevex.toyslots;

import aurelienribon.tweenengine.Tween;

import com.artemis.Entity;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Json;
import com.pelbevex.game.ActorAccessor;
import com.pelbevex.game.AppConfig;
import com.pelbevex.game.Haptics;
import com.pelbevex.game.PlatformBridge;
import com.pelbevex.game.ScrollPaneAccessor;
import com.pelbevex.game.SoundTicker;
import com.pelbevex.game.SpriteAccessor;
import com.pelbevex.toyslots.factory.NullCallback;
import com.pelbevex.toyslots.settings.SplashScreen;

public final class GameMain extends Game implements PlatformBridge {
    /**
     * Set by the constructor, so the most recently constructed GameMain is the one returned.
     */
    private static GameMain instance;
    private static PlatformBridge platformListener;

    private static SoundTicker updater;
    private static SpriteBatch batch;
    private static AchievementManager store;
    private static Haptics effects;
    private static Json json;

    /**
     * Without a platform bridge, ad and score requests go to a NoOpListener that ignores them.
     */
    public GameMain() {
        this(new NoOpListener());
    }

    public GameMain(final PlatformBridge listener) {
        instance = this;
        platformListener = listener;

        // Registration is global to the tween engine, so any later tween on Actor, ScrollPane,
        // Entity or Sprite values uses these accessors.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(ScrollPane.class, new ScrollPaneAccessor());
        Tween.registerAccessor(Entity.class, new NullCallback());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        updater = new SoundTicker();
        store = new AchievementManager();
        effects = new Haptics();

        json = new Json();

        GamePrefs.load();

        setScreen(new SplashScreen());
    }

    @Override
    public void render() {
        // Cap frame time at 1/30th of a second.
        final float delta = Math.min(Gdx.graphics.getDeltaTime(), 1f / 30f);

        if (getScreen() != null) {
            getScreen().render(delta);
        }
        // The sound ticker advances only while ads are enabled in AppConfig.
        if (!AppConfig.adsDisabled) {
            updater.update(delta);
        }
    }

    @Override
    public void pause() {
        super.pause();
        Gdx.app.debug("GameMain", "paused");
    }

    @Override
    public void resume() {
        super.resume();
        Gdx.app.debug("GameMain", "resumed");
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
    }

    public static GameMain getInstance() {
        return instance;
    }

    public static SpriteBatch getBatch() {
        return batch;
    }

    public static SoundTicker getUpdater() {
        return updater;
    }

    public static AchievementManager getAchievements() {
        return store;
    }

    public static Haptics getEffects() {
        return effects;
    }

    public static PlatformBridge getPlatformListener() {
        return platformListener;
    }

    @Override
    public void showAdBanner() {
        // intentionally does nothing
    }

    @Override
    public void submitHighScore(final int score) {
        // intentionally does nothing
    }

    @Override
    public void showAds() {
        // intentionally does nothing
    }

    @Override
    public void hideAds() {
        // intentionally does nothing
    }
}
