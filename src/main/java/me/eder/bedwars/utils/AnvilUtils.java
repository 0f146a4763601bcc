package me.eder.bedwars.utils;

import java.util.HashMap;

import me.eder.bedwars.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Asks a player for a text through an anvil. Every click of that player in the anvil is cancelled
 * and handed to the handler with the clicked slot and the name of the clicked item; on the output
 * slot that is the name the player typed.
 */
public class AnvilUtils implements Listener {

	public enum AnvilSlot {

		INPUT_LEFT(0),

		INPUT_RIGHT(1),

		OUTPUT(2);

		private int slot;

		AnvilSlot(int slot) {
			this.slot = slot;
		}

		public int getSlot() {
			return slot;
		}

		/**
		 * Null for the slots of the player's own inventory below the anvil.
		 */
		public static AnvilSlot bySlot(int slot) {
			for (AnvilSlot anvilSlot : values()) {
				if (anvilSlot.getSlot() == slot) {
					return anvilSlot;
				}
			}
			return null;
		}

	}

	public class AnvilClickEvent {

		private AnvilSlot slot;
		private String name;
		private boolean close = true;
		private boolean destroy = true;

		public AnvilClickEvent(AnvilSlot slot, String name) {
			this.slot = slot;
			this.name = name;
		}

		public AnvilSlot getSlot() {
			return slot;
		}

		public String getName() {
			return name;
		}

		public boolean getWillClose() {
			return close;
		}

		public void setWillClose(boolean close) {
			this.close = close;
		}

		public boolean getWillDestroy() {
			return destroy;
		}

		public void setWillDestroy(boolean destroy) {
			this.destroy = destroy;
		}

	}

	public interface AnvilClickEventHandler {

		void onAnvilClick(AnvilClickEvent event);

	}

	private Player player;
	private AnvilClickEventHandler handler;
	private HashMap<AnvilSlot, ItemStack> items = new HashMap<AnvilSlot, ItemStack>();
	private Inventory inv;

	public AnvilUtils(Player player, AnvilClickEventHandler handler) {
		this.player = player;
		this.handler = handler;

		Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
	}

	public void setSlot(AnvilSlot slot, ItemStack item) {
		items.put(slot, item);
	}

	public void open() {
		inv = Bukkit.createInventory(player, InventoryType.ANVIL);

		for (AnvilSlot slot : items.keySet()) {
			inv.setItem(slot.getSlot(), items.get(slot));
		}

		player.openInventory(inv);
	}

	/**
	 * Forgets the items and stops listening; the anvil no longer answers clicks.
	 */
	public void destroy() {
		items.clear();
		HandlerList.unregisterAll(this);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (e.getWhoClicked() == player && e.getInventory().equals(inv)) {
			e.setCancelled(true);

			AnvilSlot slot = AnvilSlot.bySlot(e.getRawSlot());

			if (slot != null) {
				String name = "";
				ItemStack item = e.getCurrentItem();

				if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
					name = item.getItemMeta().getDisplayName();
				}

				AnvilClickEvent event = new AnvilClickEvent(slot, name);
				handler.onAnvilClick(event);

				if (event.getWillClose()) {
					player.closeInventory();
				}

				if (event.getWillDestroy()) {
					destroy();
				}
			}
		}
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if (e.getPlayer() == player && e.getInventory().equals(inv)) {
			destroy();
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		if (e.getPlayer() == player) {
			destroy();
		}
	}

}
