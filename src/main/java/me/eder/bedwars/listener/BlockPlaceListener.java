/*
 * Limits block placing by phase and records every block placed during a match.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (Main.getInstance().getGameState() == GameState.LOBBY) {
			if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
			}
		} else if (Main.getInstance().getGameState() == GameState.INGAME) {
			// Each placed block is stored with its location so BlockBreakListener later lets
			// players break it; placing itself is not cancelled here.
			Main.getInstance().getBlocks().put(e.getBlock(), e.getBlock().getLocation());
		} else if (Main.getInstance().getGameState() == GameState.RESTART) {
			e.setCancelled(true);
		}
	}

}
