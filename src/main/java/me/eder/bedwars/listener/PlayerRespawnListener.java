/*
 * Sends players who respawn during a running game to their team's spawn point on the chosen map,
 * read through LocationUtils. In any other state, the respawn location stays as the server set it.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.TeamManager;
import me.eder.bedwars.utils.LocationUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener{
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		if(Main.getInstance().getGameState() == GameState.INGAME) {
			if(new TeamManager(e.getPlayer()).getTeam() == Teams.BLAU) {
				// The key is the team's colour in English, a dot, then the map name in lower case;
				// for a map named Castle the blue key is blue.castle.
				e.setRespawnLocation(new LocationUtils().getMap("blue." + Main.getInstance().getWinnerMap().toLowerCase()));
			} else if(new TeamManager(e.getPlayer()).getTeam() == Teams.ROT) {
				e.setRespawnLocation(new LocationUtils().getMap("red." + Main.getInstance().getWinnerMap().toLowerCase()));
			} else if(new TeamManager(e.getPlayer()).getTeam() == Teams.GELB) {
				e.setRespawnLocation(new LocationUtils().getMap("yellow." + Main.getInstance().getWinnerMap().toLowerCase()));
			} else if(new TeamManager(e.getPlayer()).getTeam() == Teams.GRÜN) {
				e.setRespawnLocation(new LocationUtils().getMap("green." + Main.getInstance().getWinnerMap().toLowerCase()));
			} else if(new TeamManager(e.getPlayer()).getTeam() == Teams.SPECTATOR) {
				e.setRespawnLocation(new LocationUtils().getMap("spectator." + Main.getInstance().getWinnerMap().toLowerCase()));
			}
		}
	}
}
