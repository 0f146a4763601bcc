/*
 * Blocks villager trading and item-frame use, and opens the shop menu for a right-clicked villager
 * unless the player is on the SPECTATOR team.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.enums.Teams;
import me.eder.bedwars.manager.InventoryManager;
import me.eder.bedwars.manager.TeamManager;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteractEntityListener implements Listener {

	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent e) {
		// Any exception while handling the click is caught and dropped, which leaves whatever
		// cancellation was already set.
		try {
			if(e.getRightClicked().getType() == EntityType.VILLAGER) {
				e.setCancelled(true);
				
				if(new TeamManager(e.getPlayer()).getTeam() == Teams.SPECTATOR) {
					e.setCancelled(true);
				} else {
					new InventoryManager(e.getPlayer()).openShopMain();
				}
			} else if(e.getRightClicked() instanceof ItemFrame) {
				e.setCancelled(true);
			}
		} catch (Exception e1) {
			
		}
	}
	
}
