/*
 * Handles a player leaving the server according to the current game state. In the lobby it drops
 * the player's team, may cancel the lobby countdown and rebuilds every remaining player's
 * scoreboard a tick later. In a running game it removes the player from their team, announces the
 * team's elimination once it has no members left, then calls winTeam, which ends the game through
 * GameManager when exactly one of the four teams still has members. Afterwards, whatever the
 * state, the player's stats are cleared and they are removed from Main's shared player list.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.countdown.LobbyCountdown;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.GameManager;
import me.eder.bedwars.manager.PlayerManager;
import me.eder.bedwars.manager.TeamManager;
import me.eder.bedwars.utils.ScoreboardUtils;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerQuitListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		if(Main.getInstance().getGameState() == GameState.LOBBY) {
			e.setQuitMessage(Main.getInstance().getPrefix() + "§c" + p.getName() + " §7hat das Spiel verlassen§8.");
			// The team is removed first, so the count check and the delayed scoreboard rebuild
			// below no longer see this player as a team member.
			new TeamManager(p).removeTeam();
			// Below the minimum player count the running countdown is cancelled. The leaving
			// player still counts as online here.
			if(Bukkit.getOnlinePlayers().size() - 1 < Main.getInstance().getMinPlayer()) {
				Bukkit.getScheduler().cancelTask(LobbyCountdown.task);
			}
			
			// Rebuilt for everyone still online, since team and player counts changed; one tick
			// later, once the leaver no longer counts as online.
			new BukkitRunnable() {
				@Override
				public void run() {
					for(Player all : Bukkit.getOnlinePlayers()) {
						new ScoreboardUtils(all).setBoard();
						new PlayerManager(all).playSound(Sound.NOTE_BASS);
					}
				}
			}.runTaskLater(Main.getInstance(), 1);
		} else if(Main.getInstance().getGameState() == GameState.INGAME) {
			// Only team players go through the elimination and win checks; spectators take the
			// silent branch at the end.
			if(new TeamManager(p).getTeam() != Teams.SPECTATOR) {
				if(new TeamManager(p).getTeam() == Teams.BLAU) {
					// The team is removed before teamSize is read, so when the last member leaves
					// the count is 0 and the elimination message goes out. The same order holds in
					// the three branches below.
					new TeamManager(p).removeTeam();
					e.setQuitMessage(Main.getInstance().getPrefix() + "§9" + p.getName() + " §7hat das Spiel verlassen§8.");
					if(new TeamManager(Teams.BLAU).teamSize() <= 0) {
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §9Blau §cist ausgeschieden!");
						}
					}
				} else if(new TeamManager(p).getTeam() == Teams.ROT) {
					new TeamManager(p).removeTeam();
					e.setQuitMessage(Main.getInstance().getPrefix() + "§c" + p.getName() + " §7hat das Spiel verlassen§8.");
					if(new TeamManager(Teams.ROT).teamSize() <= 0) {
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §cRot §cist ausgeschieden!");
						}
					}
				} else if(new TeamManager(p).getTeam() == Teams.GRÜN) {
					new TeamManager(p).removeTeam();
					e.setQuitMessage(Main.getInstance().getPrefix() + "§a" + p.getName() + " §7hat das Spiel verlassen§8.");
					if(new TeamManager(Teams.GRÜN).teamSize() <= 0) {
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §aGrün §cist ausgeschieden!");
						}
					}
				} else if(new TeamManager(p).getTeam() == Teams.GELB) {
					new TeamManager(p).removeTeam();
					e.setQuitMessage(Main.getInstance().getPrefix() + "§e" + p.getName() + " §7hat das Spiel verlassen§8.");
					if(new TeamManager(Teams.GELB).teamSize() <= 0) {
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §eGelb §cist ausgeschieden!");
						}
					}
				}
				// Runs for every non-spectator who leaves, so a game can end because someone quit
				// rather than because their bed or last life was lost.
				winTeam();
			} else {
				// A null quit message shows nothing at all, so spectators leave without any
				// broadcast.
				e.setQuitMessage(null);
				new TeamManager(p).removeTeam();
			}
		} else if(Main.getInstance().getGameState() == GameState.RESTART) {
			// Once the game is over, only the team entry is dropped; no win check follows.
			e.setQuitMessage(Main.getInstance().getPrefix() + "§cDer Spieler §4" + p.getName() + " §cspielt nun nicht mehr mit");
			new TeamManager(p).removeTeam();
		}
		
		// Done in every state, including states with no branch above. Choosing a team keeps the
		// player in the lobby list; only leaving the server takes them out.
		new PlayerManager(p).removeStats();
		Main.getInstance().getPlayer().remove(p);
	}
	
	/**
	 * Declares a winner only when exactly one team has at least one member. For example, sizes
	 * blue 0, green 0, yellow 2 and red 0 make GELB win. With two teams left, or none, nothing
	 * happens.
	 */
	public void winTeam() {
		int blaueSize = new TeamManager(Teams.BLAU).teamSize();
		int grünSize = new TeamManager(Teams.GRÜN).teamSize();
		int gelbSize = new TeamManager(Teams.GELB).teamSize();
		int rotSize = new TeamManager(Teams.ROT).teamSize();
		
		if(blaueSize <= 0 && grünSize <= 0 && gelbSize <= 0 && rotSize >= 1) {
			new GameManager(Teams.ROT).winTeam();
		} else if(blaueSize <= 0 && grünSize <= 0 && gelbSize >= 1 && rotSize <= 0) {
			new GameManager(Teams.GELB).winTeam();
		} else if(blaueSize <= 0 && grünSize >= 1 && gelbSize <= 0 && rotSize <= 0) {
			new GameManager(Teams.GRÜN).winTeam();
		} else if(blaueSize >= 1 && grünSize <= 0 && gelbSize <= 0 && rotSize <= 0) {
			new GameManager(Teams.BLAU).winTeam();
		}
	}
}
