/*
 * Pooled record passed as tween user data: the moving tile, the tile it follows, the reel's
 * countdown, and the reel.
 */
package com.pelbevex.toyslots.controller;

import com.artemis.Entity;
import com.pelbevex.toyslots.actors.Countdown;
import com.pelbevex.toyslots.ui.SymbolTile;

final class ReelTween {
	final ReelSpinner owner;
	ReelTween(ReelSpinner owner) { this.owner = owner; }
	Countdown highlight;
	SymbolTile position, target;
	Entity reel;
}
