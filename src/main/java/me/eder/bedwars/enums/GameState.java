/*
 * Match phases that the listeners check to allow or cancel events.
 */
package me.eder.bedwars.enums;

public enum GameState {

	LOBBY,

	INGAME,

	RESTART;

}
