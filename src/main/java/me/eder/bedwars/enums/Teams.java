/*
 * Team values that the listeners compare per player through TeamManager's getTeam.
 */
package me.eder.bedwars.enums;

public enum Teams {

	ROT,

	BLAU,

	GRÜN,

	GELB,

	SPECTATOR,

	NOTHING;

}
