/*
 * Cancels every bed entry, in any phase, so no player can sleep.
 */
package me.eder.bedwars.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class BedEnterListener implements Listener {

	@EventHandler
	public void onBed(PlayerBedEnterEvent e) {
		e.setCancelled(true);

	}

}
