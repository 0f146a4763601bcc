/*
 * Controls who may log in and sets up each joining player according to the game state. A LOBBY
 * join prepares the player, shows a hologram, ensures BEDWARS stats entries and adds the player to
 * the shared player list. It then builds the scoreboard, may start the lobby countdown, announces
 * the join and teleports the player ten ticks later. INGAME joins become spectators, and RESTART
 * joins only get PlayerManager setup after a short delay.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.countdown.LobbyCountdown;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.PlayerManager;
import me.eder.bedwars.manager.TeamManager;
import me.eder.bedwars.utils.HologramUtils;
import me.eder.bedwars.utils.LocationUtils;
import me.eder.bedwars.utils.ScoreboardUtils;
import me.eder.gameapi.manager.GameAPI;
import me.eder.gameapi.manager.StatsAPI;
import me.eder.nicksystem.api.NickAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		// RESTART logins are refused outright. LOBBY and INGAME logins both go through premiumKick
		// and differ only in the boolean passed.
		if (Main.getInstance().getGameState() == GameState.LOBBY) {
			new GameAPI().premiumKick(e, e.getPlayer(), true);
		} else if(Main.getInstance().getGameState() == GameState.RESTART) {
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.getInstance().getPrefix() + "§cDie Runde restartet gerade, bitte warte bis die Runde restartet ist.");
		} else if(Main.getInstance().getGameState() == GameState.INGAME) {
			new GameAPI().premiumKick(e, e.getPlayer(), false);
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if(Main.getInstance().getGameState() == GameState.LOBBY) {
			e.setJoinMessage(null);
			
			new PlayerManager(p).setup();
			
			HologramUtils hologram = new HologramUtils(new LocationUtils().getMap("holo"), "§8§m-------------§r§8┃ §6Update Log §8§m┃-------------", "§8+ §6Non-Premium §7Release", "§8+ §7Bug fixes", "§8+ §7Instant Death", "§8+ §7Update Log", "§8§m-------------------------------------");
			hologram.send(e.getPlayer());
			
			
			new StatsAPI().createPlayer(p.getUniqueId(), p.getName(), "BEDWARS", "KILLS");
			new StatsAPI().createPlayer(p.getUniqueId(), p.getName(), "BEDWARS", "DEATHS");
			new StatsAPI().createPlayer(p.getUniqueId(), p.getName(), "BEDWARS", "PLAYED");
			new StatsAPI().createPlayer(p.getUniqueId(), p.getName(), "BEDWARS", "WINS");
			new StatsAPI().createPlayer(p.getUniqueId(), p.getName(), "BEDWARS", "LOSES");
			new StatsAPI().createPlayer(p.getUniqueId(), p.getName(), "BEDWARS", "BREAKS");
			
			// This is the same list on Main that final deaths in PlayerDeathListener remove
			// players from.
			Main.getInstance().getPlayer().add(p);
			
			new ScoreboardUtils(p).setBoard();
			
			// Every online player hears the join sound, the new one included.
			for(Player a : Bukkit.getOnlinePlayers()) {
				new PlayerManager(a).playSound(Sound.NOTE_PLING);
			}
			
			// The countdown starts when the online count equals the minimum exactly. Reaching the
			// maximum cancels the running countdown and then starts a new one with true. If min
			// equals max, only the first branch runs.
			if(Bukkit.getOnlinePlayers().size() == Main.getInstance().getMinPlayer()) {
				new LobbyCountdown().start(false);
			} else if(Bukkit.getOnlinePlayers().size() == Main.getInstance().getMaxPlayer()) {
				Bukkit.getScheduler().cancelTask(LobbyCountdown.task);
				new LobbyCountdown().start(true);
			}
			
			//NICK AND MESSAGE
			if(new NickAPI(p).isNickedInDatabase()) {
				// Nicking, the prefix and the broadcast run together in this task one tick later,
				// so the message reads p.getName() only after nick() has run. Players who are not
				// nicked are announced at once below.
				Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.getInstance(), new Runnable() {
					
					@Override
					public void run() {
						new NickAPI(p).nick();
						
						Main.getInstance().setPrefix(p);
						
						Bukkit.broadcastMessage(Main.getInstance().getPrefix() + "§c" + p.getName() + " §7ist dem Spiel beigetreten§8.");
						
					}
				}, 1l);
			} else {
				Main.getInstance().setPrefix(p);
				
				Bukkit.broadcastMessage(Main.getInstance().getPrefix() + "§c" + p.getName() + " §7ist dem Spiel beigetreten§8.");
			}
			
			//TP
			new BukkitRunnable() {
				
				@Override
				public void run() {
					// The teleport is delayed ten ticks, so it comes after the setup above and
					// after the one-tick nick task.
					new PlayerManager(p).teleport();
				}
			}.runTaskLater(Main.getInstance(), 10);
			
		} else if(Main.getInstance().getGameState() == GameState.INGAME) {
			e.setJoinMessage(null);
			// Spectator mode is set now and again after setup in ten ticks, so it is the mode in
			// effect once setup has run.
			p.setGameMode(GameMode.SPECTATOR);
			new TeamManager(p, Teams.SPECTATOR).setTeam();
			
			new BukkitRunnable() {
				
				@Override
				public void run() {
					new PlayerManager(p).setup();
					p.setGameMode(GameMode.SPECTATOR);
				}
			}.runTaskLater(Main.getInstance(), 10);
		} else if(Main.getInstance().getGameState() == GameState.RESTART) {
			e.setJoinMessage(null);
			
			new BukkitRunnable() {
				
				@Override
				public void run() {
					// RESTART joins get no team, stats or teleport here, only setup five ticks
					// later.
					new PlayerManager(p).setup();
				}
			}.runTaskLater(Main.getInstance(), 5);
		}
	}
	
}
