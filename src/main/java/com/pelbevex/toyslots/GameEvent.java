/*
 * Names the game's events as enum constants: NONE, game start, button clicks, bet choices, and
 * spin, bonus-track and peek completion.
 */
package com.pelbevex.toyslots;

public enum GameEvent
{
	NONE,
	GAME_STARTED,
	REEL_BUTTON_1_CLICKED,
	REEL_BUTTON_2_CLICKED,
	REEL_BUTTON_3_CLICKED,
	SELECT_BUTTON_CLICKED,
	OPTION_BUTTON_CLICKED,
	REEL_PEEK_BUTTON_1_CLICKED,
	REEL_PEEK_BUTTON_2_CLICKED,
	REEL_PEEK_BUTTON_3_CLICKED,
	SPINNING_COMPLETE,
	BONUS_TRACK_ADVANCE_COMPLETE,
	PEEK_COMPLETE,
    BET_1,
    BET_5,
    BET_10;
	private GameEvent()
	{
	}
}
