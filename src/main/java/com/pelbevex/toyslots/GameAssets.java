/*
 * Loads and exposes the game's sounds, UI skin, atlas images and particle effects through public
 * static fields, all filled by one call to loadAssets. The caller must pass an AssetManager that
 * has already finished loading every named sound file and data/game.atlas, because
 * AssetManager.get throws for anything not loaded. The skin JSON and particle files are instead
 * read directly from internal storage. Until loadAssets runs, every field except nearestFilter is
 * null, and nearestFilter has to be set beforehand to change the texture filtering chosen during
 * loading.
 */
package com.pelbevex.toyslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbevex.game.AppConfig;
import com.pelbevex.game.SoundEffect;

public final class GameAssets
{
	/**
	 * Assigned only after the skin is built and the texture filters are set; the particle effects
	 * read this field, so it must be set before they load.
	 */
	public static TextureAtlas atlas;
	public static Skin uiSkin;
	/**
	 * After loadAssets, defaultTickSound, reelTickSound and bonusTickSound all reference the same
	 * SoundEffect object as tickSound, so pointing one field elsewhere leaves the others
	 * unchanged, while any change made to that shared object is seen through all four.
	 */
	public static SoundEffect defaultTickSound;
	public static SoundEffect reelTickSound;
	public static SoundEffect bonusTickSound;
	public static SoundEffect tickSound;
	public static SoundEffect silenceSound;
	public static SoundEffect thudSound;

	public static SoundEffect coinBambooSound;
	public static SoundEffect coinZincSound;
	public static SoundEffect coinCopperSound;
	public static SoundEffect coinGoldSound;

	public static SoundEffect boltCloseSound;
	public static SoundEffect boltOpenSound;
	public static SoundEffect bonusLifeSound;
	public static SoundEffect bonusMarimbaSound;
	public static SoundEffect fruitStop1Sound;
	public static SoundEffect fruitStop2Sound;
	public static SoundEffect tileGroup1Sound;
	public static SoundEffect tileGroup2Sound;
	public static SoundEffect tileGroup3Sound;
	public static SoundEffect tileHit1Sound;
	public static SoundEffect tileHit2Sound;
	public static SoundEffect tileHit3Sound;
	public static SoundEffect sleighBellsSound;
	public static SoundEffect winTwinkleSound;
	public static SoundEffect loopHappySound;
	public static SoundEffect loopBuggySound;
	public static SoundEffect pickupDot1Sound;
	public static SoundEffect pickupDot2Sound;
	public static SoundEffect loseRapidSound;
	public static SoundEffect pickupMagicSound;
	public static SoundEffect pickupJewelSound;
	public static SoundEffect incaSound;
	public static TextureRegionDrawable vibrateIcon;
	public static TextureRegionDrawable vibrateDisableIcon;
	public static TextureRegionDrawable soundIcon;
	public static TextureRegionDrawable soundDisableIcon;
	public static TextureRegionDrawable musicIcon;
	public static TextureRegionDrawable cancelIcon;
	public static TextureRegionDrawable optionsIcon;
	public static TextureRegionDrawable stockingIcon;
	public static TextureRegionDrawable presentSmallIcon;
	public static TextureRegionDrawable wreathIcon;
	public static TextureRegionDrawable tombstoneIcon;
	public static TextureRegionDrawable userButtonIcon;
	public static TextureRegionDrawable reelWindowIcon;
	public static TextureRegionDrawable paintChipIcon;
	public static TextureRegionDrawable peekSymbolIcon;
	public static TextureRegionDrawable nudgesIcon;
	public static TextureRegionDrawable bankedIcon;
	public static TextureRegionDrawable gambleIcon;
	public static TextureRegionDrawable repeatIcon;
	public static TextureRegionDrawable nowIcon;
	public static TextureRegionDrawable trackHeldIcon;
	public static TextureRegionDrawable number1Icon;
	public static TextureRegionDrawable number2Icon;
	public static TextureRegionDrawable number3Icon;
	public static TextureRegionDrawable number4Icon;
	public static TextureRegionDrawable bet1Icon;
	public static TextureRegionDrawable bet5Icon;
	public static TextureRegionDrawable bet10Icon;
	/**
	 * Checked by loadAssets and false by default, so every atlas page and the skin's deltahm font
	 * texture get linear filtering unless this is set to true before the call; setting it later
	 * does not revert filters this method already applied.
	 */
	public static boolean nearestFilter;
	public static TextureRegionDrawable startDecal;
	public static TextureRegionDrawable stopDecal;
	public static TextureRegionDrawable spinDecal;
	public static TextureRegionDrawable holdDecal;
	public static TextureRegionDrawable heldDecal;
	public static TextureRegionDrawable cancelDecal;
	public static TextureRegionDrawable nudgeDecal;
	public static TextureRegionDrawable selectDecal;
	/**
	 * Ten entries after loading; index i holds atlas region bonustrack(i+1), so index 0 is
	 * bonustrack1 and index 9 is bonustrack10.
	 */
	public static TextureRegionDrawable[] bonusTrackIcons;
	public static TextureRegion sleighRegion;
	/**
	 * Nine entries whose indices do not follow the atlas numbering; the mapping is spelled out in
	 * loadAssets.
	 */
	public static TextureRegionDrawable[] reelImageIcons;
	public static TextureRegionDrawable[] bonusIcons;
	public static TextureRegionDrawable checkinButton;
	public static TextureRegionDrawable leaderboardButton;
	/**
	 * Holds the same paintchip atlas region that paintChipIcon wraps, kept unwrapped as an
	 * AtlasRegion rather than as a Drawable.
	 */
	public static AtlasRegion paintChipRegion;
	/**
	 * A separate TextureRegion copied from the background atlas region, so changing its bounds or
	 * flipping it does not alter the region stored in the atlas.
	 */
	public static TextureRegion backgroundRegion;
	/**
	 * Each effect is a single instance created in loadAssets, so all code using one of these
	 * fields shares that instance's emitter state.
	 */
	public static ParticleEffect fireEffect;
	public static ParticleEffect snowEffect;
	public static ParticleEffect smokeEffect;

