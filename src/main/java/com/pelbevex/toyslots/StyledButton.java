/*
 * Builds non-interactive buttons from the UI skin, tinted with a background colour and optionally
 * carrying a wrapped, centred label in its own colour.
 */
package com.pelbevex.toyslots;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class StyledButton extends Button {
    public StyledButton(final String text, final Color textColor, final Color backgroundColor, final String style) {
        super(GameAssets.uiSkin, style);

        // With touch disabled the button ignores input and only displays.
        setTouchable(Touchable.disabled);

        setColor(backgroundColor);

        final Label label = new Label(text, GameAssets.uiSkin, "default-vinque-24");
        // The cell fills and expands horizontally, which gives the label a width to wrap its text
        // within.
        add(label).fill().expandX();
        label.setWrap(true);
        label.setAlignment(Align.center);
        label.setColor(textColor);
    }

    public StyledButton(final String text, final Color textColor, final Color backgroundColor) {
        this(text, textColor, backgroundColor, "glossybutton");
    }

    public StyledButton(final Color backgroundColor) {
        super(GameAssets.uiSkin, "glossybutton");

        setTouchable(Touchable.disabled);

        setColor(backgroundColor);
    }
}
