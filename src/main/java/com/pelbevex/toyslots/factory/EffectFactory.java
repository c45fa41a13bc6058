package com.pelbevex.toyslots.factory;

import com.a.d_2;
import com.a.f;
import com.a.m;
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

	private static d_2<SlotHandle> slotLookup;
	private static d_2<SoundTrack> soundLookup;
	
	/**
	 * Must run before any other method, because the pools and lookups start out null.
	 */
	public static void init(m context) {
		soundTrackPool = new SoundTrackPool();
		slotPool = new SlotPool();
		slotLookup = d_2.a(SlotHandle.class, context);
		soundLookup = d_2.a(SoundTrack.class, context);
	}
	
	public static f createSlot(m context, GameEvent event) {
		f handle = context.d();
		
		SlotHandle slot = slotPool.obtain();
		slot.setSlot(event);
		handle.a(slot);
			
		// finalize handle
		handle.d();
		
		return handle;
	}

	/**
	 * The slot goes back to the pool before the handle is cleared. The pooled object keeps its old
	 * event until it is next reused.
	 */
	public static void releaseSlot(f handle) {
		SlotHandle slot = slotLookup.a(handle);
		
		// give to pool
		slotPool.free(slot);
		
		handle.e();
	}

	/**
	 * Returns null and logs if the sound is null. Callers must check for null before passing the
	 * handle to stopSound.
	 */
	public static f playSound(m context, SoundEffect sound, int soundId) {
		f handle = null;
		
		if (sound != null) {
			handle = context.d();
			
			SoundTrack soundTrack = soundTrackPool.obtain();
			// The volume is always 1 and the looping flag is always set.
			soundTrack.setSound(sound, 1.0f, true, soundId);
			handle.a(soundTrack);
				
			// finalize handle
			handle.d();
		} else {
			Gdx.app.log("com.pelbevex.toyslots", "Invalid sound detected!");
		}
		
		return handle;
	}

	public static void stopSound(f handle) {
		SoundTrack soundTrack = soundLookup.a(handle);
		
		// Only stops playback when both the track and the sound itself are marked looping.
		if (soundTrack.isLooping() && soundTrack.getSound().isLooping()) {
			soundTrack.getSound().stop();
		}
		
		// give to pool
		soundTrackPool.free(soundTrack);
		
		handle.e();
	}

	public static f createLitPanel(m context, float x, float y, float width, float height, Drawable baseDrawable, Color baseColor, Drawable altDrawable, Color altColor) {
		f handle = context.d();
		
		handle.a(new SpinState());
		// The trailing byte only picks the overload, which behaves the same as the other
		// constructor.
		handle.a(new ColorSwapImage(x, y, width, height, baseDrawable, baseColor, altDrawable, altColor, (byte) 0));

		// finalize handle
		handle.d();
		
		// The tag is applied after the handle is finalized.
		context.a(com.a.b.a_2.class).a(handle, "lightingtag");
		
		return handle;
	}

	public static f createLabel(m context, float x, float y, float width, Color color, String text) {
		f handle = context.d();
		
		handle.a(new LabelPanel(x, y, width, color));

		// finalize handle
		handle.d();
		
		// The text is passed along with the handle; the label shows its placeholder until it is
		// set.
		context.a(com.a.b.b.class).a(text, handle);
		
		return handle;
	}

	public static f createFrame(m context, float x, Drawable drawable, Color color) {
		f handle = context.d();
		
		handle.a(new ImageFrame(x, drawable, color));

		// finalize handle
		handle.d();
		
		return handle;
	}

	public static f createDefaultFrame(m context, Drawable drawable, Color color) {
		f handle = context.d();
		
		handle.a(new ImageFrame(drawable, color));

		// finalize handle
		handle.d();
		
		return handle;
	}
	
	public static f createLitButton(m context, float x, float y, float width, float height, Drawable baseDrawable, Color baseColor, Drawable altDrawable, Color altColor, EventListener listener) {
		f handle = context.d();
		
		handle.a(new SpinState());
		handle.a(new ColorSwapImage(x, y, width, height, baseDrawable, baseColor, altDrawable, altColor));
		handle.a(new SymbolButton(x, y, width, height, listener));

		// finalize handle
		handle.d();
		
		context.a(com.a.b.a_2.class).a(handle, "lightingtag");
		
		return handle;
	}

	/**
	 * A reel bundles a countdown, a table, a symbol strip and a four-tile symbol set.
	 */
	public static f createReel(m context, int index, SymbolSlot[] symbols) {
		f handle = context.d();
		
		handle.a(new Countdown());
		handle.a(new TableHolder(index));
		handle.a(new SymbolStrip(symbols));
		handle.a(new SymbolSet());
				
		// finalize handle
		handle.d();
		
		return handle;
	}
}
