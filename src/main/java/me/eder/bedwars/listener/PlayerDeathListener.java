/*
 * Handles player deaths for a four-team round and decides, by game state, which death message
 * shows and whether the death is final. Drops are cleared in every case, and in LOBBY and RESTART
 * the death message is only removed. In INGAME, a death on a team whose bed flag on Main is false
 * is final: it moves the player to SPECTATOR, removes them from the shared team and player lists,
 * updates the kill and death maps, and checks for a winner through winTeam. Every in-game death
 * then respawns the player, and PlayerManager setup runs five ticks later.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.GameManager;
import me.eder.bedwars.manager.PlayerManager;
import me.eder.bedwars.manager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerDeathListener implements Listener {
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// Cleared before any state check, so no items drop whatever the game state is.
		e.getDrops().clear();
		
		if(e.getEntity() instanceof Player) {
			Player p = e.getEntity();
			
			if(Main.getInstance().getGameState() == GameState.LOBBY) { 
				e.setDeathMessage(null);
			}
			
			else if(Main.getInstance().getGameState() == GameState.INGAME) {
				if(p.getKiller() != null) {
					// A player counted as their own killer gets the same plain message as a death
					// with no killer, and no sound is played.
					if(p == p.getKiller()) {
						e.setDeathMessage(Main.getInstance().getPrefix() + "§7Der Spieler " + new TeamManager(p).getColor() + p.getName() + " §7ist gestorben!");
					} else {
						e.setDeathMessage(Main.getInstance().getPrefix() + "§7Der Spieler " + new TeamManager(p).getColor() + p.getName() + " §7ist von " + new TeamManager(p.getKiller()).getColor() + p.getKiller().getName() + " §7getötet worden.");
						// Only a kill by another player plays this sound, and only the killer
						// hears it.
						new PlayerManager(p.getKiller()).playSound(Sound.NOTE_STICKS);
					}
				} else {
					e.setDeathMessage(Main.getInstance().getPrefix() + "§7Der Spieler " + new TeamManager(p).getColor() + p.getName() + " §7ist gestorben!");
				}
				
				// The four team branches differ only in the team, its list, its bed flag and its
				// message. A player whose team is none of these four skips them all and only
				// respawns below.
				if(new TeamManager(p).getTeam() == Teams.BLAU) {
					// A false bed flag makes this death final. While the flag is true the player
					// just respawns, and no kill or death is counted.
					if(Main.getInstance().bedBlue == false) {
						Main.getInstance().getTeam().remove(p);
						Main.getInstance().getBlue().remove(p);
						Main.getInstance().getPlayer().remove(p);
						new TeamManager(p, Teams.SPECTATOR).setTeam();
						// Deaths and kills are recorded only on a final death: each value is read
						// from a map keyed by UUID and written back one higher.
						Main.getInstance().getDeaths().put(p.getUniqueId(), Main.getInstance().getDeaths().get(p.getUniqueId()) +1);
						
						if(p.getKiller() != null) {
							Main.getInstance().getKills().put(p.getKiller().getUniqueId(), Main.getInstance().getKills().get(p.getKiller().getUniqueId()) +1);
						}
						
						// Checked after the removals above, so a team whose last member just died
						// reports zero here and is announced as out.
						if(new TeamManager(Teams.BLAU).teamSize() <= 0) {
							for(Player a : Bukkit.getOnlinePlayers()) {
								a.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §9Blau §cist ausgeschieden!");
							}
						}
						
						// Called on every final death, even when this team still has members,
						// because another team may now be the only one left.
						winTeam();
					}
				}
				
				else if(new TeamManager(p).getTeam() == Teams.ROT) {
					if(Main.getInstance().bedRed == false) {
						Main.getInstance().getTeam().remove(p);
						Main.getInstance().getRed().remove(p);
						Main.getInstance().getPlayer().remove(p);
						new TeamManager(p, Teams.SPECTATOR).setTeam();
						Main.getInstance().getDeaths().put(p.getUniqueId(), Main.getInstance().getDeaths().get(p.getUniqueId()) +1);
						
						if(p.getKiller() != null) {
							Main.getInstance().getKills().put(p.getKiller().getUniqueId(), Main.getInstance().getKills().get(p.getKiller().getUniqueId()) +1);
						}
						
						if(new TeamManager(Teams.ROT).teamSize() <= 0) {
							for(Player a : Bukkit.getOnlinePlayers()) {
								a.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §cRot §cist ausgeschieden!");
							}
						}
						
						winTeam();
					}
				}
				
				else if(new TeamManager(p).getTeam() == Teams.GRÜN) {
					if(Main.getInstance().bedGreen == false) {
						Main.getInstance().getTeam().remove(p);
						Main.getInstance().getGreen().remove(p);
						Main.getInstance().getPlayer().remove(p);
						new TeamManager(p, Teams.SPECTATOR).setTeam();
						Main.getInstance().getDeaths().put(p.getUniqueId(), Main.getInstance().getDeaths().get(p.getUniqueId()) +1);
						
						if(p.getKiller() != null) {
							Main.getInstance().getKills().put(p.getKiller().getUniqueId(), Main.getInstance().getKills().get(p.getKiller().getUniqueId()) +1);
						}
						
						if(new TeamManager(Teams.GRÜN).teamSize() <= 0) {
							for(Player a : Bukkit.getOnlinePlayers()) {
								a.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §aGrün §cist ausgeschieden!");
							}
						}
						
						winTeam();
					}
				}
				
				else if(new TeamManager(p).getTeam() == Teams.GELB) {
					if(Main.getInstance().bedYellow == false) {
						Main.getInstance().getTeam().remove(p);
						Main.getInstance().getYellow().remove(p);
						Main.getInstance().getPlayer().remove(p);
						new TeamManager(p, Teams.SPECTATOR).setTeam();
						Main.getInstance().getDeaths().put(p.getUniqueId(), Main.getInstance().getDeaths().get(p.getUniqueId()) +1);
						
						if(p.getKiller() != null) {
							Main.getInstance().getKills().put(p.getKiller().getUniqueId(), Main.getInstance().getKills().get(p.getKiller().getUniqueId()) +1);
						}
						
						if(new TeamManager(Teams.GELB).teamSize() <= 0) {
							for(Player a : Bukkit.getOnlinePlayers()) {
								a.sendMessage(Main.getInstance().getPrefix() + "§cDas Team §eGelb §cist ausgeschieden!");
							}
						}
						
						winTeam();
					}
				}
				// Runs for every in-game death, final or not; a final death has already switched
				// the player to SPECTATOR above, before this respawn and the delayed setup.
				new PlayerManager(p).respawn();
				new BukkitRunnable() {
					
					@Override
					public void run() {
						new PlayerManager(p).setup();
					}
				}.runTaskLater(Main.getInstance(), 5);
				
			} else if(Main.getInstance().getGameState() == GameState.RESTART) {
				e.setDeathMessage(null);
			}
		}
	}
	
	/**
	 * Declares a winner only when exactly one of the four teams has at least one member. For
	 * example, blue 0, green 0, yellow 2 and red 0 hands GELB to GameManager. With two or more
	 * teams left, or none, no branch matches and nothing happens.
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
