/*
 * Cancels every crafting attempt, in any match phase.
 */
package me.eder.bedwars.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class CraftItemListener implements Listener {

	@EventHandler
	public void onCraft(CraftItemEvent e) {
		e.setCancelled(true);
	}

}
