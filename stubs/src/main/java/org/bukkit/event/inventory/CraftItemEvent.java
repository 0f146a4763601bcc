// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a click on a crafting result.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(InventoryView view, int rawSlot, boolean shift) {
        super(view, rawSlot, shift);
    }
}
