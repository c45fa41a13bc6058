/*
 * Shows a centred logo on a green background while the game's sounds and texture atlas load, then
 * switches to MainScreen. The constructor sets up the camera, the layout and platform settings,
 * and the logo. render advances a SplashState machine by at most one step per frame, in the order
 * PRE_ASSETS_LOAD, ASSETS_LOAD, ASSETS_WAIT, POST_ASSETS_LOAD, SPLASH_END, DONE. hide disposes the
 * logo texture, so once setScreen replaces this screen the logo must not be drawn again; the check
 * after the switch makes sure of that.
 */
package com.pelbevex.toyslots.settings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.pelbevex.game.AppConfig;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameConfig;
import com.pelbevex.toyslots.GameMain;

public final class SplashScreen implements Screen {
    private Vector3 center;
    private OrthographicCamera camera;
    private Texture logoTexture;
    private TextureRegion logoRegion;
    private float elapsed;
    private SplashState state;
    /**
     * Shared batch from GameMain; this screen draws with it but never disposes it.
     */
    private SpriteBatch batch = GameMain.getBatch();


    /**
     * Collects the queued sounds and atlas; ASSETS_WAIT polls it and hands it to
     * GameAssets.loadAssets once everything is loaded.
     */
    private AssetManager assets;

    public SplashScreen() {
        assets = new AssetManager();
        // The viewport equals the window in pixels and the camera is centred on it, so an 800x480
        // window gives a centre of (400, 240).
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        center = new Vector3(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.position.set(center);
        camera.update();

        state = SplashState.PRE_ASSETS_LOAD;

        // Layout sizes scale with screen density: a density of 2 gives a designWidth of 640 and a
        // marginHeight of 100.
        AppConfig.designWidth = 320 * Gdx.graphics.getDensity();
        AppConfig.marginHeight = 50f * Gdx.graphics.getDensity();

        // Ads are off on iOS or when premium is unlocked; this value later picks the sound
        // extension in ASSETS_LOAD and the branch taken in OnlineClickListener.
        AppConfig.adsDisabled = Gdx.app.getType() == Application.ApplicationType.iOS || AppConfig.premiumUnlocked;

        logoTexture = new Texture(Gdx.files.internal("data/gushiku256.png"));

        logoRegion = new TextureRegion(logoTexture, 0, 0, 256, 256);

        elapsed = 0;

        // nearestFilter is true only when the window exactly matches virtualWidth by
        // virtualHeight; a window that differs in either dimension sets it false.
        if (Gdx.graphics.getWidth() == GameConfig.virtualWidth && Gdx.graphics.getHeight() == GameConfig.virtualHeight) {
            GameAssets.nearestFilter = true;
        } else {
            GameAssets.nearestFilter = false;
        }
    }

    @Override
    public final void render(float delta) {
        // elapsed counts from construction through all of loading and is reset only when
        // POST_ASSETS_LOAD ends.
        elapsed += delta;

        switch(state) {
            case PRE_ASSETS_LOAD:
                // This step only advances the state, so the assets are queued one frame after the
                // first render.
                state = SplashState.ASSETS_LOAD;
                break;
            case ASSETS_LOAD:
                String fileFormat = ".ogg";
                // With adsDisabled set as in the constructor, iOS without premium gives .caf,
                // while premium on any platform, or any other platform without premium, gives
                // .ogg.
                if (AppConfig.adsDisabled && !AppConfig.premiumUnlocked) {
                    fileFormat = ".caf";
                }
                assets.load("data/TickFlimbo" + fileFormat, Sound.class);
                assets.load("data/Silence" + fileFormat, Sound.class);
                assets.load("data/ThudBasic" + fileFormat, Sound.class);
                assets.load("data/BoltClose" + fileFormat, Sound.class);
                assets.load("data/BoltOpen" + fileFormat, Sound.class);
                assets.load("data/CoinBamboo" + fileFormat, Sound.class);
                assets.load("data/CoinZinc" + fileFormat, Sound.class);
                assets.load("data/CoinGold" + fileFormat, Sound.class);
                assets.load("data/CoinCopper" + fileFormat, Sound.class);
                assets.load("data/BonusLife" + fileFormat, Sound.class);
                assets.load("data/BonusMarimba" + fileFormat, Sound.class);
                assets.load("data/LoopHappy" + fileFormat, Sound.class);
                assets.load("data/LoopBuggy" + fileFormat, Sound.class);
                assets.load("data/FruitStop1" + fileFormat, Sound.class);
                assets.load("data/FruitStop2" + fileFormat, Sound.class);
                assets.load("data/TileGroup1" + fileFormat, Sound.class);
                assets.load("data/TileGroup2" + fileFormat, Sound.class);
                assets.load("data/TileGroup3" + fileFormat, Sound.class);
                assets.load("data/TileHit1" + fileFormat, Sound.class);
                assets.load("data/TileHit2" + fileFormat, Sound.class);
                assets.load("data/TileHit3" + fileFormat, Sound.class);
                assets.load("data/sleighbells" + fileFormat, Sound.class);
                assets.load("data/WinTwinkle" + fileFormat, Sound.class);
                assets.load("data/PickupDot1" + fileFormat, Sound.class);
                assets.load("data/PickupDot2" + fileFormat, Sound.class);
                assets.load("data/LoseRapid" + fileFormat, Sound.class);
                assets.load("data/PickupMagic" + fileFormat, Sound.class);
                assets.load("data/PickupJewel" + fileFormat, Sound.class);
                assets.load("data/Inca" + fileFormat, Sound.class);
                assets.load("data/game.atlas", TextureAtlas.class);
                state = SplashState.ASSETS_WAIT;
                break;
            case ASSETS_WAIT:
                // AssetManager.update loads a slice each frame and returns true once every queued
                // asset is ready; only then are the assets handed to GameAssets and the tick sound
                // set.
                if (assets.update()) {
                    GameAssets.loadAssets(assets);
                    GameMain.getUpdater().setTickSound(GameAssets.silenceSound);
                    state = SplashState.POST_ASSETS_LOAD;
                }
                break;
            case POST_ASSETS_LOAD:
                // Keeps the logo up until one second has passed since construction: if loading
                // finished at 0.4 s the logo stays about 0.6 s more, and if loading took longer
                // the state moves on at the next frame.
                if (elapsed > 1f) {
                    elapsed = 0;
                    state = SplashState.SPLASH_END;
                }
                break;
            case SPLASH_END:
                GameMain.getPlatformListener().showAds();
                // setScreen makes libGDX call hide on this screen, which disposes the logo
                // texture, so the state becomes DONE and this screen does not use the texture
                // again.
                GameMain.getInstance().setScreen(new MainScreen());
                state = SplashState.DONE;
                break;
            case DONE:
                break;
            default:
                state = SplashState.PRE_ASSETS_LOAD;
                break;
        }



        // This is tested after the switch, so the frame in which the screen is replaced already
        // clears to black and does not draw the disposed logo.
        if (state == SplashState.SPLASH_END || state == SplashState.DONE) {
            GL20 gl = Gdx.gl;
            gl.glClearColor(0, 0.0f, 0, 1);
            gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        } else {
            GL20 gl = Gdx.gl;
            gl.glClearColor(0, 0.7f, 0, 1);
            gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            batch.begin();
            // Centres the 256x256 logo in the viewport: on an 800x480 window it is drawn at x =
            // (800-256)/2 = 272 and y = (480-256)/2 = 112.
            batch.draw(logoRegion, (camera.viewportWidth - logoRegion.getRegionWidth()) / 2f, (camera.viewportHeight - logoRegion.getRegionHeight()) / 2f);
            batch.end();
        }
    }

    @Override
    public final void resize(int width, int height) {

    }

    @Override
    public final void show() {

    }

    @Override
    public final void hide() {
        // Disposing on hide releases the logo as soon as setScreen swaps this screen out.
        dispose();
    }

    @Override
    public final void pause() {

    }

    @Override
    public final void resume() {

    }

    @Override
    public final void dispose() {
        // The null check and the reset to null make any later dispose call a no-op.
        if (logoTexture != null) {
            logoTexture.dispose();
            logoTexture = null;
        }
    }
}
