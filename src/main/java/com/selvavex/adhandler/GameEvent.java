package com.selvavex.adhandler;

/**
 * The game moments at which an ad may be shown.
 */
public interface GameEvent {

	void onGameWin();

	void onGameOver();

	void onWordMake();

	void onGameExit();

	void onGameStart();

	void onDailyGamePlay();
}
