/*
 * Formats or reroutes chat according to the match phase. Outside INGAME, every message goes to all
 * players under the sender's display name. During INGAME, a message starting with @a is shown to
 * everyone with a Global tag. Any other message is cancelled and delivered by hand only to the
 * sender's team list, or to the spectator list for SPECTATOR.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.TeamManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (Main.getInstance().getGameState() == GameState.LOBBY
				|| Main.getInstance().getGameState() == GameState.RESTART) {
			// The % is swapped for a word because setFormat treats the string as a format pattern,
			// where a stray % would be read as a specifier; @a markers are stripped here.
			e.setFormat(e.getPlayer().getDisplayName() + " §8» §7" + e.getMessage().replaceAll("%", "Prozent")
					.replaceAll("@a", "").replaceAll("@A", ""));
		} else {
			if (Main.getInstance().getGameState() == GameState.INGAME) {
				if (e.getMessage().startsWith("@a") || e.getMessage().startsWith("@A")) {
					// A bare @a with no text after it is dropped outright.
					if (e.getMessage().equals("@a") || e.getMessage().equals("@A")) {
						e.setCancelled(true);
						return;
					} else {
						// Players in the spectator list cannot post globally, so their message is
						// cancelled.
						if (Main.getInstance().getSpectator().contains(e.getPlayer())) {
							e.setCancelled(true);
						} else {
							e.setFormat("§8[§eGlobal§8] " + e.getPlayer().getDisplayName() + " §8» §7"
									+ e.getMessage().replaceAll("%", "Prozent").replaceAll("@a", "").replaceAll("@A",
											""));
						}
					}

				} else {
					// Each team branch cancels the event so the normal broadcast does not happen,
					// then sends to that team's list; a team value matching no branch leaves the
					// event as it was.
					if (new TeamManager(e.getPlayer()).getTeam() == Teams.BLAU) {
						e.setCancelled(true);
						for (Player a : Main.getInstance().getBlue()) {
							a.sendMessage(e.getPlayer().getDisplayName() + " §8» §7"
									+ e.getMessage().replaceAll("%", "Prozent").replaceAll("@a", "").replaceAll("@A",
											""));
						}
					} else if (new TeamManager(e.getPlayer()).getTeam() == Teams.GELB) {
						e.setCancelled(true);
						for (Player a : Main.getInstance().getYellow()) {
							a.sendMessage(e.getPlayer().getDisplayName() + " §8» §7"
									+ e.getMessage().replaceAll("%", "Prozent").replaceAll("@a", "").replaceAll("@A",
											""));
						}
					} else if (new TeamManager(e.getPlayer()).getTeam() == Teams.ROT) {
						e.setCancelled(true);
						for (Player a : Main.getInstance().getRed()) {
							a.sendMessage(e.getPlayer().getDisplayName() + " §8» §7"
									+ e.getMessage().replaceAll("%", "Prozent").replaceAll("@a", "").replaceAll("@A",
											""));
						}
					} else if (new TeamManager(e.getPlayer()).getTeam() == Teams.GRÜN) {
						e.setCancelled(true);
						for (Player a : Main.getInstance().getGreen()) {
							a.sendMessage(e.getPlayer().getDisplayName() + " §8» §7"
									+ e.getMessage().replaceAll("%", "Prozent").replaceAll("@a", "").replaceAll("@A",
											""));
						}
					} else if (new TeamManager(e.getPlayer()).getTeam() == Teams.SPECTATOR) {
						e.setCancelled(true);
						for (Player a : Main.getInstance().getSpectator()) {
							// Spectator text keeps any @a, since only % is replaced here.
							a.sendMessage("§8[§cSpectator§8] " + e.getPlayer().getDisplayName() + " §8» §7"
									+ e.getMessage().replaceAll("%", "Prozent"));
						}
					}
				}
			}
		}

	}

}
