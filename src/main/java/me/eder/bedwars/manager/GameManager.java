/*
 * Ends a round and offers game helpers: winner handling, firework and colour helpers, random
 * picks, the world border and a repeating void check. winTeam resets the border, cancels scheduled
 * tasks, switches to RESTART, shows the winner title while adding to each online player's win or
 * loss count in Main's maps, starts the restart countdown and reruns player setup five ticks
 * later. Which fields are set depends on the constructor used: winTeam and getColorTeam read the
 * team, while the border methods read world, size and location.
 */
package me.eder.bedwars.manager;

import java.util.Random;

import me.eder.bedwars.Main;
import me.eder.bedwars.countdown.RestartCountdown;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.utils.LocationUtils;
import me.eder.gameapi.manager.MessageAPI;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class GameManager {
	
	/**
	 * Set only by the one-argument constructor; the other three fields are set only by the
	 * three-argument one.
	 */
	Teams teams;
	String world;
	int size;
	Location location;
	
	public GameManager() {
		
	}
	
	public GameManager(Teams teams) {
		this.teams = teams;
	}
	
	public GameManager(String world, int size, Location location) {
		this.world = world;
		this.size = size;
		this.location = location;
	}
	
	public void winTeam() {
		// A separate instance is built because the border methods need world data, while this
		// instance carries only the team; the size passed is not used by the reset.
		new GameManager(Main.getInstance().getWinnerMap(), 200, new LocationUtils().getMap("spectator." + Main.getInstance().getWinnerMap())).removeWorldborder();
		// Cancelling comes before anything new is scheduled, so the restart countdown and the
		// setup tasks below survive it. Anything running earlier, such as the void check, stops
		// here.
		Bukkit.getScheduler().cancelAllTasks();
		Main.getInstance().setGameState(GameState.RESTART);
		if(teams == Teams.BLAU) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				new MessageAPI().sendTitle(all, 10, 30, 10, "§7Team §9Blau", "§7hat das Spiel §agewonnen§7!");
				if(new TeamManager(all).getTeam() == Teams.BLAU) {
					// Members of the winning team get one more win; every other online player,
					// spectators included, gets one more loss.
					Main.getInstance().getWins().put(all.getUniqueId(), Main.getInstance().getWins().get(all.getUniqueId()) + 1);
				} else {
					Main.getInstance().getLoses().put(all.getUniqueId(), Main.getInstance().getLoses().get(all.getUniqueId()) + 1);
				}
			}
			new RestartCountdown().start(Teams.BLAU);
		} else if(teams == Teams.ROT) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				new MessageAPI().sendTitle(all, 10, 30, 10, "§7Team §cRot", "§7hat das Spiel §agewonnen§7!");
				if(new TeamManager(all).getTeam() == Teams.ROT) {
					Main.getInstance().getWins().put(all.getUniqueId(), Main.getInstance().getWins().get(all.getUniqueId()) + 1);
				} else {
					Main.getInstance().getLoses().put(all.getUniqueId(), Main.getInstance().getLoses().get(all.getUniqueId()) + 1);
				}
			}
			new RestartCountdown().start(Teams.ROT);
		} else if(teams == Teams.GELB) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				new MessageAPI().sendTitle(all, 10, 30, 10, "§7Team §eGelb", "§7hat das Spiel §agewonnen§7!");
				if(new TeamManager(all).getTeam() == Teams.GELB) {
					Main.getInstance().getWins().put(all.getUniqueId(), Main.getInstance().getWins().get(all.getUniqueId()) + 1);
				} else {
					Main.getInstance().getLoses().put(all.getUniqueId(), Main.getInstance().getLoses().get(all.getUniqueId()) + 1);
				}
			}
			new RestartCountdown().start(Teams.GELB);
		} else if(teams == Teams.GRÜN) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				new MessageAPI().sendTitle(all, 10, 30, 10, "§7Team §aGrün", "§7hat das Spiel §agewonnen§7!");
				if(new TeamManager(all).getTeam() == Teams.GRÜN) {
					Main.getInstance().getWins().put(all.getUniqueId(), Main.getInstance().getWins().get(all.getUniqueId()) + 1);
				} else {
					Main.getInstance().getLoses().put(all.getUniqueId(), Main.getInstance().getLoses().get(all.getUniqueId()) + 1);
				}
			}
			new RestartCountdown().start(Teams.GRÜN);
		} else if(teams == Teams.NOTHING) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				new MessageAPI().sendTitle(all, 10, 30, 10, "§cKein Team", "§7hat das Spiel §agewonnen§7!");
				// With no winning team, every online player is counted as having lost.
				Main.getInstance().getLoses().put(all.getUniqueId(), Main.getInstance().getLoses().get(all.getUniqueId()) + 1);
			}
			new RestartCountdown().start(Teams.NOTHING);
		}
		
		// Each player gets their own task, which runs five ticks later, after the state change and
		// the titles above.
		for(Player all : Bukkit.getOnlinePlayers()) {
			new BukkitRunnable() {
				
				public void run() {
					new PlayerManager(all).setup();
				}
			}.runTaskLater(Main.getInstance(), 5);
		}
	}
	
	public void launchFirework(Color color) {
		 // Spawns one firework at each online player's position with power 1, so it flies only a
		 // short way before bursting.
		 for(Player all : Bukkit.getOnlinePlayers()) {
            Firework fire = all.getWorld().spawn(all.getLocation(), Firework.class);
            FireworkMeta meta = fire.getFireworkMeta();
            meta.addEffect(FireworkEffect.builder().withFade(Color.SILVER).flicker(true).withColor(color).with(FireworkEffect.Type.BALL_LARGE).build());
            meta.setPower(1);
            fire.setFireworkMeta(meta);
        }
	}
	
	/**
	 * Maps the four playing teams to their colour; any other value, including NOTHING, SPECTATOR
	 * or an unset team, gives gray.
	 */
	public Color getColorTeam() {
		if(teams == Teams.GELB) {
			return Color.YELLOW;
		} else if(teams == Teams.ROT) {
			return Color.RED;
		} else if(teams == Teams.BLAU) {
			return Color.BLUE;
		} else if(teams == Teams.GRÜN) {
			return Color.GREEN;
		}
		
		return Color.GRAY;
	}
	
	public String getRandomColor() {
		Random rand = new Random();
		// nextInt(9) gives 0 to 8. A roll of 0 falls through to the final return, so "§5" comes
		// back for both 0 and 6.
		int rand_int = rand.nextInt(9);
		
		if(rand_int == 1) {
			return "§9";
		} else if(rand_int == 2) {
			return "§7";
		} else if(rand_int == 3) {
			return "§e";
		} else if(rand_int == 4) {
			return "§a";
		} else if(rand_int == 5) {
			return "§d";
		} else if(rand_int == 6) {
			return "§5";
		} else if(rand_int == 7) {
			return "§c";
		} else if(rand_int == 8) {
			return "§2";
		} else if(rand_int == 9) {
			return "§3";
		}
		
		return "§5";
	}
	
	public Material getRandomMaterial() {
		Random rand = new Random();
		// nextInt(5) gives 0 to 4, and a roll of 0 falls through to PAPER.
		int rand_int = rand.nextInt(5);
		
		if(rand_int == 1) {
			return Material.DIRT;
		} else if(rand_int == 2) {
			return Material.DIAMOND_SWORD;
		} else if(rand_int == 3) {
			return Material.IRON_PICKAXE;
		} else if(rand_int == 4) {
			return Material.LEAVES;
		} else if(rand_int == 5) {
			return Material.COBBLESTONE;
		}
		
		return Material.PAPER;
	}
	
	/**
	 * Needs the three-argument constructor, which sets the world name, centre and size. For
	 * example, a size of 200 gives a square border 200 blocks wide around the location.
	 */
	public void setWorldborder() {
		Bukkit.getWorld(world).getWorldBorder().setCenter(location);
        Bukkit.getWorld(world).getWorldBorder().setSize(size);
	}
	
	private void removeWorldborder() {
		// Reset restores the world's default border, dropping both the centre and the size set
		// above.
		Bukkit.getWorld(world).getWorldBorder().reset();
	}
	
	public void runVoidCheck() {
        // Checks every 5 ticks after a first delay of 5 ticks, on the main thread, as the damage
        // and inventory calls need.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()) {
                    // The health and dead checks keep a player who is already dying from being
                    // damaged again on the following runs. Twenty points is a full health bar of
                    // ten hearts.
                    if(p.getLocation().getY() <= 0.0D && p.getHealth() > 0.0 && !p.isDead()) {
                        p.damage(20.0D);
                        p.closeInventory();
                    }
                }
            }
        }, 5L, 5L);
    }
}
