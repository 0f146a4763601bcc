// Stand-in for the maker's GameAPI plug-in (not served by any registry): the server's state for
// the network, kept in plugins/GameAPI/server.yml, and the premium login rule. Written from its
// callers in the BedWars plug-in.
package me.eder.gameapi.manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;

public class GameAPI {

	private static final File FILE = new File("plugins/GameAPI", "server.yml");

	public void setGameToLobby(String map, String seconds) {
		setState("LOBBY", map, seconds);
	}

	public void setGameToStopp() {
		setState("STOPP", null, null);
	}

	/**
	 * Lets a player with gameapi.premium onto a full server: with kick, only after one online
	 * player without that permission was kicked; without kick, at once. Other logins stay as they
	 * are.
	 */
	public void premiumKick(PlayerLoginEvent e, Player player, boolean kick) {
		if (e.getResult() != PlayerLoginEvent.Result.KICK_FULL || !player.hasPermission("gameapi.premium")) {
			return;
		}
		if (!kick) {
			e.allow();
			return;
		}
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (!online.hasPermission("gameapi.premium")) {
				online.kickPlayer("§cDu wurdest für einen Premium-Spieler gekickt!");
				e.allow();
				return;
			}
		}
	}

	private void setState(String state, String map, String seconds) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(FILE);
		cfg.set("state", state);
		cfg.set("map", map);
		cfg.set("seconds", seconds);
		try {
			cfg.save(FILE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
