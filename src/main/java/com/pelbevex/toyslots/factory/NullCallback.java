/*
 * Tween accessor that reports zero values and ignores every update, so a tween using it changes
 * nothing on its target.
 */
package com.pelbevex.toyslots.factory;

import aurelienribon.tweenengine.TweenAccessor;

public final class NullCallback implements TweenAccessor {

	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		return 0;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		// do nothing
	}

}
