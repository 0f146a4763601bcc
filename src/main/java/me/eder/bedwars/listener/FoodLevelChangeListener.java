/*
 * Freezes hunger in LOBBY and RESTART by cancelling food level changes, and explicitly allows them
 * in INGAME, clearing any earlier cancel.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelChangeListener implements Listener {

	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		if (Main.getInstance().getGameState() == GameState.LOBBY
				|| Main.getInstance().getGameState() == GameState.RESTART) {
			e.setCancelled(true);
		} else if (Main.getInstance().getGameState() == GameState.INGAME) {
			e.setCancelled(false);
		}
	}

}
