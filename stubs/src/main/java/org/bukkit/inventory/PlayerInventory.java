// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a player's 36 slots, armour and held slot.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    private final ItemStack[] armor = new ItemStack[4];
    private int held;

    public PlayerInventory(HumanEntity owner) {
        super(owner, InventoryType.PLAYER, 36, "container.inventory");
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        Arrays.fill(armor, null);
        for (int i = 0; items != null && i < 4 && i < items.length; i++) {
            armor[i] = items[i] == null ? null : items[i].clone();
        }
    }

    public int getHeldItemSlot() {
        return held;
    }

    /**
     * Stores any value, whereas Bukkit throws IllegalArgumentException for a slot outside 0 to 8.
     */
    public void setHeldItemSlot(int slot) {
        held = slot;
    }

    public ItemStack getItemInHand() {
        ItemStack it = getItem(held);
        return it != null ? it : new ItemStack(Material.AIR, 0);
    }
}
