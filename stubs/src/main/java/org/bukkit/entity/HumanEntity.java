// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a human entity (implemented by CraftPlayer).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit declares HumanEntity as an interface; here it is an abstract class, so implementations
 * must extend it.
 */
public abstract class HumanEntity extends Entity implements InventoryHolder {
    protected HumanEntity(Location location, EntityType type) {
        super(location, type);
    }

    public abstract String getName();

    @Override
    public abstract PlayerInventory getInventory();

    public abstract InventoryView openInventory(Inventory inventory);

    public abstract InventoryView getOpenInventory();

    public abstract void closeInventory();

    public abstract ItemStack getItemInHand();

    public abstract GameMode getGameMode();

    public abstract void setGameMode(GameMode mode);

    public abstract boolean hasPermission(String name);
}
