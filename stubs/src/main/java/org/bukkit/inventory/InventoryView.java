// Stand-in for the Minecraft server (Bukkit 1.8.8 API): an open window; raw slots count the top inventory first.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
    private final Inventory top, bottom;
    private final HumanEntity player;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return top.getName();
    }

    public Inventory getInventory(int rawSlot) {
        int topSize = top == bottom ? 0 : top.getSize();
        if (rawSlot < 0 || rawSlot >= topSize + bottom.getSize()) {
            return null;
        }
        return rawSlot < topSize ? top : bottom;
    }

    /**
     * Bukkit reorders the player rows so the hotbar comes after the storage rows, but this stub
     * only subtracts the top size.
     */
    public int convertSlot(int rawSlot) {
        int topSize = top == bottom ? 0 : top.getSize();
        return rawSlot >= topSize ? rawSlot - topSize : rawSlot;
    }
}
