/*
 * Decides which block breaks stand, by phase: in LOBBY only creative players may break, and
 * RESTART refuses all breaks. During INGAME a bed block belongs to the first team whose point for
 * the current map, read from LocationUtils, is within 20 blocks. A player of another team removes
 * it, clears that team's bed flag on Main, adds one to their bedbreaks count and triggers a title
 * and sound for every online player. Other blocks may be broken only if Main's blocks map recorded
 * them when BlockPlaceListener saw them placed.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.PlayerManager;
import me.eder.bedwars.manager.TeamManager;
import me.eder.bedwars.utils.LocationUtils;
import me.eder.gameapi.manager.MessageAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (Main.getInstance().getGameState() == GameState.LOBBY) {
			if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
			}
		} else if (Main.getInstance().getGameState() == GameState.INGAME) {
			if (e.getBlock().getType().equals(Material.BED_BLOCK)) {
				// The event is cancelled even for an allowed break and the block is set to AIR by
				// hand, so the bed drops no item.
				e.setCancelled(true);
				Block block = e.getBlock();
				// Teams are tested in the order blue, red, green, yellow, and the first point
				// within 20 blocks wins; a bed 15 blocks from blue's point and 10 from red's
				// counts as blue's, and a bed near none is left untouched.
				if (block.getLocation().distance(new LocationUtils().getMap("blue." + Main.getInstance().getWinnerMap())) <= 20) {
					if (new TeamManager(p).getTeam() != Teams.BLAU) {
						// Clearing bedBlue records that the blue team has lost its bed.
						Main.getInstance().bedBlue = false;
						block.setType(Material.AIR);
						Main.getInstance().getBedbreaks().put(p.getUniqueId(),Main.getInstance().getBedbreaks().get(p.getUniqueId()) + 1);
						// Members of the bed's team get a personal title and all others a title
						// naming the team; each player also hears the growl.
						for (Player a : Bukkit.getOnlinePlayers()) {
							if(new TeamManager(a).getTeam() == Teams.BLAU) {
								new MessageAPI().sendTitle(a, 20, 100, 20, "§6Dein Bett", "§7wurde von " + new TeamManager(p).getColor() + p.getName() + " §7abgebaut!");
							} else {
								new MessageAPI().sendTitle(a, 20, 100, 20, "§7Bett von §9Blau", "§7wurde von " + new TeamManager(p).getColor() + p.getName() + " §7abgebaut!");
							}
							new PlayerManager(a).playSound(Sound.ENDERDRAGON_GROWL);
						}
					} else {
						p.sendMessage(Main.getInstance().getPrefix() + "§cDu kannst dein Bett nicht abbauen!");
					}
				} else if (block.getLocation().distance(new LocationUtils().getMap("red." + Main.getInstance().getWinnerMap())) <= 20) {
					if (new TeamManager(p).getTeam() != Teams.ROT) {
						Main.getInstance().bedRed = false;
						block.setType(Material.AIR);
						// The same steps repeat for red, green and yellow with their own flag,
						// team check and title.
						Main.getInstance().getBedbreaks().put(p.getUniqueId(),Main.getInstance().getBedbreaks().get(p.getUniqueId()) + 1);
						for (Player a : Bukkit.getOnlinePlayers()) {
							if(new TeamManager(a).getTeam() == Teams.ROT) {
								new MessageAPI().sendTitle(a, 20, 100, 20, "§6Dein Bett", "§7wurde von " + new TeamManager(p).getColor() + p.getName() + " §7abgebaut!");
							} else {
								new MessageAPI().sendTitle(a, 20, 100, 20, "§7Bett von §cRot", "§7wurde von " + new TeamManager(p).getColor() + p.getName() + " §7abgebaut!");
							}
							new PlayerManager(a).playSound(Sound.ENDERDRAGON_GROWL);
						}
					} else {
						p.sendMessage(Main.getInstance().getPrefix() + "§cDu kannst dein Bett nicht abbauen!");
					}
				} else if (block.getLocation().distance(new LocationUtils().getMap("green." + Main.getInstance().getWinnerMap())) <= 20) {
					if (new TeamManager(p).getTeam() != Teams.GRÜN) {
						Main.getInstance().bedGreen = false;
						block.setType(Material.AIR);
						Main.getInstance().getBedbreaks().put(p.getUniqueId(),Main.getInstance().getBedbreaks().get(p.getUniqueId()) + 1);
						for (Player a : Bukkit.getOnlinePlayers()) {
							if(new TeamManager(a).getTeam() == Teams.GRÜN) {
								new MessageAPI().sendTitle(a, 20, 100, 20, "§6Dein Bett", "§7wurde von " + new TeamManager(p).getColor() + p.getName() + " §7abgebaut!");
							} else {
								new MessageAPI().sendTitle(a, 20, 100, 20, "§7Bett von §aGrün", "§7wurde von " + new TeamManager(p).getColor() + p.getName() + " §7abgebaut!");
							}
							new PlayerManager(a).playSound(Sound.ENDERDRAGON_GROWL);
						}
					} else {
						p.sendMessage(Main.getInstance().getPrefix() + "§cDu kannst dein Bett nicht abbauen!");
					}
				} else if (block.getLocation().distance(new LocationUtils().getMap("yellow." + Main.getInstance().getWinnerMap())) <= 20) {
					if (new TeamManager(p).getTeam() != Teams.GELB) {
						Main.getInstance().bedYellow = false;
						block.setType(Material.AIR);
						Main.getInstance().getBedbreaks().put(p.getUniqueId(),Main.getInstance().getBedbreaks().get(p.getUniqueId()) + 1);
						for (Player a : Bukkit.getOnlinePlayers()) {
							if(new TeamManager(a).getTeam() == Teams.GELB) {
								new MessageAPI().sendTitle(a, 20, 100, 20, "§6Dein Bett", "§7wurde von " + new TeamManager(p).getColor() + p.getName() + " §7abgebaut!");
							} else {
								new MessageAPI().sendTitle(a, 20, 100, 20, "§7Bett von §eGelb", "§7wurde von " + new TeamManager(p).getColor() + p.getName() + " §7abgebaut!");
							}
							new PlayerManager(a).playSound(Sound.ENDERDRAGON_GROWL);
						}
					} else {
						p.sendMessage(Main.getInstance().getPrefix() + "§cDu kannst dein Bett nicht abbauen!");
					}
				}
			} else {
				// A block is breakable only if it is a key in the map and its location is among
				// the values; the entry is then removed so the map keeps only placed blocks still
				// standing.
				if (Main.getInstance().getBlocks().containsKey(e.getBlock())
						&& Main.getInstance().getBlocks().containsValue(e.getBlock().getLocation())) {
					e.setCancelled(false);
					Main.getInstance().getBlocks().remove(e.getBlock(), e.getBlock().getLocation());
				} else {
					e.setCancelled(true);
				}
			}
		} else if (Main.getInstance().getGameState() == GameState.RESTART) {
			e.setCancelled(true);
		}
	}

}
