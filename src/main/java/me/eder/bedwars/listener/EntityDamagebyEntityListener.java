/*
 * Blocks friendly fire during a match by finding who caused the damage and comparing teams through
 * TeamManager. For a player victim, the attacker is the shooter of a player-shot arrow, the
 * shooter of a fishing hook, or a player striking directly. The same team cancels the damage and a
 * different team allows it. Villagers take no entity damage in INGAME, and LOBBY and RESTART
 * cancel all such damage.
 */
package me.eder.bedwars.listener;

import me.eder.bedwars.Main;
import me.eder.bedwars.enums.GameState;
import me.eder.bedwars.manager.TeamManager;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamagebyEntityListener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (Main.getInstance().getGameState() == GameState.LOBBY) {
			e.setCancelled(true);
		} else if (Main.getInstance().getGameState() == GameState.INGAME) {
			if (e.getEntity() instanceof Player) {
				Player p = (Player) e.getEntity();
				if (e.getDamager() instanceof Arrow && ((Arrow) e.getDamager()).getShooter() instanceof Player) {
					Arrow arrow = (Arrow) e.getDamager();
					// Only arrows shot by players come here; any other arrow passes unchanged.
					Player shooter = (Player) arrow.getShooter();
					// Only Teams values are compared, so any two players whose getTeam returns the
					// same value, spectators included, cannot hurt each other this way.
					if (new TeamManager(p).getTeam() == new TeamManager(shooter).getTeam()) {
						e.setCancelled(true);
					} else {
						// Setting false explicitly also undoes a cancel made by an earlier
						// handler.
						e.setCancelled(false);
					}
				} else if (e.getDamager() instanceof FishHook) {
					FishHook hook = (FishHook) e.getDamager();
					Player shooter = (Player) hook.getShooter();
					if (new TeamManager(p).getTeam() == new TeamManager(shooter).getTeam()) {
						e.setCancelled(true);
					} else {
						e.setCancelled(false);
					}
				} else if (e.getDamager() instanceof Player) {
					Player d = (Player) e.getDamager();
					if (new TeamManager(p).getTeam() == new TeamManager(d).getTeam()) {
						e.setCancelled(true);
					} else {
						e.setCancelled(false);
					}
				}
			} else if (e.getEntity() instanceof Villager) {
				e.setCancelled(true);
			}
		} else if (Main.getInstance().getGameState() == GameState.RESTART) {
			e.setCancelled(true);
		}
	}

}
