/*
 * Lets the Tween Engine animate a libGDX Sprite, mapping each tween type to fixed slots: 1 is x, 2
 * is y, 3 is x and y, 4 is x, y and rotation, 5 is the colour alpha, 6 is the x and y scale, and 7
 * is rotation alone. getValues fills the array and returns the count, and setValues reads the same
 * slots back, so the two switches must change together.
 */
package com.pelbevex.game;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor {
    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        Sprite sprite = (Sprite) target;
        switch (tweenType) {
            case 1:
                returnValues[0] = sprite.getX();
                return 1;
            case 2:
                returnValues[0] = sprite.getY();
                return 1;
            case 3:
                returnValues[0] = sprite.getX();
                returnValues[1] = sprite.getY();
                return 2;
            case 4:
                returnValues[0] = sprite.getX();
                returnValues[1] = sprite.getY();
                returnValues[2] = sprite.getRotation();
                return 3;
            case 5:
                // Alpha comes from the a field of getColor(), the same field that setValues writes
                // for type 5.
                returnValues[0] = sprite.getColor().a;
                return 1;
            case 6:
                returnValues[0] = sprite.getScaleX();
                returnValues[1] = sprite.getScaleY();
                return 2;
            case 7:
                returnValues[0] = sprite.getRotation();
                return 1;
            default:
                // An unknown type asserts when assertions are on; otherwise it returns -1.
                assert false;
                return -1;
        }
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        Sprite sprite = (Sprite) target;
        switch (tweenType) {
            case 1:
                sprite.setX(newValues[0]);
                break;
            case 2:
                sprite.setY(newValues[0]);
                break;
            case 3:
                sprite.setX(newValues[0]);
                sprite.setY(newValues[1]);
                break;
            case 4:
                sprite.setX(newValues[0]);
                sprite.setY(newValues[1]);
                sprite.setRotation(newValues[2]);
                return;
            case 5:
                sprite.getColor().a = newValues[0];
                return;
            case 6:
                sprite.setScale(newValues[0], newValues[1]);
                break;
            case 7:
                sprite.setRotation(newValues[0]);
                break;
            default:
                assert false;
                break;
        }
    }
}
