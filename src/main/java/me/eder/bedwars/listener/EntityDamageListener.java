/*
 * Cancels all entity damage in LOBBY and RESTART; in INGAME the event is left untouched for other
 * handlers and the server.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamageListener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (Main.getInstance().getGameState() == GameState.LOBBY) {
			e.setCancelled(true);
		} else if (Main.getInstance().getGameState() == GameState.RESTART) {
			e.setCancelled(true);
		}
	}

}
