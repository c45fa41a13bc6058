/*
 * Lets the Tween Engine animate a ScrollPane's vertical scroll: type 1 uses the scroll position in
 * pixels, and type 2 uses the scroll fraction, each as one value.
 */
package com.pelbevex.game;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ScrollPaneAccessor implements TweenAccessor {
    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        ScrollPane pane = (ScrollPane) target;
        switch (tweenType) {
            case 1:
                returnValues[0] = pane.getScrollY();
                return 1;
            case 2:
                returnValues[0] = pane.getScrollPercentY();
                return 1;
            default:
                // An unknown type reports that it read zero values.
                return 0;
        }
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        ScrollPane pane = (ScrollPane) target;
        switch (tweenType) {
            case 1:
                // Only the top end is clamped: a tween that overshoots to 520 with getMaxY 480
                // sets 480, while a value below zero is passed on unchanged.
                if (newValues[0] < pane.getMaxY()) {
                    pane.setScrollY(newValues[0]);
                } else {
                    pane.setScrollY(pane.getMaxY());
                }
                return;
            case 2:
                pane.setScrollPercentY(newValues[0]);
                return;
            default:
                assert false;
        }
    }
}
