/*
 * Static helpers that build Artemis entities for the slot game, each by creating an entity,
 * attaching its components and adding it to the world. Slot handles and sound tracks come from
 * pools and go back to them on release, so createSlot pairs with releaseSlot and playSound with
 * stopSound. init must run first, because the pools and component mappers are static fields that
 * stay null until it sets them for a given World.
 */
package com.pelbevex.toyslots.factory;

import com.artemis.managers.TagManager;
import com.artemis.managers.GroupManager;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;
import com.pelbevex.game.SoundEffect;
import com.pelbevex.toyslots.GameEvent;
import com.pelbevex.toyslots.actors.ColorSwapImage;
import com.pelbevex.toyslots.actors.Countdown;
import com.pelbevex.toyslots.actors.ImageFrame;
import com.pelbevex.toyslots.actors.LabelPanel;
import com.pelbevex.toyslots.actors.SlotHandle;
import com.pelbevex.toyslots.actors.SoundTrack;
import com.pelbevex.toyslots.actors.SpinState;
import com.pelbevex.toyslots.actors.SymbolButton;
import com.pelbevex.toyslots.actors.SymbolSet;
import com.pelbevex.toyslots.actors.SymbolStrip;
import com.pelbevex.toyslots.actors.TableHolder;
import com.pelbevex.toyslots.ui.SymbolSlot;

/**
 * 
 * A static class acting as a factory for the creation of 
 * various components and effects. 
 * 
 */
public final class EffectFactory {
	
	// pools
	private static Pool<SoundTrack> soundTrackPool;
	private static Pool<SlotHandle> slotPool;

	/**
	 * Mappers bound to the World passed to init; they read components from entities of that world.
	 */
	private static ComponentMapper<SlotHandle> slotLookup;
	private static ComponentMapper<SoundTrack> soundLookup;
	
	public static void init(World context) {
		soundTrackPool = new SoundTrackPool();
		slotPool = new SlotPool();
		slotLookup = ComponentMapper.getFor(SlotHandle.class, context);
		soundLookup = ComponentMapper.getFor(SoundTrack.class, context);
	}
	
	public static Entity createSlot(World context, GameEvent event) {
		Entity handle = context.createEntity();
		
		SlotHandle slot = slotPool.obtain();
		slot.setSlot(event);
		handle.addComponent(slot);
			
		// finalize handle
		handle.addToWorld();
		
		return handle;
	}

	/**
	 * The component goes back to the pool before the entity is deleted, so the same object can be
	 * handed out again by a later createSlot.
	 */
	public static void releaseSlot(Entity handle) {
		SlotHandle slot = slotLookup.get(handle);
		
		// give to pool
		slotPool.free(slot);
		
		handle.deleteFromWorld();
	}

	/**
	 * Every track is stored at full volume and marked as looping. A null sound creates no entity,
	 * logs a message and returns null.
	 */
	public static Entity playSound(World context, SoundEffect sound, int soundId) {
		Entity handle = null;
		
		if (sound != null) {
			handle = context.createEntity();
			
			SoundTrack soundTrack = soundTrackPool.obtain();
			soundTrack.setSound(sound, 1.0f, true, soundId);
			handle.addComponent(soundTrack);
				
			// finalize handle
			handle.addToWorld();
		} else {
			Gdx.app.log("com.pelbevex.toyslots", "Invalid sound detected!");
		}
		
		return handle;
	}

	public static void stopSound(Entity handle) {
		SoundTrack soundTrack = soundLookup.get(handle);
		
		// The sound is stopped only when both the track and the sound itself report looping.
		if (soundTrack.isLooping() && soundTrack.getSound().isLooping()) {
			soundTrack.getSound().stop();
		}
		
		// give to pool
		soundTrackPool.free(soundTrack);
		
		handle.deleteFromWorld();
	}

	public static Entity createLitPanel(World context, float x, float y, float width, float height, Drawable baseDrawable, Color baseColor, Drawable altDrawable, Color altColor) {
		Entity handle = context.createEntity();
		
		handle.addComponent(new SpinState());
		handle.addComponent(new ColorSwapImage(x, y, width, height, baseDrawable, baseColor, altDrawable, altColor, (byte) 0));

		// finalize handle
		handle.addToWorld();
		
		// Group membership is added after addToWorld; lit panels and lit buttons share this group.
		context.getManager(GroupManager.class).add(handle, "lightingtag");
		
		return handle;
	}

	public static Entity createLabel(World context, float x, float y, float width, Color color, String text) {
		Entity handle = context.createEntity();
		
		handle.addComponent(new LabelPanel(x, y, width, color));

		// finalize handle
		handle.addToWorld();
		
		// The text argument is only the tag key for finding this entity; the label itself keeps
		// its initial text until setText is called on its LabelPanel.
		context.getManager(TagManager.class).register(text, handle);
		
		return handle;
	}

	public static Entity createFrame(World context, float x, Drawable drawable, Color color) {
		Entity handle = context.createEntity();
		
		handle.addComponent(new ImageFrame(x, drawable, color));

		// finalize handle
		handle.addToWorld();
		
		return handle;
	}

	public static Entity createDefaultFrame(World context, Drawable drawable, Color color) {
		Entity handle = context.createEntity();
		
		handle.addComponent(new ImageFrame(drawable, color));

		// finalize handle
		handle.addToWorld();
		
		return handle;
	}
	
	/**
	 * ColorSwapImage and SymbolButton each build their own Table at the same bounds, so one entity
	 * carries two matching tables: one for the lit image and one for the icon and input.
	 */
	public static Entity createLitButton(World context, float x, float y, float width, float height, Drawable baseDrawable, Color baseColor, Drawable altDrawable, Color altColor, EventListener listener) {
		Entity handle = context.createEntity();
		
		handle.addComponent(new SpinState());
		handle.addComponent(new ColorSwapImage(x, y, width, height, baseDrawable, baseColor, altDrawable, altColor));
		handle.addComponent(new SymbolButton(x, y, width, height, listener));

		// finalize handle
		handle.addToWorld();
		
		context.getManager(GroupManager.class).add(handle, "lightingtag");
		
		return handle;
	}

	/**
	 * A reel entity gets a countdown, a holder table carrying its index, a strip over the given
	 * symbols and a fresh set of four tiles.
	 */
	public static Entity createReel(World context, int index, SymbolSlot[] symbols) {
		Entity handle = context.createEntity();
		
		handle.addComponent(new Countdown());
		handle.addComponent(new TableHolder(index));
		handle.addComponent(new SymbolStrip(symbols));
		handle.addComponent(new SymbolSet());
				
		// finalize handle
		handle.addToWorld();
		
		return handle;
	}
}
