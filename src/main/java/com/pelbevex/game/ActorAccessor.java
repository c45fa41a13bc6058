/*
 * Lets the Universal Tween Engine animate a scene2d Actor. getValues reads the properties for a
 * tween type into the array and returns how many it wrote, and setValues writes interpolated
 * values back from the same slots. Types 1 and 2 are x and y alone, 3 is both, 4 adds rotation,
 * and 6 is the x and y scale. The two switches must change together, because the engine reuses the
 * returned count and slot order when it calls setValues.
 */
package com.pelbevex.game;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor {
    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        Actor actor = (Actor) target;
        switch (tweenType) {
            case 1:
                returnValues[0] = actor.getX();
                return 1;
            case 2:
                returnValues[0] = actor.getY();
                return 1;
            case 3:
                returnValues[0] = actor.getX();
                returnValues[1] = actor.getY();
                return 2;
            case 4:
                returnValues[0] = actor.getX();
                returnValues[1] = actor.getY();
                returnValues[2] = actor.getRotation();
                return 3;
            case 5:
                return 1;
            default:
                // An unknown type trips the assertion when assertions are enabled; otherwise -1 is
                // returned.
                assert false;
                return -1;
            case 6:
                returnValues[0] = actor.getScaleX();
                returnValues[1] = actor.getScaleY();
                return 2;
        }
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        Actor actor = (Actor) target;
        switch (tweenType) {
            case 1:
                actor.setX(newValues[0]);
                break;
            case 2:
                actor.setY(newValues[0]);
                break;
            case 3:
                actor.setX(newValues[0]);
                actor.setY(newValues[1]);
                break;
            case 4:
                actor.setX(newValues[0]);
                actor.setY(newValues[1]);
                actor.setRotation(newValues[2]);
                return;
            case 5:
                break;
            default:
                assert false;
                break;
            case 6:
                // Both scales are set in one call, from slots 0 and 1 in the order getValues case
                // 6 filled them.
                actor.setScale(newValues[0], newValues[1]);
                return;
        }
    }
}
