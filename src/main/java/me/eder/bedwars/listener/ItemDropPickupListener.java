/*
 * Forbids dropping and picking up items in LOBBY and RESTART and explicitly allows both in any
 * other phase; the two handlers apply the same phase test on their own.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class ItemDropPickupListener implements Listener {

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if (Main.getInstance().getGameState() == GameState.LOBBY
				|| Main.getInstance().getGameState() == GameState.RESTART) {
			e.setCancelled(true);
		} else {
			// Setting false clears a cancel made by an earlier handler, so drops outside LOBBY and
			// RESTART go through unless a later handler cancels them.
			e.setCancelled(false);
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		if (Main.getInstance().getGameState() == GameState.LOBBY
				|| Main.getInstance().getGameState() == GameState.RESTART) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}

}
