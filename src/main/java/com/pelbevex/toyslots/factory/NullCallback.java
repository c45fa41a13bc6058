package com.pelbevex.toyslots.factory;

import a.a.g;

/**
 * Tween callback that reports no values and ignores any values it is given.
 */
public final class NullCallback implements g {

	@Override
	public int a(Object target, int tweenType, float[] returnValues) {
		return 0;
	}

	@Override
	public void b(Object target, int tweenType, float[] newValues) {
		// do nothing
	}

}
