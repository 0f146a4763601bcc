/*
 * Reacts to right-clicks with named items according to the game state. In the lobby the items open
 * the team, vote and stats menus or kick the player, and in INGAME a Spawnpowder item starts a
 * five-second teleport. The task map links each player to their running countdown. onInteract adds
 * the entry; the countdown's last run or onMove's cancellation removes it, and a cancellation also
 * gives back one Spawnpowder. removeItems takes the spent powder out of the inventory.
 */
package me.eder.bedwars.listener;

import java.util.HashMap;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.manager.InventoryManager;
import me.eder.bedwars.manager.PlayerManager;
import me.eder.gameapi.manager.ItemAPI;
import me.eder.gameapi.manager.MessageAPI;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractListener implements Listener {
	
	/**
	 * Holds each player's scheduler task id. A present key means a countdown is already running,
	 * and that blocks a second one.
	 */
	HashMap<Player, Integer> task = new HashMap<Player, Integer>();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		try {
			if(Main.getInstance().getGameState() == GameState.LOBBY) {
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
					// Items are matched only by their exact display name, colour codes included,
					// and not by material.
					if((p.getItemInHand().getItemMeta().getDisplayName()).equals("§8➤ §cTeamauswahl §8[§7Rechtsklick§8]")) {
						new InventoryManager(p).openTeamMain();
					} else if((p.getItemInHand().getItemMeta().getDisplayName()).equals("§8➤ §cVoting §8[§7Rechtsklick§8]")) {
						new InventoryManager(p).openVoteMain();
					} else if((p.getItemInHand().getItemMeta().getDisplayName()).equals("§8➤ §cStats §8[§7Rechtsklick§8]")) {
						new InventoryManager(p).openStatsMain();
					} else if((p.getItemInHand().getItemMeta().getDisplayName()).equals("§8➤ §cVerlassen §8[§7Rechtsklick§8]")) {
						p.kickPlayer("SEND TO LOBBY");
					}
				}
			} else if(Main.getInstance().getGameState() == GameState.INGAME) {
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
					if((p.getItemInHand().getItemMeta().getDisplayName()).equals("§bSpawnpowder")) {
						if(!task.containsKey(p)) {
							p.sendMessage(Main.getInstance().getPrefix() + "§eDu wirst in §65 Sekunden §ezu deiner Base teleportiert!");
							// One SULPHUR item is taken before the countdown starts, which is why
							// a cancelled teleport is refunded in onMove.
							removeItems(p.getInventory(), Material.SULPHUR, 1);
							// The task runs at once and then every 20 ticks. Values of cd from 5
							// down to 1 show the title on the runs at ticks 0, 20, 40, 60 and 80,
							// and cd 0 at tick 100 teleports the player and stops the task.
							int i = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
								int cd = 5;
								@Override
								public void run() {
									if(cd <= 5 && cd > 0) {
										new PlayerManager(p).playSound(Sound.ANVIL_LAND);
										new PlayerManager(p).playEffect(Effect.COLOURED_DUST, 10);
										new MessageAPI().sendTitle(p, 5, 20, 5, "§7Teleportiert in", "§a" + cd);
									}
									if(cd == 0) {
										new PlayerManager(p).teleport();
										new PlayerManager(p).playSound(Sound.ANVIL_LAND);
										new PlayerManager(p).playEffect(Effect.ENDER_SIGNAL, 10);
										new MessageAPI().sendTitle(p, 5, 20, 5, "§7Du wurdest", "§ateleportiert!");
										Bukkit.getScheduler().cancelTask(task.get(p));
										task.remove(p);
									}
									cd--;
								}
							}, 0, 20);
							// The id is stored right after scheduling, well before the cd == 0 run
							// reads it back five runs later.
							task.put(p, i);
						} else {
							p.sendMessage(Main.getInstance().getPrefix() + "§cDu wirst bereits teleportiert!");
						}
					}
				}
			} else if(Main.getInstance().getGameState() == GameState.RESTART) {
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
					if((p.getItemInHand().getItemMeta().getDisplayName()).equals("§8➤ §cVerlassen §8[§7Rechtsklick§8]")) {
						p.kickPlayer("SEND TO LOBBY");
					}
				}
			}
			
			// A PHYSICAL action on SOIL, which is farmland being trampled, is cancelled in every
			// game state.
			if(e.getAction().equals(Action.PHYSICAL) && e.getClickedBlock().getType().equals(Material.SOIL)) {
				e.setCancelled(true);
			}
		} catch (Exception e1) {
			
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(!task.containsKey(p)) return;
		// A change in x, y or z cancels the teleport, while turning the head alone does not.
		if(e.getFrom().getX() != e.getTo().getX() ||
				e.getFrom().getZ() != e.getTo().getZ() ||
				e.getFrom().getY() != e.getTo().getY()) {
			Bukkit.getScheduler().cancelTask(task.get(p));
			new MessageAPI().sendTitle(p, 1, 10, 1, "§cDer Vorgang", "wurde abgebrochen!");
			// Gives back the powder taken in onInteract, with the same display name, so it can be
			// used again.
			p.getInventory().addItem(new ItemAPI().setMaterial(Material.SULPHUR).setDisplayName("§bSpawnpowder").build());
			task.remove(p);
		}
	}
	
	/**
	 * Removes amount items of type by scanning slots in order, and counts only stacks whose item
	 * meta has a display name. For amount 1, a stack of 3 becomes 2. A stack of 1 gives newAmount
	 * 0, so the slot is cleared and the loop stops. Any shortfall carries on to later slots.
	 */
	public void removeItems(Inventory inventory, Material type, int amount) {
		if (amount <= 0) return;
		
		int size = inventory.getSize();
		for (int slot = 0; slot < size; slot++) {
			ItemStack is = inventory.getItem(slot);
			if(is == null) continue;
			if(type == is.getType()) {
				if(is.hasItemMeta() && is.getItemMeta().getDisplayName() != null) {
					int newAmount = is.getAmount() - amount;
					if (newAmount > 0) {
						is.setAmount(newAmount);
						break;
					} else {
						inventory.clear(slot);
						amount = -newAmount;
						if (amount == 0) break;
					}
				}
			}
			
			
		}
	}
	
}