	/**
	 * Only looks up sounds and the atlas in the manager, never queues or waits for them, so it
	 * must run after loading completes. The order of its steps matters: the skin is built from the
	 * atlas, the filters are applied, and the static atlas field is assigned before the particle
	 * effects that read it.
	 */
	public static void loadAssets(AssetManager assets)
	{
		final String fileExtension;
		// Picks the sound file variant: only when ads are disabled and premium is not unlocked are
		// the .caf files used, for example data/TickFlimbo.caf; every other combination uses .ogg.
		// AssetManager keys include the extension, so the chosen variant must be the one that was
		// queued for loading.
		if (AppConfig.adsDisabled && !AppConfig.premiumUnlocked)
		{
			fileExtension = ".caf";
		}
		else
			fileExtension = ".ogg";

		// tickSound is created before the three alias fields are set from it, so they receive the
		// new object rather than whatever they held before.
		tickSound = new SoundEffect(assets.get("data/TickFlimbo" + fileExtension, Sound.class));
		silenceSound = new SoundEffect(assets.get("data/Silence" + fileExtension, Sound.class));
		defaultTickSound = tickSound;
		thudSound = new SoundEffect(assets.get("data/ThudBasic" + fileExtension, Sound.class));
		boltCloseSound = new SoundEffect(assets.get("data/BoltClose" + fileExtension, Sound.class));
		boltOpenSound = new SoundEffect(assets.get("data/BoltOpen" + fileExtension, Sound.class));
		reelTickSound = tickSound;
		bonusTickSound = tickSound;
		coinBambooSound = new SoundEffect(assets.get("data/CoinBamboo" + fileExtension, Sound.class));
		coinZincSound = new SoundEffect(assets.get("data/CoinZinc" + fileExtension, Sound.class));
		coinGoldSound = new SoundEffect(assets.get("data/CoinGold" + fileExtension, Sound.class));
		coinCopperSound = new SoundEffect(assets.get("data/CoinCopper" + fileExtension, Sound.class));

		bonusLifeSound = new SoundEffect(assets.get("data/BonusLife" + fileExtension, Sound.class));
		bonusMarimbaSound = new SoundEffect(assets.get("data/BonusMarimba" + fileExtension, Sound.class));
		loopHappySound = new SoundEffect(assets.get("data/LoopHappy" + fileExtension, Sound.class));
		loopBuggySound = new SoundEffect(assets.get("data/LoopBuggy" + fileExtension, Sound.class));
		fruitStop1Sound = new SoundEffect(assets.get("data/FruitStop1" + fileExtension, Sound.class));
		fruitStop2Sound = new SoundEffect(assets.get("data/FruitStop2" + fileExtension, Sound.class));
		tileGroup1Sound = new SoundEffect(assets.get("data/TileGroup1" + fileExtension, Sound.class));
		tileGroup2Sound = new SoundEffect(assets.get("data/TileGroup2" + fileExtension, Sound.class));
		tileGroup3Sound = new SoundEffect(assets.get("data/TileGroup3" + fileExtension, Sound.class));
		tileHit1Sound = new SoundEffect(assets.get("data/TileHit1" + fileExtension, Sound.class));
		tileHit2Sound = new SoundEffect(assets.get("data/TileHit2" + fileExtension, Sound.class));
		tileHit3Sound = new SoundEffect(assets.get("data/TileHit3" + fileExtension, Sound.class));
		sleighBellsSound = new SoundEffect(assets.get("data/sleighbells" + fileExtension, Sound.class));
		winTwinkleSound = new SoundEffect(assets.get("data/WinTwinkle" + fileExtension, Sound.class));
		pickupDot1Sound = new SoundEffect(assets.get("data/PickupDot1" + fileExtension, Sound.class));
		pickupDot2Sound = new SoundEffect(assets.get("data/PickupDot2" + fileExtension, Sound.class));
		loseRapidSound = new SoundEffect(assets.get("data/LoseRapid" + fileExtension, Sound.class));
		pickupMagicSound = new SoundEffect(assets.get("data/PickupMagic" + fileExtension, Sound.class));
		pickupJewelSound = new SoundEffect(assets.get("data/PickupJewel" + fileExtension, Sound.class));
		incaSound = new SoundEffect(assets.get("data/Inca" + fileExtension, Sound.class));

		// This local variable shadows the static field, which stays unassigned until the filtering
		// below is done.
		TextureAtlas atlas = assets.get("data/game.atlas", TextureAtlas.class);
		// The skin JSON is read straight from internal files, not through the AssetManager, and
		// regions it names are looked up in this atlas.
		GameAssets.uiSkin = new Skin(Gdx.files.internal("data/uiskin.json"), atlas);

		// Skin.getFont throws if the skin defines no font named deltahm, so that name must stay in
		// uiskin.json; the filter goes on the texture behind the font's first region.
		if (!nearestFilter)
		{
			uiSkin.getFont("deltahm").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		if (!nearestFilter)
		{
			// getTextures covers every page of the atlas, so a multi-page atlas gets the same
			// filter on all pages.
			for(Texture texture : atlas.getTextures())
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		GameAssets.atlas = atlas;
		// findRegion returns null rather than throwing when the atlas has no region of that name,
		// so each string here must match a region name in data/game.atlas exactly.
		vibrateIcon= new TextureRegionDrawable(atlas.findRegion("vibrate"));
		vibrateDisableIcon= new TextureRegionDrawable(atlas.findRegion("vibratedisable"));
		musicIcon= new TextureRegionDrawable(atlas.findRegion("music"));
		soundIcon= new TextureRegionDrawable(atlas.findRegion("sound"));
		soundDisableIcon= new TextureRegionDrawable(atlas.findRegion("sounddisable"));
		cancelIcon= new TextureRegionDrawable(atlas.findRegion("cancel"));
		optionsIcon= new TextureRegionDrawable(atlas.findRegion("options"));
		stockingIcon= new TextureRegionDrawable(atlas.findRegion("stocking"));
		presentSmallIcon= new TextureRegionDrawable(atlas.findRegion("presentsmall"));
		wreathIcon= new TextureRegionDrawable(atlas.findRegion("wreath"));
		tombstoneIcon= new TextureRegionDrawable(atlas.findRegion("tombstone"));
		userButtonIcon= new TextureRegionDrawable(atlas.findRegion("userbutton"));
		reelWindowIcon= new TextureRegionDrawable(atlas.findRegion("reelwindow"));
		paintChipIcon= new TextureRegionDrawable(atlas.findRegion("paintchip"));
		peekSymbolIcon= new TextureRegionDrawable(atlas.findRegion("peeksymbol"));
		nudgesIcon= new TextureRegionDrawable(atlas.findRegion("nudges"));
		bankedIcon= new TextureRegionDrawable(atlas.findRegion("banked"));
		gambleIcon= new TextureRegionDrawable(atlas.findRegion("gamble"));
		repeatIcon= new TextureRegionDrawable(atlas.findRegion("repeat"));
		nowIcon= new TextureRegionDrawable(atlas.findRegion("now"));

		trackHeldIcon= new TextureRegionDrawable(atlas.findRegion("trackheld"));
		number1Icon= new TextureRegionDrawable(atlas.findRegion("number1"));
		number2Icon= new TextureRegionDrawable(atlas.findRegion("number2"));
		number3Icon= new TextureRegionDrawable(atlas.findRegion("number3"));
		number4Icon= new TextureRegionDrawable(atlas.findRegion("number4"));
		bet1Icon= new TextureRegionDrawable(atlas.findRegion("bet1"));
		bet5Icon= new TextureRegionDrawable(atlas.findRegion("bet5"));
		bet10Icon= new TextureRegionDrawable(atlas.findRegion("bet10"));
		// Array lengths are fixed in these allocations, so adding another bonustrack, reelimg or
		// bonus region also requires raising the matching length.
		bonusTrackIcons = new TextureRegionDrawable[10];
		bonusTrackIcons[0] = new TextureRegionDrawable(atlas.findRegion("bonustrack1"));
		bonusTrackIcons[1] = new TextureRegionDrawable(atlas.findRegion("bonustrack2"));
		bonusTrackIcons[2] = new TextureRegionDrawable(atlas.findRegion("bonustrack3"));
		bonusTrackIcons[3] = new TextureRegionDrawable(atlas.findRegion("bonustrack4"));
		bonusTrackIcons[4] = new TextureRegionDrawable(atlas.findRegion("bonustrack5"));
		bonusTrackIcons[5] = new TextureRegionDrawable(atlas.findRegion("bonustrack6"));
		bonusTrackIcons[6] = new TextureRegionDrawable(atlas.findRegion("bonustrack7"));
		bonusTrackIcons[7] = new TextureRegionDrawable(atlas.findRegion("bonustrack8"));
		bonusTrackIcons[8] = new TextureRegionDrawable(atlas.findRegion("bonustrack9"));
		bonusTrackIcons[9] = new TextureRegionDrawable(atlas.findRegion("bonustrack10"));
		// Index i does not map to reelimg(i+1): index 0 is reelimg3, 1 is reelimg2, 2 is reelimg1,
		// 3 is reelimg8, 4 is reelimg5, 5 is reelimg6, 6 is reelimg7, 7 is reelimg4 and 8 is
		// reelimg9, so code indexing this array must use these positions, not the region numbers.
		reelImageIcons = new TextureRegionDrawable[9];
		reelImageIcons[0] = new TextureRegionDrawable(atlas.findRegion("reelimg3"));
		reelImageIcons[1] = new TextureRegionDrawable(atlas.findRegion("reelimg2"));
		reelImageIcons[2] = new TextureRegionDrawable(atlas.findRegion("reelimg1"));
		reelImageIcons[3] = new TextureRegionDrawable(atlas.findRegion("reelimg8"));
		reelImageIcons[4] = new TextureRegionDrawable(atlas.findRegion("reelimg5"));
		reelImageIcons[5] = new TextureRegionDrawable(atlas.findRegion("reelimg6"));
		reelImageIcons[6] = new TextureRegionDrawable(atlas.findRegion("reelimg7"));
		reelImageIcons[7] = new TextureRegionDrawable(atlas.findRegion("reelimg4"));
		reelImageIcons[8] = new TextureRegionDrawable(atlas.findRegion("reelimg9"));
		// bonusIcons[i] holds region bonus(i+1), from bonus1 at index 0 to bonus5 at index 4.
		bonusIcons = new TextureRegionDrawable[5];
		bonusIcons[0] = new TextureRegionDrawable(atlas.findRegion("bonus1"));
		bonusIcons[1] = new TextureRegionDrawable(atlas.findRegion("bonus2"));
		bonusIcons[2] = new TextureRegionDrawable(atlas.findRegion("bonus3"));
		bonusIcons[3] = new TextureRegionDrawable(atlas.findRegion("bonus4"));
		bonusIcons[4] = new TextureRegionDrawable(atlas.findRegion("bonus5"));
		// Stored as the AtlasRegion that findRegion returns, not wrapped in a Drawable, so it is
		// null if the atlas lacks a sleigh region.
		sleighRegion = atlas.findRegion("sleigh");


		startDecal = new TextureRegionDrawable(atlas.findRegion("startdecal"));
		stopDecal = new TextureRegionDrawable(atlas.findRegion("stopdecal"));
		spinDecal = new TextureRegionDrawable(atlas.findRegion("spindecal"));
		holdDecal = new TextureRegionDrawable(atlas.findRegion("holddecal"));
		nudgeDecal = new TextureRegionDrawable(atlas.findRegion("nudgedecal"));
		cancelDecal = new TextureRegionDrawable(atlas.findRegion("canceldecal"));
		heldDecal = new TextureRegionDrawable(atlas.findRegion("helddecal"));
		selectDecal = new TextureRegionDrawable(atlas.findRegion("selectdecal"));

		checkinButton = new TextureRegionDrawable(atlas.findRegion("button_checkin"));
		leaderboardButton = new TextureRegionDrawable(atlas.findRegion("button_leaderboard"));

		paintChipRegion = atlas.findRegion("paintchip");
		backgroundRegion = new TextureRegion(atlas.findRegion("background"));
		fireEffect = new ParticleEffect();
		// load reads the emitter settings from the .p file and takes each emitter's image from the
		// atlas by name, which is why GameAssets.atlas had to be assigned first.
		fireEffect.load(Gdx.files.internal("data/fire.p"), GameAssets.atlas);
		snowEffect = new ParticleEffect();
		snowEffect.load(Gdx.files.internal("data/snow.p"), GameAssets.atlas);
		smokeEffect = new ParticleEffect();
		smokeEffect.load(Gdx.files.internal("data/smoke.p"), GameAssets.atlas);
	}

}
