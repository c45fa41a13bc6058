/*
 * Stand-in for the phone's part (GPU, EGL, GL thread, touch screen and keys) under Robolectric,
 * which is the Android host here. It starts MainActivity, runs the GL thread's calls on a GL20
 * stand-in that draws nothing, taps and presses keys through the game's view, and reads what the
 * screen shows.
 */
package com.pelbevex.toyslots.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.artemis.Entity;
import com.artemis.managers.TagManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.ads.AdView;
import com.pelbevex.toyslots.GameAssets;
import com.pelbevex.toyslots.GameMain;
import com.pelbevex.toyslots.MainActivity;
import com.pelbevex.toyslots.actors.LabelPanel;
import com.pelbevex.toyslots.actors.SpinState;
import com.pelbevex.toyslots.actors.SymbolButton;
import com.swarmconnect.Swarm;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

public final class Device {
    public static final int WIDTH = 480, HEIGHT = 800;
    static final String[] CONTROLS = { "select", "reel1", "reel2", "reel3", "peek1", "peek2", "peek3", "bet1", "bet5", "bet10" };

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final AndroidGraphics graphics;
    private int nextId = 1;
    private int toastsShown;

    private Device() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            // Shader and program queries report 1 for any parameter, with 0 active uniforms and
            // attributes, whatever the source; a real GL20 reports what was compiled and linked.
            // glGetIntegerv gives 4096 for every query.
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
            } else if (name.equals("glGetIntegerv")) {
                ((IntBuffer) args[1]).put(0, 4096);
            } else if (name.startsWith("glGen") && args != null && args.length == 2) {
                // Names are handed out from one counter, shared with glCreate calls, so no two are
                // alike.
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, nextId++);
            } else if ((name.startsWith("glGen") || name.startsWith("glCreate")) && type == int.class) {
                return nextId++;
            }
            // Every other call draws and stores nothing and gives 0, false, null or "", unlike a
            // real context.
            if (type == int.class) return 0;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            if (type == String.class) return name.equals("glGetString") ? "OpenGL ES 2.0 stand-in" : "";
            return null;
        });
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /** Starts the app and runs frames until the main screen has settled. */
    public static Device start() {
        Device device = new Device();
        // The splash loads its assets on a worker thread, so each frame also waits a little.
        for (int i = 0; i < 1000 && !(GameMain.getInstance().getScreen() instanceof MainScreen); i++) {
            device.frame();
            sleep(10);
        }
        device.run(1);
        return device;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One frame of the GL thread, a thirtieth of a second after the last. */
    public void frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(33));
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(null);
    }

    public void run(float seconds) {
        for (int i = 0; i < Math.round(seconds * 30); i++) frame();
    }

    public MainScreen screen() {
        return (MainScreen) GameMain.getInstance().getScreen();
    }

    /** Touches the screen at a point of the game's 480 x 800 stage, and lets go. */
    public void tap(float x, float y) {
        View view = graphics.getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, HEIGHT - y, 0));
        frame();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, HEIGHT - y, 0));
        frame();
        // scene2d shows a button pressed for a tenth of a second of real time after it is let go
        sleep(110);
        for (int i = 0; i < 8; i++) frame();
    }

    public void key(int keyCode) {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        run(0.3f);
    }

    private Entity control(String name) {
        String tag = name.startsWith("reel") ? name + "button" : name.equals("select") ? "selectbutton" : name;
        return screen().engine.getManager(TagManager.class).getEntity(tag);
    }

    /** Does one step of the start command; false when the step names nothing on the screen. */
    public boolean step(String step) {
        if (step.startsWith("wait ")) {
            run(Float.parseFloat(step.substring(5).trim()));
        } else if (step.equals("back")) {
            key(KeyEvent.KEYCODE_BACK);
        } else if (step.equals("menu")) {
            key(KeyEvent.KEYCODE_MENU);
        } else if (step.startsWith("key ")) {
            key(Integer.parseInt(step.substring(4).trim()));
        } else if (step.startsWith("login ")) {
            String[] player = step.split(" +", 3);
            Swarm.logIn(Integer.parseInt(player[1]), player[2]);
        } else if (step.equals("logout")) {
            Swarm.logOut();
        } else if (step.equals("options")) {
            Actor button = screen().stage.hit(32, HEIGHT - 32, true);
            Vector2 c = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
            tap(c.x, c.y);
        } else if (List.of(CONTROLS).contains(step)) {
            Actor table = control(step).getComponent(SymbolButton.class).getTable();
            tap(table.getX() + table.getWidth() / 2, table.getY() + table.getHeight() / 2);
        } else {
            for (Actor shown : shown()) {
                if (text(shown).equals(step)) {
                    Vector2 c = shown.localToStageCoordinates(new Vector2(shown.getWidth() / 2, shown.getHeight() / 2));
                    tap(c.x, c.y);
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** The text of the game's label panel under a tag: "score" or "messagebox". */
    public String label(String tag) {
        Label label = (Label) screen().engine.getManager(TagManager.class).getEntity(tag).getComponent(LabelPanel.class).getLabel();
        return label.getText().toString();
    }

    /** Does the steps in order; a step that names nothing on the screen is an error. */
    public void steps(String... steps) {
        for (String step : steps) {
            if (!step(step)) throw new IllegalStateException("nothing on screen by the name " + step + "\n" + show());
        }
    }

    /** Every label and image button the screen shows, in drawing order. */
    public List<Actor> shown() {
        List<Actor> found = new ArrayList<Actor>();
        collect(screen().stage.getRoot(), found);
        return found;
    }

    private static void collect(Actor actor, List<Actor> found) {
        if (!actor.isVisible()) return;
        if (actor instanceof Label || actor instanceof ImageButton) found.add(actor);
        else if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, found);
    }

    /** A label's text, or an image button's picture as [region name]. */
    static String text(Actor actor) {
        if (actor instanceof Label) return ((Label) actor).getText().toString().trim().replace('\n', ' ');
        Drawable picture = ((ImageButton) actor).getImage().getDrawable();
        return "[" + ((AtlasRegion) ((TextureRegionDrawable) picture).getRegion()).name + "]";
    }

    /** The texts on screen, one string. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        for (Actor actor : shown()) out.append(out.length() == 0 ? "" : " | ").append(text(actor));
        return out.toString();
    }

    /** The tags of the lamps and buttons that are lit. */
    public List<String> lit() {
        TagManager tags = screen().engine.getManager(TagManager.class);
        List<String> on = new ArrayList<String>();
        for (String tag : tags.getRegisteredTags()) {
            SpinState state = tags.getEntity(tag).getComponent(SpinState.class);
            if (state != null && state.isActive()) on.add(tag);
        }
        on.sort(null);
        return on;
    }

    /** The word on each button that shows one, such as "select=SPIN". */
    public List<String> decals() {
        TagManager tags = screen().engine.getManager(TagManager.class);
        Object[][] words = { { GameAssets.startDecal, "START" }, { GameAssets.stopDecal, "STOP" }, { GameAssets.spinDecal, "SPIN" },
                { GameAssets.holdDecal, "HOLD" }, { GameAssets.heldDecal, "HELD" }, { GameAssets.cancelDecal, "CANCEL" },
                { GameAssets.nudgeDecal, "NUDGE" }, { GameAssets.selectDecal, "SELECT" } };
        List<String> shown = new ArrayList<String>();
        for (String control : CONTROLS) {
            Image icon = (Image) control(control).getComponent(SymbolButton.class).getTable().getChildren().first();
            for (Object[] word : words) if (icon.getDrawable() == word[0]) shown.add(control + "=" + word[1]);
        }
        return shown;
    }

    /** The screen, then what the phone shows over it: ticks, the ad banner, new toasts, and whether the app has finished. */
    public String show() {
        StringBuilder out = new StringBuilder("screen: " + texts() + "\nlit: " + String.join(" ", lit()) + "\nbuttons: " + String.join(" ", decals()));
        for (Actor actor : shown()) {
            if (actor.getParent() instanceof CheckBox) out.append("\ncheckbox: ").append(((CheckBox) actor.getParent()).isChecked() ? "[x] " : "[ ] ").append(text(actor));
        }
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof AdView) out.append("\nad banner: ").append(root.getChildAt(i).getVisibility() == View.VISIBLE ? "shown" : "hidden");
        }
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsShown, toasts.size())) {
            viewTexts(toast.getView(), out.append("\ntoast:"));
        }
        toastsShown = toasts.size();
        return out + (activity.isFinishing() ? "\napp: finished" : "");
    }

    private static void viewTexts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(' ').append(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) viewTexts(((ViewGroup) view).getChildAt(i), out);
    }
}
