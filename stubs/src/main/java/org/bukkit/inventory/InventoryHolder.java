// Stand-in for the Minecraft server (Bukkit 1.8.8 API): something that holds an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
